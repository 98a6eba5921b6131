/*
 * Dismisses a dialog of the permission guide when one of its views is clicked. onClick routes the
 * click through ClickAspect by wrapping the listener, the View and a JoinPoint from the class-wide
 * static part in a closure. The dismissal in onClickBody happens only when the advice proceeds
 * through that closure.
 */
package com.daltedex.permission;

import android.view.View;

import com.cloud.autotrack.tracer.aspect.ClickAspect;
import com.daltedex.dialer.base.ui.TDialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PermissionGuideDismissClickListener implements View.OnClickListener {

    final PermissionGuideActivity activity;
    /**
     * Dialog supplied by whoever builds the listener. onClickBody dismisses it and changes no
     * other state.
     */
    final TDialog dialog;
    /**
     * Static part shared by all instances, prepared once by the static initializer before any
     * click.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    static {
        PermissionGuideDismissClickListener.initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("PermissionGuideActivity.java", PermissionGuideDismissClickListener.class);
        joinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.daltedex.permission.PermissionGuideActivity$5", "android.view.View", "v", "", "void"), 541);
    }

    PermissionGuideDismissClickListener(final PermissionGuideActivity activity, TDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    static final void onClickBody(PermissionGuideDismissClickListener __cp, final View v, final JoinPoint jp) {

        __cp.dialog.dismiss();

    }


    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(PermissionGuideDismissClickListener.joinPoint, this, this, v);
        ClickAspect aspect = ClickAspect.aspectOf();
        PermissionGuideDismissClickClosure permissionGuideDismissClickClosure = new PermissionGuideDismissClickClosure(new Object[]{this, v, joinPoint});
        ProceedingJoinPoint adjp = permissionGuideDismissClickClosure.linkClosureAndJoinPoint(69648);
        aspect.aspectViewOnClick(adjp);
    }

}
