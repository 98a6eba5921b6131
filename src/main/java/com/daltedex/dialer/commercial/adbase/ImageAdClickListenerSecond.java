/*
 * Reports a click on an ad image to the ad presenter after the click-tracking aspect sees it. It
 * behaves like ImageAdClickListener but has its own join-point description. onClick packs the
 * listener, the clicked view and a join point into an ImageAdClickListenerSecondClosure for
 * ClickAspect, and the closure's run calls onClickBody. No view is hidden and no handler callback
 * is removed.
 */
package com.daltedex.dialer.commercial.adbase;

import android.view.View;
import android.widget.ImageView;

import com.cloud.autotrack.tracer.aspect.ClickAspect;
import com.daltedex.dialer.base.advertisement.AdViewShowHelper;
import com.daltedex.ads.platform.AD;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ImageAdClickListenerSecond implements View.OnClickListener {
    ImageAdClickListenerSecond(AdViewShowHelper helper, ImageView imageView, AD ad) {
        this.helper = helper;
        this.imageView = imageView;
        this.ad = ad;
    }

    final AdViewShowHelper helper;

    final ImageView imageView;

    final AD ad;

    /**
     * Initialized once during class initialization; every instance and every click reuses it.
     */
    private static JoinPoint.StaticPart clickPart = null;
    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("AdViewShowHelper.java", ImageAdClickListenerSecond.class);
        clickPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.dialer.commercial.adbase.AdViewShowHelper$6", "android.view.View", "v", "", "void"), 210);
    }

    // Dispatches through the click-tracking aspect, which then runs onClickBody.
    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(clickPart, this, this, v);
        ClickAspect.aspectOf().aspectViewOnClick(new ImageAdClickListenerSecondClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void onClickBody(ImageAdClickListenerSecond _this, View v, JoinPoint jpw) {
        // Forwards imageView and ad as set in the constructor; v reaches this method but is not
        // passed to the presenter.
        _this.helper.adPresenter.onNativeClicked(_this.imageView, _this.ad);
    }
}
