/*
 * Close-button listener for AnimStepsPermissionActivity. A click goes to ClickAspect wrapped in
 * AnimStepsCloseClickClosure, whose run calls onClick_aroundBody0, which finishes the activity.
 */
package com.daltedex.permission;

import android.view.View;

import com.cloud.autotrack.tracer.aspect.ClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class AnimStepsCloseClickListener implements View.OnClickListener {
    /**
     * Filled once by ajc$preClinit when the class loads, before any click can occur.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    final AnimStepsPermissionActivity activity;

    static {
        ajc$preClinit();
    }

    AnimStepsCloseClickListener(AnimStepsPermissionActivity animStepsPermissionActivity) {
        this.activity = animStepsPermissionActivity;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("AnimStepsPermissionActivity.java", AnimStepsCloseClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.permission.AnimStepsPermissionActivity$1", "android.view.View", "v", "", "void"), 74);
    }

    /**
     * The view and join point are unused; the body's only effect is closing the host activity.
     */
    static final void onClick_aroundBody0(AnimStepsCloseClickListener listener, View v, JoinPoint joinPoint) {
        listener.activity.finish();
    }

    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        ClickAspect aspectOf = ClickAspect.aspectOf();
        Object[] state = new Object[]{this, v, joinPoint};
        aspectOf.aspectViewOnClick(new AnimStepsCloseClickClosure(state).linkClosureAndJoinPoint(69648));
    }
}
