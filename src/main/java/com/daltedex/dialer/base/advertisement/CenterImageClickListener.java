/*
 * Handles a click on the centre ad image. onClick builds a join point, packs itself, the view and
 * that join point into a CenterImageClickClosure, and passes the closure to ClickAspect, whose
 * advice runs onClick_aroundBody0. The body passes the stored image and ad to the owner's ad
 * presenter. It does not hide the image or cancel the owner's run.
 */
package com.daltedex.dialer.base.advertisement;

import android.view.View;
import android.widget.ImageView;

import com.cloud.autotrack.tracer.aspect.ClickAspect;
import com.daltedex.ads.platform.AD;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CenterImageClickListener implements View.OnClickListener {
	final AdViewShowHelper owner;
	final ImageView adImage;
	final AD ad;
	CenterImageClickListener(final AdViewShowHelper owner, final ImageView cent, final AD ad) {
		super();
		this.owner = owner;
		this.adImage = cent;
		this.ad = ad;
	}
	@Override
	public void onClick(final View v) {
		JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0,this,this,v);
		ClickAspect aspect = ClickAspect.aspectOf();
		// The order must match the casts in CenterImageClickClosure.run.
		Object[] args = {this,v,joinPoint};
		aspect.aspectViewOnClick(new CenterImageClickClosure(args).linkClosureAndJoinPoint(0x11010));
	}
	static final void onClick_aroundBody0(CenterImageClickListener listener, View v, JoinPoint ajc$this_JoinPoint) {
		// Reports the stored adImage, not the clicked view v.
		listener.owner.adPresenter.onNativeClicked(listener.adImage, listener.ad);
	}
	private static void ajc$preClinit() {
		Factory factory = new Factory("AdViewShowHelper.java",CenterImageClickListener.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",factory.makeMethodSig("1","onClick","com.daltedex.dialer.base.advertisement.AdViewShowHelper$2","android.view.View","v","","void"),110);
	}
	private static JoinPoint.StaticPart ajc$tjp_0;
	static {CenterImageClickListener.ajc$preClinit();}
}
