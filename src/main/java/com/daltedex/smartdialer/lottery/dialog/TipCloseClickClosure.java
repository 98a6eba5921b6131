/*
 * Lets ClickAspect run the tip dialog's close click: run() casts state back to listener, view and
 * join point and calls onClick_aroundBody0, returning null.
 */
package com.daltedex.smartdialer.lottery.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TipCloseClickClosure extends AroundClosure {
	public TipCloseClickClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		TipCloseClickListener.onClick_aroundBody0((TipCloseClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
