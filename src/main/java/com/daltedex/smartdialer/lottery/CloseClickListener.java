/*
 * Closes LotteryActivity and calls UnityUtil.resumeGame when the close button is clicked, with
 * ClickAspect wrapping the click. A static join-point description is built once at class
 * initialization. onClick packs the listener, view and runtime join point into a CloseClickClosure
 * and passes it to the aspect's advice. onClickBody runs only when that advice proceeds through
 * the closure.
 */
package com.daltedex.smartdialer.lottery;

import android.view.View;

import com.cloud.autotrack.tracer.aspect.ClickAspect;
import com.daltedex.smartdialer.utils.UnityUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CloseClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPoint = null;

    static {
        ajc$preClinit();
    }

    final LotteryActivity activity;

    CloseClickListener(LotteryActivity activity) {
        this.activity = activity;
    }

    /**
     * Finishes the activity before calling resumeGame; it is reached only through
     * CloseClickClosure.run.
     */
    static final void onClickBody(CloseClickListener closeClickListener, View v, JoinPoint point) {
        closeClickListener.activity.finish();
        UnityUtil.resumeGame();
    }

    @Override
    public void onClick(View v) {
        JoinPoint point = Factory.makeJP(joinPoint, this, this, v);
        ClickAspect aspect = ClickAspect.aspectOf();
        // Slots 0 to 2 must keep the order that CloseClickClosure.run casts them in.
        Object[] state = new Object[3];
        state[0] = this;
        state[1] = v;
        state[2] = point;
        aspect.aspectViewOnClick(new CloseClickClosure(state).linkClosureAndJoinPoint(69648));
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("LotteryActivity.java", CloseClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig(
                "1", "onClick", "com.daltedex.smartdialer.lottery.LotteryActivity$2", "android.view.View", "v", "", "void"), 82);
    }

    private static void ajc$preClinit() {
        initJoinPoint();
    }
}
