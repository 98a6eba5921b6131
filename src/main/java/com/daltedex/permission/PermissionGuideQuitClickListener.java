/*
 * Handles the confirmed quit from the permission guide's dialog. onClick routes the click through
 * ClickAspect via a closure holding the listener, the View and the JoinPoint. When the advice
 * proceeds, onClickBody records the click index as -1 and dismisses the dialog. It then lets the
 * strategy act on the data permission, records an optional force-quit stat passed in the
 * activity's Intent, and finishes the activity.
 */
package com.daltedex.permission;

import android.text.TextUtils;
import android.view.View;

import com.cloud.autotrack.tracer.aspect.ClickAspect;
import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.dialer.base.ui.TDialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PermissionGuideQuitClickListener implements View.OnClickListener {

    final PermissionGuideActivity activity;
    final TDialog dialog;
    private static JoinPoint.StaticPart joinPoint = null;

    static {
        PermissionGuideQuitClickListener.initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("PermissionGuideActivity.java", PermissionGuideQuitClickListener.class);
        joinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.daltedex.permission.PermissionGuideActivity$4", "android.view.View", "v", "", "void"), 527);
    }

    PermissionGuideQuitClickListener(final PermissionGuideActivity activity, TDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    static final void onClickBody(PermissionGuideQuitClickListener __cp, final View v, final JoinPoint jp) {

        // Here -1 stands for a quit, in the same stat key that PermissionGuideButtonClickListener
        // fills with real button indexes starting at 0.
        StatRecorder.record("path_permission", "permission_guide_click_index", -1);
        __cp.dialog.dismiss();
        __cp.activity.mPermissionGuideStrategy.actionDataPermission();

        // The extra is optional. When it is missing or empty, no event is recorded.
        String forceQuitStatString = __cp.activity.getIntent().getStringExtra("EXTRA_STAT_FORCE_QUIT");
        if (!TextUtils.isEmpty(forceQuitStatString)) {
            StatRecorder.recordEvent("path_permission", forceQuitStatString);
        }

        // finish runs last, after the strategy call and the stats.
        __cp.activity.finish();

    }


    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(PermissionGuideQuitClickListener.joinPoint, this, this, v);
        ClickAspect aspect = ClickAspect.aspectOf();
        PermissionGuideQuitClickClosure permissionGuideQuitClickClosure = new PermissionGuideQuitClickClosure(new Object[]{this, v, joinPoint});
        ProceedingJoinPoint adjp = permissionGuideQuitClickClosure.linkClosureAndJoinPoint(69648);
        aspect.aspectViewOnClick(adjp);
    }

}
