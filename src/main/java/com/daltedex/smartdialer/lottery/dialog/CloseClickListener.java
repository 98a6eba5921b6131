package com.daltedex.smartdialer.lottery.dialog;

import android.view.View;

import com.cloud.autotrack.tracer.aspect.ClickAspect;
import com.daltedex.dialer.base.stat.StatRecorder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Handles the close icon of a LotteryExchangeTipDialog.
 */
class CloseClickListener implements View.OnClickListener {
    final LotteryExchangeTipDialog dialog;

    CloseClickListener(LotteryExchangeTipDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Dismisses before calling back, so onClose sees the dialog already closed. With no callback
     * set, the click only dismisses.
     */
    static final void handleClick(CloseClickListener closeClickListener, View v, JoinPoint joinPoint) {
        StatRecorder.recordEvent("path_lottery", "lottery_tip_close");
        closeClickListener.dialog.dismiss();
        if (closeClickListener.dialog.mCallback != null) {
            closeClickListener.dialog.mCallback.onClose();
        }
    }

    /**
     * Builds the static join point describing onClick once, when the class loads. Each click's
     * join point is made from it.
     */
    private static final void ajc$preClinit() {
        Factory factory = new Factory("LotteryExchangeTipDialog.java", CloseClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.smartdialer.lottery.dialog.LotteryExchangeTipDialog$2", "android.view.View", "v", "", "void"), 81);
    }

    static {
        ajc$preClinit();
    }

    // The click is routed through the tracking aspect, which then runs handleClick.
    @Override
    public void onClick(View view) {
        JoinPoint point = Factory.makeJP(joinPoint, this, this, view);
        ClickAspect aspect = ClickAspect.aspectOf();
        Object[] args = new Object[]{this, view, point};
        aspect.aspectViewOnClick(new CloseClickClosure(args).linkClosureAndJoinPoint(69648));
    }

    private static JoinPoint.StaticPart joinPoint;
}
