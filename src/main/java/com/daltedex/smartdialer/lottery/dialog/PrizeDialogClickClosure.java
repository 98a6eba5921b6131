/*
 * Lets ClickAspect run the prize dialog's click body: run() casts state back to dialog, view and
 * join point, in that order, and calls onClick_aroundBody0.
 */
package com.daltedex.smartdialer.lottery.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PrizeDialogClickClosure extends AroundClosure {
	public PrizeDialogClickClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		LotteryPrizeDialogExp.onClick_aroundBody0((LotteryPrizeDialogExp) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
