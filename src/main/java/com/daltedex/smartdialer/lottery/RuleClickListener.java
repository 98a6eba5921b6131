/*
 * Handles the rules button on LotteryActivity: it records a "lottery_rule_click" stat event, then
 * opens BrowserActivity at the URL held in the privacy_url string resource. The click passes
 * through ClickAspect first. The class initializer builds one static join-point description. Each
 * onClick packs the listener, view and a new runtime join point into a RuleClickClosure for
 * aspectViewOnClick. Both the stat event and the page opening happen only when that advice
 * proceeds through the closure.
 */
package com.daltedex.smartdialer.lottery;

import android.view.View;

import com.cloud.autotrack.tracer.aspect.ClickAspect;
import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.smartdialer.commercial.web.BrowserActivity;
import com.game.matrix_archer.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class RuleClickListener implements View.OnClickListener {
    /**
     * Created once in the static initializer and reused for every click on any instance.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    static {
        ajc$preClinit();
    }

    final LotteryActivity activity;

    RuleClickListener(LotteryActivity activity) {
        this.activity = activity;
    }

    /**
     * Records the stat event before starting the browser. The activity is used both as the launch
     * context and to resolve the URL string.
     */
    static final void onClickBody(RuleClickListener ruleClickListener, View v, JoinPoint point) {
        StatRecorder.recordEvent("path_lottery", "lottery_rule_click");
        BrowserActivity.startWithUrl(ruleClickListener.activity, ruleClickListener.activity.getString(R.string.privacy_url));
    }

    @Override
    public void onClick(View v) {
        JoinPoint point = Factory.makeJP(joinPoint, this, this, v);
        ClickAspect aspect = ClickAspect.aspectOf();
        // These slots must stay in the order RuleClickClosure.run reads them.
        Object[] state = new Object[3];
        state[0] = this;
        state[1] = v;
        state[2] = point;
        aspect.aspectViewOnClick(new RuleClickClosure(state).linkClosureAndJoinPoint(69648));
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("LotteryActivity.java", RuleClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig(
                "1", "onClick", "com.daltedex.smartdialer.lottery.LotteryActivity$1", "android.view.View", "v", "", "void"), 73);
    }

    private static void ajc$preClinit() {
        initJoinPoint();
    }
}
