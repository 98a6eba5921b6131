/*
 * Handles the give-up button of the accessibility-permission guide dialog, routing each click
 * through ClickAspect via AccessibilityGiveUpClickClosure. The body logs a give-up event for the
 * dialog or warning variant, dismisses the dialog and finishes the activity. Unlike the accept
 * listener, it never changes mStartGuide.
 */
package com.daltedex.permission;

import android.view.View;

import com.cloud.autotrack.tracer.aspect.ClickAspect;
import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.dialer.base.ui.TDialog;
import com.daltedex.permission.utils.OSUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class AccessibilityGiveUpClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0;
    final AccessibilityPermissionProcessActivity activity;
    final TDialog dialog;

    static {
        ajc$preClinit();
    }

    AccessibilityGiveUpClickListener(AccessibilityPermissionProcessActivity activity, TDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("AccessibilityPermissionProcessActivity.java", AccessibilityGiveUpClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.permission.AccessibilityPermissionProcessActivity$4", "android.view.View", "v", "", "void"), 179);
    }

    static final void onClick_aroundBody0(AccessibilityGiveUpClickListener listener, View v, JoinPoint joinPoint) {
        // This uses the same variant rule as the accept button: the dialog event fires only on
        // MIUI V8 once the guide has started.
        if (OSUtil.isMiuiV8() && listener.activity.mStartGuide) {
            StatRecorder.recordEvent("path_permission", "event_accessiblity_guide_dialog_giveup");
        } else {
            StatRecorder.recordEvent("path_permission", "event_accessiblity_guide_warning_giveup");
        }
        // The dialog is dismissed first, so it is closed before its host activity finishes.
        listener.dialog.dismiss();
        listener.activity.finish();
    }

    /**
     * The state array order (listener, view, join point) must match how the closure unpacks it.
     */
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        ClickAspect aspectOf = ClickAspect.aspectOf();
        Object[] state = new Object[]{this, v, joinPoint};
        aspectOf.aspectViewOnClick(new AccessibilityGiveUpClickClosure(state).linkClosureAndJoinPoint(69648));
    }
}
