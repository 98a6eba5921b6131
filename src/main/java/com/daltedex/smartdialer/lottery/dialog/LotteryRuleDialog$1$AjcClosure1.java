package com.daltedex.smartdialer.lottery.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LotteryRuleDialog$1$AjcClosure1 extends AroundClosure {
	public LotteryRuleDialog$1$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		LotteryRuleDialog$1.onClick_aroundBody0((LotteryRuleDialog$1) state[0], (android.view.View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
