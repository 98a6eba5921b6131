/*
 * Closes the ad container on click, passing through the click-tracking aspect first. onClick wraps
 * the listener, the view and a per-call join point in a HideViewOnClickListenerClosure for
 * ClickAspect, and the closure's run calls onClickBody. Unlike AdClickListener, nothing is
 * reported to the ad presenter.
 */
package com.daltedex.dialer.commercial.adbase;

import android.view.View;

import com.cloud.autotrack.tracer.aspect.ClickAspect;
import com.daltedex.dialer.base.advertisement.AdViewShowHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class HideViewOnClickListener implements View.OnClickListener {
    HideViewOnClickListener(AdViewShowHelper helper) {
        this.helper = helper;
    }

    final AdViewShowHelper helper;

    /**
     * Built once in the static initializer, so onClick never sees it null.
     */
    private static JoinPoint.StaticPart clickPart = null;
    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("AdViewShowHelper.java", HideViewOnClickListener.class);
        clickPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.dialer.commercial.adbase.AdViewShowHelper$1", "android.view.View", "v", "", "void"), 90);
    }

    // Dispatches through the click-tracking aspect, which then runs onClickBody.
    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(clickPart, this, this, v);
        ClickAspect.aspectOf().aspectViewOnClick(new HideViewOnClickListenerClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void onClickBody(HideViewOnClickListener _this, View v, JoinPoint jpw) {
        _this.helper.viewGroup.setVisibility(View.GONE);
        // removeCallbacks only drops posts of this exact Runnable instance; other callbacks on
        // mHandler stay queued.
        _this.helper.mHandler.removeCallbacks(_this.helper.run);
    }
}
