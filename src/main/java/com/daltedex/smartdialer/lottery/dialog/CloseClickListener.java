package com.daltedex.smartdialer.lottery.dialog;

import android.view.View;

import com.cloud.autotrack.tracer.aspect.ClickAspect;
import com.daltedex.dialer.base.stat.StatRecorder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Handles the close icon of a LotteryExchangeTipDialog, and the close button of a
 * LotteryVipDialog; each keeps its own join point, closure and body.
 */
class CloseClickListener implements View.OnClickListener {
    final LotteryExchangeTipDialog dialog;

    /**
     * Set, instead of dialog, when this listener closes a LotteryVipDialog.
     */
    final LotteryVipDialog vipDialog;

    CloseClickListener(LotteryExchangeTipDialog dialog) {
        this.dialog = dialog;
        this.vipDialog = null;
    }

    CloseClickListener(LotteryVipDialog dialog) {
        this.dialog = null;
        this.vipDialog = dialog;
    }

    /**
     * Dismisses before calling back, so onClose sees the dialog already closed. With no callback
     * set, the click only dismisses.
     */
    static final void handleClick(CloseClickListener closeClickListener, View v, JoinPoint joinPoint) {
        if (closeClickListener.vipDialog != null) {
            handleVipClick(closeClickListener, v, joinPoint);
            return;
        }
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
        if (vipDialog != null) {
            onVipClick(view);
            return;
        }
        JoinPoint point = Factory.makeJP(joinPoint, this, this, view);
        ClickAspect aspect = ClickAspect.aspectOf();
        Object[] args = new Object[]{this, view, point};
        aspect.aspectViewOnClick(new CloseClickClosure(args).linkClosureAndJoinPoint(69648));
    }

    private static JoinPoint.StaticPart joinPoint;

    /**
     * Close-button handler of the VIP dialog. The click body lives in handleVipClick and is
     * reached only through the closure handed to ClickAspect.
     */
    private void onVipClick(View v) {
        // Array order must match the casts in CloseClickClosure.run: this, view, join
        // point.
        ClickAspect.aspectOf().aspectViewOnClick(new CloseClickClosure(
                new Object[]{
                        this, v, Factory.makeJP(onClickJoinPoint, this, this, v)}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Filled by the static block below, so it is set before any onClick can run.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("LotteryVipDialog.java", CloseClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.smartdialer.lottery.dialog.LotteryVipDialog$4", "android.view.View", "view", "", "void"), 87);
    }

    /**
     * Records the close stat, then reports onLotteryNormal, the same callback as cancel, so
     * listeners cannot tell close from cancel.
     */
    static final void handleVipClick(CloseClickListener ths, View v, JoinPoint joinPoint) {
        StatRecorder.recordEvent("path_lottery","lottery_vip_dialog_close");
        if (ths.vipDialog.mListener != null){
            ths.vipDialog.mListener.onLotteryNormal();
        }
        ths.vipDialog.dismiss();
    }
}
