/*
 * Handles a click on the permission-deny dialog by passing it through ClickAspect's click advice.
 * onClick packs the listener, the View and a per-click JoinPoint into a closure. When the advice
 * proceeds, onClickBody reports the denial of the stored permission type to the guide strategy
 * generated for the activity, then dismisses the dialog.
 */
package com.daltedex.permission;

import android.view.View;

import com.cloud.autotrack.tracer.aspect.ClickAspect;
import com.daltedex.dialer.base.ui.TDialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PermissionDenyClickListener implements View.OnClickListener {

    final PermissionDenyActivity activity;
    final TDialog dialog;
    /**
     * Permission type fixed when the listener is built and passed unchanged to
     * clickPermissionDeny.
     */
    final int type;
    private static JoinPoint.StaticPart joinPoint = null;

    static {
        PermissionDenyClickListener.initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("PermissionDenyActivity.java", PermissionDenyClickListener.class);
        joinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.daltedex.permission.PermissionDenyActivity$1", "android.view.View", "view", "", "void"), 56);
    }

    PermissionDenyClickListener(final PermissionDenyActivity activity, final int type, TDialog dialog) {
        this.activity = activity;
        this.type = type;
        this.dialog = dialog;
    }

    static final void onClickBody(PermissionDenyClickListener __cp, final View view, final JoinPoint jp) {

        // A strategy is requested from PermissionGuideGenerator on each click rather than kept in
        // a field. The dialog is dismissed only after this call returns, so if it throws, the
        // dialog stays showing.
        PermissionGuideGenerator.generateGuideStratagy(__cp.activity).clickPermissionDeny(__cp.type);
        __cp.dialog.dismiss();
    }


    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(PermissionDenyClickListener.joinPoint, this, this, view);
        ClickAspect aspect = ClickAspect.aspectOf();
        PermissionDenyClickClosure permissionDenyClickClosure = new PermissionDenyClickClosure(new Object[]{this, view, joinPoint});
        ProceedingJoinPoint adjp = permissionDenyClickClosure.linkClosureAndJoinPoint(69648);
        aspect.aspectViewOnClick(adjp);
    }

}
