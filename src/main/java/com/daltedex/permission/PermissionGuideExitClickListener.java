/*
 * Sends a click on the guide's exit control through ClickAspect's click advice and, when the
 * advice proceeds, asks the activity to confirm exit. For each click, onClick creates a fresh
 * JoinPoint from the shared static part and a closure holding the listener, the View and that
 * JoinPoint.
 */
package com.daltedex.permission;

import android.view.View;

import com.cloud.autotrack.tracer.aspect.ClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PermissionGuideExitClickListener implements View.OnClickListener {

    final PermissionGuideActivity activity;
    /**
     * Set once when the class loads and shared by all instances.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    static {
        PermissionGuideExitClickListener.initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("PermissionGuideActivity.java", PermissionGuideExitClickListener.class);
        joinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.daltedex.permission.PermissionGuideActivity$1", "android.view.View", "v", "", "void"), 313);
    }

    PermissionGuideExitClickListener(final PermissionGuideActivity activity) {
        this.activity = activity;
    }

    static final void onClickBody(PermissionGuideExitClickListener __cp, final View v, final JoinPoint jp) {

        // Only confirmExit is called; this listener neither finishes the activity nor records
        // stats itself.
        __cp.activity.confirmExit();

    }


    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(PermissionGuideExitClickListener.joinPoint, this, this, v);
        ClickAspect aspect = ClickAspect.aspectOf();
        PermissionGuideExitClickClosure permissionGuideExitClickClosure = new PermissionGuideExitClickClosure(new Object[]{this, v, joinPoint});
        ProceedingJoinPoint adjp = permissionGuideExitClickClosure.linkClosureAndJoinPoint(69648);
        aspect.aspectViewOnClick(adjp);
    }

}
