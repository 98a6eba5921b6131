/*
 * Handles a click on a banner ad. onClick does not act by itself: it builds a join point, packs
 * itself, the view and that join point into a BannerClickClosure, and passes the closure to
 * ClickAspect, whose advice runs onClick_aroundBody0. That body reports the click to the owner's
 * ad presenter with the banner root and its ad, hides the owner's container, and cancels the
 * owner's run on its handler.
 */
package com.daltedex.dialer.base.advertisement;

import android.view.View;

import com.cloud.autotrack.tracer.aspect.ClickAspect;
import com.daltedex.ads.platform.AD;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BannerClickListener implements View.OnClickListener {
	final AdViewShowHelper owner;
	final View tuView;
	final AD ad;
	BannerClickListener(final AdViewShowHelper owner, final View root, final AD ad) {
		super();
		this.owner = owner;
		this.tuView = root;
		this.ad = ad;
	}
	@Override
	public void onClick(final View v) {
		JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0,this,this,v);
		ClickAspect aspect = ClickAspect.aspectOf();
		// The order is listener, view, join point, the same order that BannerClickClosure.run
		// casts.
		Object[] args = {this,v,joinPoint};
		aspect.aspectViewOnClick(new BannerClickClosure(args).linkClosureAndJoinPoint(0x11010));
	}
	static final void onClick_aroundBody0(BannerClickListener listener, View v, JoinPoint ajc$this_JoinPoint) {
		// The presenter gets the banner root that the listener was built with, not the clicked
		// view v.
		listener.owner.adPresenter.onNativeClicked(listener.tuView, listener.ad);
		listener.owner.viewGroup.setVisibility(View.GONE);
		// Cancels any pending post of the owner's run, so it does not fire after the banner has
		// been hidden.
		listener.owner.mHandler.removeCallbacks(listener.owner.run);
	}
	private static void ajc$preClinit() {
		Factory factory = new Factory("AdViewShowHelper.java",BannerClickListener.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",factory.makeMethodSig("1","onClick","com.daltedex.dialer.base.advertisement.AdViewShowHelper$5","android.view.View","v","","void"),174);
	}
	private static JoinPoint.StaticPart ajc$tjp_0;
	static {BannerClickListener.ajc$preClinit();}
}
