/*
 * Submits the prize form of LotteryExchangeActivity when its post button is clicked, passing the
 * click through ClickAspect. A static join-point description is created once when the class is
 * initialized. Each click builds a runtime join point, packs it with the listener and view into a
 * PostClickClosure, and hands the linked closure to aspectViewOnClick. The submission happens only
 * when the advice proceeds into onClickBody.
 */
package com.daltedex.smartdialer.lottery;

import android.view.View;

import com.cloud.autotrack.tracer.aspect.ClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PostClickListener implements View.OnClickListener {
    /**
     * Shared by all instances and set once by the static initializer.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    static {
        ajc$preClinit();
    }

    final LotteryExchangeActivity activity;

    PostClickListener(LotteryExchangeActivity activity) {
        this.activity = activity;
    }

    /**
     * Reached only through PostClickClosure.run; it delegates all validation and the network call
     * to postPrizeInfo.
     */
    static final void onClickBody(PostClickListener postClickListener, View v, JoinPoint point) {
        postClickListener.activity.postPrizeInfo();
    }

    @Override
    public void onClick(View v) {
        JoinPoint point = Factory.makeJP(joinPoint, this, this, v);
        ClickAspect aspect = ClickAspect.aspectOf();
        // The order of these three slots is what PostClickClosure.run expects when it casts them.
        Object[] state = new Object[3];
        state[0] = this;
        state[1] = v;
        state[2] = point;
        aspect.aspectViewOnClick(new PostClickClosure(state).linkClosureAndJoinPoint(69648));
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("LotteryExchangeActivity.java", PostClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig(
                "1", "onClick", "com.daltedex.smartdialer.lottery.LotteryExchangeActivity$1", "android.view.View", "v", "", "void"), 59);
    }

    private static void ajc$preClinit() {
        initJoinPoint();
    }
}
