/*
 * Handles a click on an AdIconView ad image after ClickAspect sees it. onClick wraps the listener,
 * view and join point in an AdIconClickClosure, and running that closure calls onClickBody. That
 * body tells the optional OnAdEvent listener, hands the click to the presenter, then clears or
 * refetches the slot as its flags say.
 */
package com.daltedex.dialer.commercial.widget;

import android.view.View;
import android.widget.ImageView;

import com.cloud.autotrack.tracer.aspect.ClickAspect;
import com.daltedex.ads.platform.AD;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class AdIconClickListener implements View.OnClickListener {
    final AdIconView adIconView;
    /**
     * Nulled here, then set by the later static block; moving that block above this declaration
     * would let the null overwrite it.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;
    static final  void onClickBody(AdIconClickListener listener, View view, JoinPoint joinPoint){
        if (listener.adIconView.mOnAdEvent != null) {
                                listener.adIconView.mOnAdEvent.onClickAD(listener.ad);
                            }
        listener.adIconView.mCommercialAdPresenter.onNativeClicked(listener.imageView, listener.ad);
        // With the base defaults (mDispappearWhenClick true, mRefetchWhenClick false), the slot
        // empties and does not refetch; if both are true, it is cleared first and then fetches a
        // new ad.
        if (listener.adIconView.mDispappearWhenClick) {
            listener.adIconView.removeAllViews();
        }
        if (listener.adIconView.mRefetchWhenClick) {
            listener.adIconView.fetchAdInner();
        }

    }
    final ImageView imageView;
    final AD ad;


    AdIconClickListener(AdIconView adIconView, AD ad, ImageView imageView) {
        this.adIconView = adIconView;
        this.ad = ad;
        this.imageView = imageView;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("AdIconView.java", AdIconClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.dialer.commercial.widget.AdIconView$2", "android.view.View", "view", "", "void"), 145);
    }
    static {
        initJoinPoints();
    }

    // Routes the click through the tracking aspect, which then runs onClickBody
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
        ClickAspect aspect = ClickAspect.aspectOf();
        Object[] closureArgs = new Object[]{this, view, joinPoint};
        aspect.aspectViewOnClick((new AdIconClickClosure(closureArgs)).linkClosureAndJoinPoint(69648));
    }


}
