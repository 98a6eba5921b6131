/*
 * Handles the banner's close control. onClick builds a join point and packs itself, the view and
 * that join point into a BannerCloseClickClosure, which ClickAspect's advice runs. Unlike a banner
 * click, the body reports nothing to the ad presenter. It only hides the owner's container and
 * cancels the owner's run on its handler, so nothing posted for the banner runs after it is
 * closed.
 */
package com.daltedex.dialer.base.advertisement;

import android.view.View;

import com.cloud.autotrack.tracer.aspect.ClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BannerCloseClickListener implements View.OnClickListener {
	final AdViewShowHelper owner;
	BannerCloseClickListener(final AdViewShowHelper owner) {
		super();
		this.owner = owner;
	}
	@Override
	public void onClick(final View v) {
		JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0,this,this,v);
		ClickAspect aspect = ClickAspect.aspectOf();
		// The order must match the casts in BannerCloseClickClosure.run.
		Object[] args = {this,v,joinPoint};
		aspect.aspectViewOnClick(new BannerCloseClickClosure(args).linkClosureAndJoinPoint(0x11010));
	}
	static final void onClick_aroundBody0(BannerCloseClickListener listener, View v, JoinPoint ajc$this_JoinPoint) {
		listener.owner.viewGroup.setVisibility(View.GONE);
		listener.owner.mHandler.removeCallbacks(listener.owner.run);
	}
	private static void ajc$preClinit() {
		Factory factory = new Factory("AdViewShowHelper.java",BannerCloseClickListener.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",factory.makeMethodSig("1","onClick","com.daltedex.dialer.base.advertisement.AdViewShowHelper$4","android.view.View","v","","void"),151);
	}
	private static JoinPoint.StaticPart ajc$tjp_0;
	static {BannerCloseClickListener.ajc$preClinit();}
}
