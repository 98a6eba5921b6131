/*
 * Starts a reward video from a RewardADTipsFragment's watch view, then closes the fragment. Each
 * click goes through ClickAspect via a TipsWatchClickClosure; when the aspect runs it,
 * onClick_aroundBody0 asks the hosting activity to play the video through IFetchRewardAdCall.
 */
package com.daltedex.dialer.commercial.fortune.dialogfragment;

import android.view.View;

import com.cloud.autotrack.tracer.aspect.ClickAspect;
import com.daltedex.dialer.commercial.fortune.interfaces.IFetchRewardAdCall;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class TipsWatchClickListener implements View.OnClickListener {
    // Routes the click through the tracking aspect, which then runs onClick_aroundBody0.
    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
        ClickAspect aspect = ClickAspect.aspectOf();
        Object[] closureState = new Object[]{this, v, joinPoint};
        aspect.aspectViewOnClick((new TipsWatchClickClosure(closureState)).linkClosureAndJoinPoint(69648));
    }

    final RewardADTipsFragment fragment;

    TipsWatchClickListener(RewardADTipsFragment fragment) {
        this.fragment = fragment;
    }

    static final void onClick_aroundBody0(TipsWatchClickListener listener, View view, JoinPoint joinPoint) {
        // All three must hold to start the video: an attached activity, one that implements
        // IFetchRewardAdCall, and mIsHaveAD true; if any fails, the click only closes the
        // fragment.
        if (listener.fragment.getActivity() != null && listener.fragment.getActivity() instanceof IFetchRewardAdCall && listener.fragment.mIsHaveAD) {
            // The instanceof test above makes this cast succeed.
            IFetchRewardAdCall rewardAdCall = (IFetchRewardAdCall) listener.fragment.getActivity();
            rewardAdCall.startRewardAD();
        }

        // Runs in every case, after the video request when there is one.
        listener.fragment.dismissAllowingStateLoss();
    }

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("RewardADTipsFragment.java", TipsWatchClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.dialer.commercial.fortune.dialogfragment.RewardADTipsFragment$3", "android.view.View", "v", "", "void"), 104);
    }

    private static JoinPoint.StaticPart joinPointStaticPart;
}
