/*
 * Routes clicks on the two-step permission screen through ClickAspect. onClick wraps the listener,
 * the View and a JoinPoint built from the shared static part in a closure, then passes the linked
 * ProceedingJoinPoint to the aspect's click advice. When the advice proceeds, onClickBody starts
 * the float window and then finishes the activity, whatever view was clicked.
 */
package com.daltedex.permission;

import android.view.View;

import com.cloud.autotrack.tracer.aspect.ClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class OuterTwoStepPermissionActivityClickListener implements View.OnClickListener {

    final OuterTwoStepPermissionActivity activity;
    /**
     * Built once in the static initializer and reused on every click to create that click's
     * JoinPoint.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    static {
        OuterTwoStepPermissionActivityClickListener.initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("OuterTwoStepPermissionActivity.java", OuterTwoStepPermissionActivityClickListener.class);
        joinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.daltedex.permission.OuterTwoStepPermissionActivity$1", "android.view.View", "v", "", "void"), 221);
    }

    OuterTwoStepPermissionActivityClickListener(final OuterTwoStepPermissionActivity activity) {
        this.activity = activity;
    }

    static final void onClickBody(OuterTwoStepPermissionActivityClickListener __cp, final View v, final JoinPoint jp) {

        // The View id is not checked, so every view that shares this listener triggers both steps.
        __cp.activity.startFloatWindow();
        __cp.activity.finish();

    }


    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(OuterTwoStepPermissionActivityClickListener.joinPoint, this, this, v);
        ClickAspect aspect = ClickAspect.aspectOf();
        OuterTwoStepPermissionActivityClickClosure outerTwoStepPermissionActivityClickClosure = new OuterTwoStepPermissionActivityClickClosure(new Object[]{this, v, joinPoint});
        ProceedingJoinPoint adjp = outerTwoStepPermissionActivityClickClosure.linkClosureAndJoinPoint(69648);
        aspect.aspectViewOnClick(adjp);
    }

}
