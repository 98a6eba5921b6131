package com.daltedex.dialer.base.advertisement;

import android.view.View;
import android.widget.ImageView;

import com.cloud.autotrack.tracer.aspect.ClickAspect;
import com.daltedex.ads.platform.AD;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click handler for the third slot of the three-picture row. It keeps the image and ad it was
 * bound with, so a click reports that ad.
 */
class AdViewShowHelper$3 implements View.OnClickListener {
	final AdViewShowHelper owner;
	final ImageView adImage;
	final AD ad;
	AdViewShowHelper$3(final AdViewShowHelper owner, final ImageView right, final AD ads0) {
		super();
		this.owner = owner;
		this.adImage = right;
		this.ad = ads0;
	}
	@Override
	public void onClick(final View v) {
		// The click body runs inside ClickAspect's around advice through the closure, not
		// directly.
		JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0,(Object)this,(Object)this,(Object)v);
		ClickAspect aspect = ClickAspect.aspectOf();
		Object[] args = {(Object)this,(Object)v,(Object)joinPoint};
		aspect.aspectViewOnClick(new AdViewShowHelper$3$AjcClosure1(args).linkClosureAndJoinPoint(0x11010));
	}
	static final void onClick_aroundBody0(AdViewShowHelper$3 listener, View v, JoinPoint ajc$this_JoinPoint) {
		// Reads adPresenter at click time, so it must still be set.
		listener.owner.adPresenter.onNativeClicked((View)listener.adImage, listener.ad);
	}
	private static void ajc$preClinit() {
		Factory factory = new Factory("AdViewShowHelper.java",AdViewShowHelper$3.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",factory.makeMethodSig("1","onClick","com.daltedex.dialer.base.advertisement.AdViewShowHelper$3","android.view.View","v","","void"),126);
	}
	private static JoinPoint.StaticPart ajc$tjp_0;
	static {AdViewShowHelper$3.ajc$preClinit();}
}
