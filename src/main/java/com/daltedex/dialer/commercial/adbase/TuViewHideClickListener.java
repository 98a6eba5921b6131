/*
 * Hides the tuView held by a BgAdImageListener when it is clicked, routing the click through the
 * click-tracking aspect first. onClick packs the listener, the view and a join point into a
 * TuViewHideClickListenerClosure for ClickAspect, and the closure's run calls onClickBody. Only
 * visibility changes here: there is no ad presenter call and no handler callback removal.
 */
package com.daltedex.dialer.commercial.adbase;

import android.view.View;

import com.cloud.autotrack.tracer.aspect.ClickAspect;
import com.daltedex.dialer.base.advertisement.BgAdImageListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class TuViewHideClickListener implements View.OnClickListener {

    TuViewHideClickListener(BgAdImageListener outer) {
        this.outer = outer;
    }

    final BgAdImageListener outer;

    private static JoinPoint.StaticPart clickPart = null;
    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("AdViewShowHelper.java", TuViewHideClickListener.class);
        clickPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.dialer.commercial.adbase.AdViewShowHelper$3$1", "android.view.View", "v", "", "void"), 155);
    }

    // Dispatches through the click-tracking aspect, which then runs onClickBody.
    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(clickPart, this, this, v);
        ClickAspect.aspectOf().aspectViewOnClick(new TuViewHideClickListenerClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void onClickBody(TuViewHideClickListener _this, View v, JoinPoint jpw) {
        // GONE also frees the view's layout space, unlike INVISIBLE.
        _this.outer.tuView.setVisibility(View.GONE);
    }
}
