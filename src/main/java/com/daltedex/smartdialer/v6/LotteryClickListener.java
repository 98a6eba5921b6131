/*
 * Opens LotteryActivity from a TPDTabActivity click, routing each click through ClickAspect first.
 * onClick builds a join point from the static part made once at class load, packs listener, view
 * and join point into a LotteryClickClosure, and hands it to aspectViewOnClick; running the
 * closure lands in onClick_aroundBody0.
 */
package com.daltedex.smartdialer.v6;

import android.view.View;

import com.cloud.autotrack.tracer.aspect.ClickAspect;
import com.daltedex.smartdialer.lottery.LotteryActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class LotteryClickListener implements View.OnClickListener {
    /**
     * Null until the static block at the end runs ajc$preClinit, which always happens before any
     * instance can be clicked.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    private static void ajc$preClinit() {
        Factory factory = new Factory("TPDTabActivity.java", LotteryClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.smartdialer.v6.TPDTabActivity$1", "android.view.View", "v", "", "void"), 113);
    }

    /**
     * The click's own work; its arguments come from the closure's state array.
     */
    static final void onClick_aroundBody0(LotteryClickListener listener, View view, JoinPoint joinPoint) {
        LotteryActivity.start(listener.activity);
    }

    final TPDTabActivity activity;

    LotteryClickListener(TPDTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, view);
        ClickAspect aspectOf = ClickAspect.aspectOf();
        Object[] args = {this, view, makeJP};
        aspectOf.aspectViewOnClick(new LotteryClickClosure(args).linkClosureAndJoinPoint(69648));
    }

    static {
        ajc$preClinit();
    }
}
