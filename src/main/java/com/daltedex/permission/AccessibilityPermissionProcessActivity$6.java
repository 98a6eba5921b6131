package com.daltedex.permission;

import android.content.Intent;
import android.view.View;

import com.cloud.autotrack.tracer.aspect.ClickAspect;
import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.dialer.base.ui.TDialog;
import com.daltedex.permission.utils.OSUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * "Accept" button of the accessibility guide dialog. It records the choice, opens
 * PermissionAccessibilityGuide and closes the dialog.
 */
class AccessibilityPermissionProcessActivity$6 implements View.OnClickListener {
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_0;
    final /* synthetic */ AccessibilityPermissionProcessActivity val$activity;
    final /* synthetic */ TDialog val$dialog;

    static {
        // The static join-point part must exist before any onClick builds a JoinPoint from it.
        ajc$preClinit();
    }

    AccessibilityPermissionProcessActivity$6(AccessibilityPermissionProcessActivity accessibilityPermissionProcessActivity, TDialog tDialog) {
        this.val$activity = accessibilityPermissionProcessActivity;
        this.val$dialog = tDialog;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("AccessibilityPermissionProcessActivity.java", AccessibilityPermissionProcessActivity$6.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.permission.AccessibilityPermissionProcessActivity$6", "android.view.View", "v", "", "void"), 202);
    }

    static final void onClick_aroundBody0(AccessibilityPermissionProcessActivity$6 ajc$this, View view, JoinPoint joinPoint) {
        // This check reads mStartGuide before the next lines set it. The accept event therefore
        // reflects the state from before this click.
        if (OSUtil.isMiuiV8() && ajc$this.val$activity.mStartGuide) {
            StatRecorder.recordEvent("path_permission", "event_accessiblity_guide_dialog_accept");
        } else {
            StatRecorder.recordEvent("path_permission", "event_accessiblity_guide_warning_accept");
        }
        // Mark the guide as started before launching it, so later clicks see it as the guide
        // dialog.
        ajc$this.val$activity.mStartGuide = true;
        ajc$this.val$activity.startActivity(new Intent(ajc$this.val$activity, PermissionAccessibilityGuide.class));
        StatRecorder.recordEvent("path_permission", "event_accessiblity_guide_click");
        ajc$this.val$dialog.dismiss();
    }

    public void onClick(View v) {
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, v);
        ClickAspect aspectOf = ClickAspect.aspectOf();
        Object[] objArr = new Object[]{this, v, makeJP};
        // The body runs only if the aspect's around advice proceeds with this closure.
        aspectOf.aspectViewOnClick(new AccessibilityPermissionProcessActivity$6$AjcClosure1(objArr).linkClosureAndJoinPoint(69648));
    }
}
