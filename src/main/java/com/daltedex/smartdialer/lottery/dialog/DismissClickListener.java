/*
 * Handles clicks on LotteryPrizeDialog's action button and does nothing but dismiss the dialog.
 * onClick builds a join point from the static part created when the class loads. It wraps itself,
 * the view and that point in a DismissClickClosure and gives it to ClickAspect, which runs
 * handleClick.
 */
package com.daltedex.smartdialer.lottery.dialog;

import android.view.View;

import com.cloud.autotrack.tracer.aspect.ClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DismissClickListener implements View.OnClickListener {
    final LotteryPrizeDialog dialog;

    DismissClickListener(LotteryPrizeDialog dialog) {
        this.dialog = dialog;
    }

    static final void handleClick(DismissClickListener dismissClickListener, View v, JoinPoint joinPoint) {
        // LotteryPrizeDialog.dismiss also destroys the dialog's ad presenter.
        dismissClickListener.dialog.dismiss();
    }

    private static final void ajc$preClinit() {
        Factory factory = new Factory("LotteryPrizeDialog.java", DismissClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.smartdialer.lottery.dialog.LotteryPrizeDialog$1", "android.view.View", "v", "", "void"), 99);
    }

    static {
        // Sets joinPoint once, when the class loads.
        ajc$preClinit();
    }

    // The click is routed through the tracking aspect, which then runs handleClick.
    @Override
    public void onClick(View view) {
        JoinPoint point = Factory.makeJP(joinPoint, this, this, view);
        ClickAspect aspect = ClickAspect.aspectOf();
        Object[] args = new Object[]{this, view, point};
        aspect.aspectViewOnClick(new DismissClickClosure(args).linkClosureAndJoinPoint(69648));
    }

    private static JoinPoint.StaticPart joinPoint;
}
