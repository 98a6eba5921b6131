/*
 * Handles taps on the panel's start button by passing them through ClickAspect, which proceeds
 * into handleClick via ActionClickClosure. handleClick does not start the spin itself. It only
 * reports the tap to the panel's LotteryPanelStateListener.
 */
package com.daltedex.smartdialer.lottery.panel;

import android.view.View;

import com.cloud.autotrack.tracer.aspect.ClickAspect;
import com.daltedex.base.tplog.TLog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ActionClickListener implements View.OnClickListener {

    final LuckyMonkeyPanelView panelView;

    ActionClickListener(LuckyMonkeyPanelView view) {
        this.panelView = view;
    }

    @Override
    public void onClick(View v) {
        // Array order must match the casts in ActionClickClosure.run: this, view, join
        // point.
        ClickAspect.aspectOf().aspectViewOnClick(new ActionClickClosure(
                new Object[]{
                        this, v, Factory.makeJP(onClickJoinPoint, this, this, v)}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Set once at class load and shared by every click.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("LuckyMonkeyPanelView.java", ActionClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.smartdialer.lottery.panel.LuckyMonkeyPanelView$1", "android.view.View", "v", "", "void"), 97);
    }

    /**
     * Taps are dropped while isGameRunning is true, so a spin in progress cannot be restarted.
     * With no state listener set, a tap does nothing at all. The tapped view is passed on to
     * onPanelStateStart.
     */
    static final void handleClick(ActionClickListener ths, View v, JoinPoint joinPoint) {
        if(ths.panelView.isGameRunning){
            return;
        } else {
            if (ths.panelView.panelStateListener != null){
                TLog.i("LuckyMonkeyPanelView", "on click action button and onPanelStateStart");
                ths.panelView.panelStateListener.onPanelStateStart(v);
            }
        }
    }
}
