package com.daltedex.dialer.base.advertisement;

import android.view.View;

import com.cloud.autotrack.tracer.aspect.ClickAspect;
import com.daltedex.ads.platform.AD;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click on the banner row. Each rotation step binds a new listener to root, replacing the last, so
 * the click reports the ad currently shown.
 */
class AdViewShowHelper$5 implements View.OnClickListener {
	final AdViewShowHelper owner;
	final View tuView;
	final AD ad;
	AdViewShowHelper$5(final AdViewShowHelper owner, final View root, final AD ads0) {
		super();
		this.owner = owner;
		this.tuView = root;
		this.ad = ads0;
	}
	@Override
	public void onClick(final View v) {
		JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0,(Object)this,(Object)this,(Object)v);
		// The click body runs inside ClickAspect's around advice through the closure.
		ClickAspect aspect = ClickAspect.aspectOf();
		Object[] args = {(Object)this,(Object)v,(Object)joinPoint};
		aspect.aspectViewOnClick(new AdViewShowHelper$5$AjcClosure1(args).linkClosureAndJoinPoint(0x11010));
	}
	static final void onClick_aroundBody0(AdViewShowHelper$5 listener, View v, JoinPoint ajc$this_JoinPoint) {
		// The click is reported first, then the banner is hidden and rotation is cancelled so no
		// later ad appears.
		listener.owner.adPresenter.onNativeClicked((View)listener.tuView, listener.ad);
		listener.owner.viewGroup.setVisibility(View.GONE);
		listener.owner.mHandler.removeCallbacks((Runnable)listener.owner.run);
	}
	private static void ajc$preClinit() {
		Factory factory = new Factory("AdViewShowHelper.java",AdViewShowHelper$5.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",factory.makeMethodSig("1","onClick","com.daltedex.dialer.base.advertisement.AdViewShowHelper$5","android.view.View","v","","void"),174);
	}
	private static JoinPoint.StaticPart ajc$tjp_0;
	static {AdViewShowHelper$5.ajc$preClinit();}
}
