/*
 * Reports a click on an ad image to the ad presenter through the click-tracking aspect. onClick
 * builds a join point from the shared static part, packs the listener, view and join point into an
 * ImageAdClickListenerClosure, and passes it to ClickAspect. The closure's run invokes
 * onClickBody. The body only forwards the stored imageView and ad and leaves the ad container
 * visible.
 */
package com.daltedex.dialer.commercial.adbase;

import android.view.View;
import android.widget.ImageView;

import com.cloud.autotrack.tracer.aspect.ClickAspect;
import com.daltedex.dialer.base.advertisement.AdViewShowHelper;
import com.daltedex.ads.platform.AD;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ImageAdClickListener implements View.OnClickListener {
    ImageAdClickListener(AdViewShowHelper helper, ImageView imageView, AD ad) {
        this.helper = helper;
        this.imageView = imageView;
        this.ad = ad;
    }

    final AdViewShowHelper helper;

    final ImageView imageView;

    final AD ad;

    private static JoinPoint.StaticPart clickPart = null;
    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("AdViewShowHelper.java", ImageAdClickListener.class);
        clickPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.dialer.commercial.adbase.AdViewShowHelper$4", "android.view.View", "v", "", "void"), 169);
    }

    // Dispatches through the click-tracking aspect, which then runs onClickBody.
    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(clickPart, this, this, v);
        ClickAspect.aspectOf().aspectViewOnClick(new ImageAdClickListenerClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void onClickBody(ImageAdClickListener _this, View v, JoinPoint jpw) {
        // The stored imageView is reported rather than the clicked v, so the presenter gets the
        // view this listener was built for.
        _this.helper.adPresenter.onNativeClicked(_this.imageView, _this.ad);
    }
}
