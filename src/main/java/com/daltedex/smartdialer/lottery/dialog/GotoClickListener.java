/*
 * Handles the VIP tap on LotteryVipDialog. onClick hands a GotoClickClosure to ClickAspect, and
 * the aspect's proceed lands in handleClick. handleClick logs a stat event, calls onLotteryVip on
 * the dialog's listener, then dismisses the dialog.
 */
package com.daltedex.smartdialer.lottery.dialog;

import android.view.View;

import com.cloud.autotrack.tracer.aspect.ClickAspect;
import com.daltedex.dialer.base.stat.StatRecorder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class GotoClickListener implements View.OnClickListener {

    final LotteryVipDialog dialog;

    GotoClickListener(LotteryVipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Array order must match the casts in GotoClickClosure.run: this, view, join
        // point.
        ClickAspect.aspectOf().aspectViewOnClick(new GotoClickClosure(
                new Object[]{
                        this, v, Factory.makeJP(onClickJoinPoint, this, this, v)}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Static part of the join point, set once when the class loads and shared by every click.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("LotteryVipDialog.java", GotoClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.smartdialer.lottery.dialog.LotteryVipDialog$3", "android.view.View", "view", "", "void"), 77);
    }

    /**
     * The listener is called before dismiss, so the callback runs while the dialog is still
     * showing. A null mListener only skips the callback.
     */
    static final void handleClick(GotoClickListener ths, View v, JoinPoint joinPoint) {
        StatRecorder.recordEvent("path_lottery","lottery_vip_dialog_goto");
        if (ths.dialog.mListener != null){
            ths.dialog.mListener.onLotteryVip();
        }
        ths.dialog.dismiss();
    }
}
