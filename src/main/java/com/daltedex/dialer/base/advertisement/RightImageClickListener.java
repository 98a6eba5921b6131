/*
 * Reports a tap on an ad's right-hand image to the owner's ad presenter, together with the stored
 * image and ad. The tap first goes to ClickAspect as a join point linked to a
 * RightImageClickClosure. The presenter call happens in onClick_aroundBody0, which runs only when
 * that closure runs. The static part of the join point is built once, in the class initializer.
 */
package com.daltedex.dialer.base.advertisement;

import android.view.View;
import android.widget.ImageView;

import com.cloud.autotrack.tracer.aspect.ClickAspect;
import com.daltedex.ads.platform.AD;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class RightImageClickListener implements View.OnClickListener {
	final AdViewShowHelper owner;
	final ImageView adImage;
	final AD ad;
	RightImageClickListener(final AdViewShowHelper owner, final ImageView right, final AD ad) {
		super();
		this.owner = owner;
		this.adImage = right;
		this.ad = ad;
	}
	@Override
	public void onClick(final View v) {
		// The join point names this listener as both its this and its target, and carries the
		// clicked view as its only argument.
		JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0,this,this,v);
		ClickAspect aspect = ClickAspect.aspectOf();
		Object[] args = {this,v,joinPoint};
		aspect.aspectViewOnClick(new RightImageClickClosure(args).linkClosureAndJoinPoint(0x11010));
	}
	static final void onClick_aroundBody0(RightImageClickListener listener, View v, JoinPoint ajc$this_JoinPoint) {
		// Reads adPresenter from the owner at click time, not at construction time.
		listener.owner.adPresenter.onNativeClicked(listener.adImage, listener.ad);
	}
	private static void ajc$preClinit() {
		Factory factory = new Factory("AdViewShowHelper.java",RightImageClickListener.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",factory.makeMethodSig("1","onClick","com.daltedex.dialer.base.advertisement.AdViewShowHelper$3","android.view.View","v","","void"),126);
	}
	private static JoinPoint.StaticPart ajc$tjp_0;
	static {RightImageClickListener.ajc$preClinit();}
}
