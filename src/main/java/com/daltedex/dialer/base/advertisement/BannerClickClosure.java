/*
 * Wraps a banner click so that ClickAspect's around advice can run it: run takes the listener,
 * view and join point from its state and calls onClick_aroundBody0.
 */
package com.daltedex.dialer.base.advertisement;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BannerClickClosure extends AroundClosure {
	public BannerClickClosure(Object[] args) {
		super(args);
	}
	public Object run(Object[] args) {
		// The state holds the array that BannerClickListener.onClick built, so these three casts
		// must match that array's order.
		Object[] state = (Object[])this.state;
		BannerClickListener.onClick_aroundBody0((BannerClickListener)state[0],(View)state[1],(JoinPoint)state[2]);
		return null;
	}
}
