/*
 * Lets ClickAspect run the tip dialog's action click: run() casts state back to listener, view and
 * join point and calls onClick_aroundBody0, returning null.
 */
package com.daltedex.smartdialer.lottery.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TipActionClickClosure extends AroundClosure {
	public TipActionClickClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		TipActionClickListener.onClick_aroundBody0((TipActionClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
