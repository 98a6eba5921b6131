/*
 * Action-button listener for the tip dialog. onClick hands a TipActionClickClosure to ClickAspect,
 * which runs onClick_aroundBody0: it records the action event, dismisses the dialog and then calls
 * the callback's onAction if one is set.
 */
package com.daltedex.smartdialer.lottery.dialog;

import android.view.View;

import com.cloud.autotrack.tracer.aspect.ClickAspect;
import com.daltedex.dialer.base.stat.StatRecorder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class TipActionClickListener implements View.OnClickListener {
	private static JoinPoint.StaticPart ajc$tjp_0 = null;
	final LotteryTipDialog dialog;

	static {
		ajc$preClinit();
	}

	private static void ajc$preClinit() {
		Factory factory = new Factory("LotteryTipDialog.java", TipActionClickListener.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.daltedex.smartdialer.lottery.dialog.LotteryTipDialog$1",
						"android.view.View", "v", "", "void"), 75);
	}

	TipActionClickListener(LotteryTipDialog dialog) {
		this.dialog = dialog;
	}

	static final void onClick_aroundBody0(TipActionClickListener listener, View v, JoinPoint joinPoint) {
		// Recorded first, so the event is logged before the dialog closes and the callback runs.
		StatRecorder.recordEvent("path_lottery", "lottery_tip_action");
		listener.dialog.dismiss();
		// mCallback is optional; with none set, the click only records and dismisses.
		if (listener.dialog.mCallback != null) {
			listener.dialog.mCallback.onAction();
		}
	}

	// Click handling is routed through ClickAspect for auto tracking
	@Override
	public void onClick(View v) {
		JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
		ClickAspect aspect = ClickAspect.aspectOf();
		// The order must match what TipActionClickClosure.run unpacks: listener, view, join point.
		Object[] args = {this, v, joinPoint};
		aspect.aspectViewOnClick(new TipActionClickClosure(args).linkClosureAndJoinPoint(69648));
	}
}
