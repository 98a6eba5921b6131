/*
 * Handles clicks on the action button of a LotteryExchangeTipDialog. onClick builds a join point
 * from the static part prepared when the class loads. It packs itself, the view and that point
 * into an ActionClickClosure and passes it to ClickAspect. The aspect then runs the closure, which
 * calls handleClick to record the event, dismiss the dialog and notify its callback.
 */
package com.daltedex.smartdialer.lottery.dialog;

import android.view.View;

import com.cloud.autotrack.tracer.aspect.ClickAspect;
import com.daltedex.dialer.base.stat.StatRecorder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ActionClickListener implements View.OnClickListener {
    final LotteryExchangeTipDialog dialog;

    ActionClickListener(LotteryExchangeTipDialog dialog) {
        this.dialog = dialog;
    }

    static final void handleClick(ActionClickListener actionClickListener, View v, JoinPoint joinPoint) {
        StatRecorder.recordEvent("path_lottery", "lottery_tip_action");
        // The dialog is dismissed before onAction is called; when mCallback is null, only the
        // notification is skipped.
        actionClickListener.dialog.dismiss();
        if (actionClickListener.dialog.mCallback != null) {
            actionClickListener.dialog.mCallback.onAction();
        }
    }

    private static final void ajc$preClinit() {
        Factory factory = new Factory("LotteryExchangeTipDialog.java", ActionClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.smartdialer.lottery.dialog.LotteryExchangeTipDialog$1", "android.view.View", "v", "", "void"), 71);
    }

    static {
        // Runs once when the class loads, so joinPoint is set before any onClick reads it.
        ajc$preClinit();
    }

    // The click is routed through the tracking aspect, which then runs handleClick.
    @Override
    public void onClick(View view) {
        JoinPoint point = Factory.makeJP(joinPoint, this, this, view);
        ClickAspect aspect = ClickAspect.aspectOf();
        Object[] args = new Object[]{this, view, point};
        aspect.aspectViewOnClick(new ActionClickClosure(args).linkClosureAndJoinPoint(69648));
    }

    private static JoinPoint.StaticPart joinPoint;
}
