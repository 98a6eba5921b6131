/*
 * Closes a background ad once its image has loaded. BgAdImageListener attaches this listener to
 * the close icon. onClick routes the click through a BgAdCloseClickClosure to ClickAspect, and the
 * body hides the ad root view held by that image listener. It neither reports to the ad presenter
 * nor touches any handler.
 */
package com.daltedex.dialer.base.advertisement;

import android.view.View;

import com.cloud.autotrack.tracer.aspect.ClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

        class BgAdCloseClickListener implements View.OnClickListener {
    	/**
    	 * The owner is the image-load listener, not AdViewShowHelper; the view that gets hidden is
    	 * that listener's tuView.
    	 */
    	final BgAdImageListener owner;
    	BgAdCloseClickListener(final BgAdImageListener owner) {
    		super();
    		this.owner = owner;
    	}
    	@Override
    	public void onClick(final View view) {
    		JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0,this,this,view);
    		ClickAspect aspect = ClickAspect.aspectOf();
    		// The order must match the casts in BgAdCloseClickClosure.run.
    		Object[] args = {this,view,joinPoint};
    		aspect.aspectViewOnClick(new BgAdCloseClickClosure(args).linkClosureAndJoinPoint(0x11010));
    	}
    	static final void onClick_aroundBody0(BgAdCloseClickListener listener, View view, JoinPoint ajc$this_JoinPoint) {
    		listener.owner.tuView.setVisibility(View.GONE);
    	}
    	private static void ajc$preClinit() {
    		Factory factory = new Factory("AdViewShowHelper.java",BgAdCloseClickListener.class);
    		ajc$tjp_0 = factory.makeSJP("method-execution",factory.makeMethodSig("1","onClick","com.daltedex.dialer.base.advertisement.AdViewShowHelper$6$1","android.view.View","v","","void"),216);
    	}
    	private static JoinPoint.StaticPart ajc$tjp_0;
    	static {BgAdCloseClickListener.ajc$preClinit();}
    }
