/*
 * Lets ClickAspect run the rule dialog's close click: run() casts state back to listener, view and
 * join point and calls onClick_aroundBody0, returning null.
 */
package com.daltedex.smartdialer.lottery.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RuleCloseClickClosure extends AroundClosure {
	public RuleCloseClickClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		RuleCloseClickListener.onClick_aroundBody0((RuleCloseClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
