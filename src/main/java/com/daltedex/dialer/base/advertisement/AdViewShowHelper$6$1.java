package com.daltedex.dialer.base.advertisement;

import android.view.View;

import com.cloud.autotrack.tracer.aspect.ClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

        /**
         * Close icon of the single-image ad. It hides only the inflated ad view, leaving the
         * container and its other children. Nothing is reported to the presenter or iFetchAd.
         */
        class AdViewShowHelper$6$1 implements View.OnClickListener {
    	final AdViewShowHelper$6 owner;
    	AdViewShowHelper$6$1(final AdViewShowHelper$6 owner) {
    		super();
    		this.owner = owner;
    	}
    	@Override
    	public void onClick(final View view) {
    		// The click body runs inside ClickAspect's around advice through the closure.
    		JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0,(Object)this,(Object)this,(Object)view);
    		ClickAspect aspect = ClickAspect.aspectOf();
    		Object[] args = {(Object)this,(Object)view,(Object)joinPoint};
    		aspect.aspectViewOnClick(new AdViewShowHelper$6$1$AjcClosure1(args).linkClosureAndJoinPoint(0x11010));
    	}
    	static final void onClick_aroundBody0(AdViewShowHelper$6$1 listener, View view, JoinPoint ajc$this_JoinPoint) {
    		listener.owner.tuView.setVisibility(View.GONE);
    	}
    	private static void ajc$preClinit() {
    		Factory factory = new Factory("AdViewShowHelper.java",AdViewShowHelper$6$1.class);
    		ajc$tjp_0 = factory.makeSJP("method-execution",factory.makeMethodSig("1","onClick","com.daltedex.dialer.base.advertisement.AdViewShowHelper$6$1","android.view.View","v","","void"),216);
    	}
    	private static JoinPoint.StaticPart ajc$tjp_0;
    	static {AdViewShowHelper$6$1.ajc$preClinit();}
    }
