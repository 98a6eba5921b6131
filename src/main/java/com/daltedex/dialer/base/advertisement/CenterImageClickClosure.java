/*
 * Wraps a click on the centre ad image for ClickAspect's around advice; run takes the listener,
 * view and join point from its state and calls onClick_aroundBody0.
 */
package com.daltedex.dialer.base.advertisement;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CenterImageClickClosure extends AroundClosure {
	public CenterImageClickClosure(Object[] args) {
		super(args);
	}
	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		CenterImageClickListener.onClick_aroundBody0((CenterImageClickListener)state[0],(View)state[1],(JoinPoint)state[2]);
		return null;
	}
}
