/*
 * Runs RatioAdClickListener's click body when the click aspect proceeds; the captured state must
 * be [listener, view, join point] to match the casts below.
 */
package com.daltedex.dialer.base.advertisement;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RatioAdClickClosure extends AroundClosure {
	public RatioAdClickClosure(Object[] args) {
		super(args);
	}
	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		RatioAdClickListener.onClick_aroundBody0((RatioAdClickListener)state[0],(View)state[1],(JoinPoint)state[2]);
		return null;
	}
}
