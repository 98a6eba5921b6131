/*
 * Handles the accept button of the accessibility-permission guide dialog. Each click is sent to
 * ClickAspect wrapped in an AccessibilityAcceptClickClosure, and onClick_aroundBody0 holds the
 * click's actual work. That work logs which dialog variant was accepted and marks the guide as
 * started on the activity. It then opens PermissionAccessibilityGuide and dismisses the dialog.
 */
package com.daltedex.permission;

import android.content.Intent;
import android.view.View;

import com.cloud.autotrack.tracer.aspect.ClickAspect;
import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.dialer.base.ui.TDialog;
import com.daltedex.permission.utils.OSUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class AccessibilityAcceptClickListener implements View.OnClickListener {
    /**
     * Built once by ajc$preClinit during class initialisation, so every click reuses the same
     * static part.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    final AccessibilityPermissionProcessActivity activity;
    final TDialog dialog;

    static {
        ajc$preClinit();
    }

    AccessibilityAcceptClickListener(AccessibilityPermissionProcessActivity activity, TDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("AccessibilityPermissionProcessActivity.java", AccessibilityAcceptClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.permission.AccessibilityPermissionProcessActivity$6", "android.view.View", "v", "", "void"), 202);
    }

    static final void onClick_aroundBody0(AccessibilityAcceptClickListener listener, View view, JoinPoint joinPoint) {
        // This is read before mStartGuide is set true below, so it reflects earlier state, not
        // this click.
        if (OSUtil.isMiuiV8() && listener.activity.mStartGuide) {
            StatRecorder.recordEvent("path_permission", "event_accessiblity_guide_dialog_accept");
        } else {
            StatRecorder.recordEvent("path_permission", "event_accessiblity_guide_warning_accept");
        }
        // The flag is set before the guide launches, so the activity sees the guide as started
        // from here on.
        listener.activity.mStartGuide = true;
        listener.activity.startActivity(new Intent(listener.activity, PermissionAccessibilityGuide.class));
        StatRecorder.recordEvent("path_permission", "event_accessiblity_guide_click");
        listener.dialog.dismiss();
    }

    /**
     * The body is not called directly here; it is packed with this listener and view into the
     * closure passed to the aspect.
     */
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        ClickAspect aspectOf = ClickAspect.aspectOf();
        Object[] state = new Object[]{this, v, joinPoint};
        aspectOf.aspectViewOnClick(new AccessibilityAcceptClickClosure(state).linkClosureAndJoinPoint(69648));
    }
}
