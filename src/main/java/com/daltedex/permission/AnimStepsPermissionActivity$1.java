package com.daltedex.permission;

import android.view.View;

import com.cloud.autotrack.tracer.aspect.ClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Close button of the animated help screen. It only finishes the activity and records nothing.
 */
class AnimStepsPermissionActivity$1 implements View.OnClickListener {
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_0;
    final /* synthetic */ AnimStepsPermissionActivity val$activity;

    static {
        // The static join-point part must exist before any onClick builds a JoinPoint from it.
        ajc$preClinit();
    }

    AnimStepsPermissionActivity$1(AnimStepsPermissionActivity animStepsPermissionActivity) {
        this.val$activity = animStepsPermissionActivity;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("AnimStepsPermissionActivity.java", AnimStepsPermissionActivity$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.permission.AnimStepsPermissionActivity$1", "android.view.View", "v", "", "void"), 74);
    }

    static final void onClick_aroundBody0(AnimStepsPermissionActivity$1 ajc$this, View v, JoinPoint joinPoint) {
        ajc$this.val$activity.finish();
    }

    public void onClick(View v) {
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, v);
        ClickAspect aspectOf = ClickAspect.aspectOf();
        Object[] objArr = new Object[]{this, v, makeJP};
        // The body runs only if the aspect's around advice proceeds with this closure.
        aspectOf.aspectViewOnClick(new AnimStepsPermissionActivity$1$AjcClosure1(objArr).linkClosureAndJoinPoint(69648));
    }
}
