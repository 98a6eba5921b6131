package com.daltedex.permission;

import android.view.View;

import com.cloud.autotrack.tracer.aspect.ClickAspect;
import com.daltedex.dialer.base.ui.TDialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Dialog button that only closes the dialog. The activity stays open and no event is recorded.
 */
class AccessibilityPermissionProcessActivity$5 implements View.OnClickListener {
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_0;
    final /* synthetic */ AccessibilityPermissionProcessActivity val$activity;
    final /* synthetic */ TDialog val$dialog;

    static {
        // The static join-point part must exist before any onClick builds a JoinPoint from it.
        ajc$preClinit();
    }

    AccessibilityPermissionProcessActivity$5(AccessibilityPermissionProcessActivity accessibilityPermissionProcessActivity, TDialog tDialog) {
        this.val$activity = accessibilityPermissionProcessActivity;
        this.val$dialog = tDialog;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("AccessibilityPermissionProcessActivity.java", AccessibilityPermissionProcessActivity$5.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.permission.AccessibilityPermissionProcessActivity$5", "android.view.View", "v", "", "void"), 195);
    }

    static final void onClick_aroundBody0(AccessibilityPermissionProcessActivity$5 ajc$this, View v, JoinPoint joinPoint) {
        ajc$this.val$dialog.dismiss();
    }

    public void onClick(View v) {
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, v);
        ClickAspect aspectOf = ClickAspect.aspectOf();
        Object[] objArr = new Object[]{this, v, makeJP};
        // The body runs only if the aspect's around advice proceeds with this closure.
        aspectOf.aspectViewOnClick(new AccessibilityPermissionProcessActivity$5$AjcClosure1(objArr).linkClosureAndJoinPoint(69648));
    }
}
