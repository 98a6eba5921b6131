package com.daltedex.permission;

import android.view.View;

import com.cloud.autotrack.tracer.aspect.ClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Back button in the layout. It delegates to onBackPressed so it behaves exactly like the system
 * back key.
 */
class AccessibilityPermissionProcessActivity$8 implements View.OnClickListener {
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_0;
    final /* synthetic */ AccessibilityPermissionProcessActivity val$activity;

    static {
        // The static join-point part must exist before any onClick builds a JoinPoint from it.
        ajc$preClinit();
    }

    AccessibilityPermissionProcessActivity$8(AccessibilityPermissionProcessActivity accessibilityPermissionProcessActivity) {
        this.val$activity = accessibilityPermissionProcessActivity;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("AccessibilityPermissionProcessActivity.java", AccessibilityPermissionProcessActivity$8.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.permission.AccessibilityPermissionProcessActivity$8", "android.view.View", "v", "", "void"), 300);
    }

    static final void onClick_aroundBody0(AccessibilityPermissionProcessActivity$8 ajc$this, View v, JoinPoint joinPoint) {
        ajc$this.val$activity.onBackPressed();
    }

    public void onClick(View v) {
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, v);
        ClickAspect aspectOf = ClickAspect.aspectOf();
        Object[] objArr = new Object[]{this, v, makeJP};
        // The body runs only if the aspect's around advice proceeds with this closure.
        aspectOf.aspectViewOnClick(new AccessibilityPermissionProcessActivity$8$AjcClosure1(objArr).linkClosureAndJoinPoint(69648));
    }
}
