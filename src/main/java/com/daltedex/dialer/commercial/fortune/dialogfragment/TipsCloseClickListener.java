/*
 * Closes a RewardADTipsFragment from its close view after calling startTimeIdle on it, with each
 * click passing through ClickAspect. onClick wraps the listener, view and join point in a
 * TipsCloseClickClosure, and the body onClick_aroundBody0 runs when the aspect runs that closure.
 */
package com.daltedex.dialer.commercial.fortune.dialogfragment;

import android.view.View;

import com.cloud.autotrack.tracer.aspect.ClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class TipsCloseClickListener implements View.OnClickListener {
    // Routes the click through the tracking aspect, which then runs onClick_aroundBody0.
    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
        ClickAspect aspect = ClickAspect.aspectOf();
        Object[] closureState = new Object[]{this, v, joinPoint};
        aspect.aspectViewOnClick((new TipsCloseClickClosure(closureState)).linkClosureAndJoinPoint(69648));
    }

    final RewardADTipsFragment fragment;

    TipsCloseClickListener(RewardADTipsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * startTimeIdle is called before the dismissal, while the fragment is still shown; the view
     * and join point are not used.
     */
    static final void onClick_aroundBody0(TipsCloseClickListener listener, View view, JoinPoint joinPoint) {
        listener.fragment.startTimeIdle();
        listener.fragment.dismissAllowingStateLoss();
    }

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("RewardADTipsFragment.java", TipsCloseClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.dialer.commercial.fortune.dialogfragment.RewardADTipsFragment$1", "android.view.View", "v", "", "void"), 90);
    }

    /**
     * Has no initializer, so the value set by the static block above stays even though this
     * declaration comes later.
     */
    private static JoinPoint.StaticPart joinPointStaticPart;
}
