/*
 * Close-button listener for the rule dialog. onClick builds a join point from the static part made
 * when the class loads and hands a RuleCloseClickClosure to ClickAspect, which runs
 * onClick_aroundBody0: the dialog is dismissed, then a close event is recorded.
 */
package com.daltedex.smartdialer.lottery.dialog;

import android.view.View;

import com.cloud.autotrack.tracer.aspect.ClickAspect;
import com.daltedex.dialer.base.stat.StatRecorder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class RuleCloseClickListener implements View.OnClickListener {
	/**
	 * Set once in the static block before any click can happen; every join point this listener
	 * builds shares it.
	 */
	private static JoinPoint.StaticPart ajc$tjp_0 = null;
	final LotteryRuleDialog dialog;

	static {
		ajc$preClinit();
	}

	private static void ajc$preClinit() {
		Factory factory = new Factory("LotteryRuleDialog.java", RuleCloseClickListener.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.daltedex.smartdialer.lottery.dialog.LotteryRuleDialog$1",
						"android.view.View", "v", "", "void"), 63);
	}

	RuleCloseClickListener(LotteryRuleDialog dialog) {
		this.dialog = dialog;
	}

	static final void onClick_aroundBody0(RuleCloseClickListener listener, View view, JoinPoint joinPoint) {
		listener.dialog.dismiss();
		StatRecorder.recordEvent("path_lottery", "lottery_rule_close");
	}

	// Click handling is routed through ClickAspect for auto tracking
	@Override
	public void onClick(View view) {
		JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
		ClickAspect aspect = ClickAspect.aspectOf();
		// The order must match what RuleCloseClickClosure.run unpacks: listener, view, join point.
		Object[] args = {this, view, joinPoint};
		aspect.aspectViewOnClick(new RuleCloseClickClosure(args).linkClosureAndJoinPoint(69648));
	}
}
