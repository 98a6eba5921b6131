/*
 * Handles clicks on the ad view and is attached by AdRenderer, keeping the renderer and the AD it
 * rendered. onClick wraps itself, the view and a new join point in an AdClickClosure for
 * ClickAspect, which then runs handleClick. handleClick forwards the click to the dialog's
 * streamPresenter as a native click on the renderer's adView.
 */
package com.daltedex.smartdialer.lottery.dialog;

import android.view.View;

import com.cloud.autotrack.tracer.aspect.ClickAspect;
import com.daltedex.ads.platform.AD;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class AdClickListener implements View.OnClickListener {
    final AdRenderer renderer;
    final AD ad;

    AdClickListener(AdRenderer adRenderer, AD ad) {
        this.renderer = adRenderer;
        this.ad = ad;
    }

    static final void handleClick(AdClickListener adClickListener, View v, JoinPoint joinPoint) {
        // When streamPresenter is null, the click is dropped without being reported.
        if (adClickListener.renderer.dialog.streamPresenter != null) {
            adClickListener.renderer.dialog.streamPresenter.onNativeClicked(adClickListener.renderer.adView, adClickListener.ad);
        }
    }

    private static final void ajc$preClinit() {
        Factory factory = new Factory("LotteryPrizeDialog.java", AdClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.smartdialer.lottery.dialog.LotteryPrizeDialog$2$2", "android.view.View", "v", "", "void"), 130);
    }

    static {
        // Fills joinPoint when the class loads, because onClick depends on it.
        ajc$preClinit();
    }

    // The click is routed through the tracking aspect, which then runs handleClick.
    @Override
    public void onClick(View view) {
        JoinPoint point = Factory.makeJP(joinPoint, this, this, view);
        ClickAspect aspect = ClickAspect.aspectOf();
        Object[] args = new Object[]{this, view, point};
        aspect.aspectViewOnClick(new AdClickClosure(args).linkClosureAndJoinPoint(69648));
    }

    private static JoinPoint.StaticPart joinPoint;
}
