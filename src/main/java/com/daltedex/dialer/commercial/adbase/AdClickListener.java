/*
 * Handles a click on a native ad view by routing it through the click-tracking aspect before doing
 * the ad work. onClick packages the listener, the clicked view and a join point into an
 * AdClickListenerClosure and hands it to ClickAspect. The closure's run calls back into
 * onClickBody, which reports the click and closes the ad container. The join-point description is
 * built once in the static initializer, so it exists before any click.
 */
package com.daltedex.dialer.commercial.adbase;

import android.view.View;

import com.cloud.autotrack.tracer.aspect.ClickAspect;
import com.daltedex.dialer.base.advertisement.AdViewShowHelper;
import com.daltedex.ads.platform.AD;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class AdClickListener implements View.OnClickListener {
    AdClickListener(AdViewShowHelper helper, View tuView, AD ad) {
        this.helper = helper;
        this.tuView = tuView;
        this.ad = ad;
    }

    final View tuView;

    final AdViewShowHelper helper;

    final AD ad;

    /**
     * Shared by every instance; initJoinPoints sets it during class initialization, and each click
     * reuses it.
     */
    private static JoinPoint.StaticPart clickPart = null;
    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("AdViewShowHelper.java", AdClickListener.class);
        clickPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.dialer.commercial.adbase.AdViewShowHelper$2", "android.view.View", "v", "", "void"), 113);
    }

    // Dispatches through the click-tracking aspect, which then runs onClickBody.
    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(clickPart, this, this, v);
        ClickAspect.aspectOf().aspectViewOnClick(new AdClickListenerClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void onClickBody(AdClickListener _this, View v, JoinPoint jpw) {
        // The stored tuView is reported along with the ad, not the clicked v.
        _this.helper.adPresenter.onNativeClicked(_this.tuView, _this.ad);
        _this.helper.viewGroup.setVisibility(View.GONE);
        // Hiding the container first and then dropping pending posts of helper.run keeps that
        // Runnable from running later off mHandler's queue.
        _this.helper.mHandler.removeCallbacks(_this.helper.run);
    }
}
