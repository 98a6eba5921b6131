/*
 * Handles a click on a background ad image. onClick packs itself, the clicked view and a new join
 * point into a BgAdClickClosure and hands it to ClickAspect, whose advice runs
 * onClick_aroundBody0. The body only passes the stored image and ad to the owner's ad presenter.
 * It hides nothing and cancels no callback, so the ad stays on screen after the click.
 */
package com.daltedex.dialer.base.advertisement;

import android.view.View;
import android.widget.ImageView;

import com.cloud.autotrack.tracer.aspect.ClickAspect;
import com.daltedex.ads.platform.AD;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BgAdClickListener implements View.OnClickListener {
	final AdViewShowHelper owner;
	final ImageView imageView;
	final AD ad;
	BgAdClickListener(final AdViewShowHelper owner, final ImageView adImage, final AD ad) {
		super();
		this.owner = owner;
		this.imageView = adImage;
		this.ad = ad;
	}
	@Override
	public void onClick(final View view) {
		JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0,this,this,view);
		ClickAspect aspect = ClickAspect.aspectOf();
		// The order must match the casts in BgAdClickClosure.run.
		Object[] args = {this,view,joinPoint};
		aspect.aspectViewOnClick(new BgAdClickClosure(args).linkClosureAndJoinPoint(0x11010));
	}
	static final void onClick_aroundBody0(BgAdClickListener listener, View view, JoinPoint ajc$this_JoinPoint) {
		// Reports the stored imageView, not the clicked view, together with the ad it was built
		// with.
		listener.owner.adPresenter.onNativeClicked(listener.imageView, listener.ad);
	}
	private static void ajc$preClinit() {
		Factory factory = new Factory("AdViewShowHelper.java",BgAdClickListener.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",factory.makeMethodSig("1","onClick","com.daltedex.dialer.base.advertisement.AdViewShowHelper$7","android.view.View","v","","void"),230);
	}
	private static JoinPoint.StaticPart ajc$tjp_0;
	static {BgAdClickListener.ajc$preClinit();}
}
