package com.daltedex.dialer.base.advertisement;

import android.view.View;
import android.widget.ImageView;

import com.cloud.autotrack.tracer.aspect.ClickAspect;
import com.daltedex.ads.platform.AD;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click on the ratio image ad from dealNoBgRatioAdView. It reports the view and ad captured at
 * bind time.
 */
class AdViewShowHelper$9 implements View.OnClickListener {
	final AdViewShowHelper owner;
	final ImageView imageView;
	final AD ad;
	AdViewShowHelper$9(final AdViewShowHelper owner, final ImageView adImage, final AD ads0) {
		super();
		this.owner = owner;
		this.imageView = adImage;
		this.ad = ads0;
	}
	@Override
	public void onClick(final View view) {
		// The click body runs inside ClickAspect's around advice through the closure.
		JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0,(Object)this,(Object)this,(Object)view);
		ClickAspect aspect = ClickAspect.aspectOf();
		Object[] args = {(Object)this,(Object)view,(Object)joinPoint};
		aspect.aspectViewOnClick(new AdViewShowHelper$9$AjcClosure1(args).linkClosureAndJoinPoint(0x11010));
	}
	static final void onClick_aroundBody0(AdViewShowHelper$9 listener, View view, JoinPoint ajc$this_JoinPoint) {
		// destroy nulls adPresenter while the view may still be on screen. Clicks arriving after
		// that are dropped here.
		if (listener.owner.adPresenter != null) {
			listener.owner.adPresenter.onNativeClicked((View)listener.imageView, listener.ad);
		}
	}
	private static void ajc$preClinit() {
		Factory factory = new Factory("AdViewShowHelper.java",AdViewShowHelper$9.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",factory.makeMethodSig("1","onClick","com.daltedex.dialer.base.advertisement.AdViewShowHelper$9","android.view.View","v","","void"),286);
	}
	private static JoinPoint.StaticPart ajc$tjp_0;
	static {AdViewShowHelper$9.ajc$preClinit();}
}
