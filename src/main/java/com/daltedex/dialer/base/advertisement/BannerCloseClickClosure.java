/*
 * Wraps a click on the banner's close control for ClickAspect's around advice; run takes the
 * listener, view and join point from its state and calls onClick_aroundBody0.
 */
package com.daltedex.dialer.base.advertisement;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BannerCloseClickClosure extends AroundClosure {
	public BannerCloseClickClosure(Object[] args) {
		super(args);
	}
	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		BannerCloseClickListener.onClick_aroundBody0((BannerCloseClickListener)state[0],(View)state[1],(JoinPoint)state[2]);
		return null;
	}
}
