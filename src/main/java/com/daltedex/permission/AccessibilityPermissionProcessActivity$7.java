package com.daltedex.permission;

import android.content.Intent;
import android.view.View;

import com.cloud.autotrack.tracer.aspect.ClickAspect;
import com.daltedex.base.tplog.TLog;
import com.daltedex.dialer.base.stat.StatRecorder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Main action button. It finishes once every listed permission is on, and otherwise opens the
 * accessibility guide.
 */
class AccessibilityPermissionProcessActivity$7 implements View.OnClickListener {
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_0;
    final /* synthetic */ AccessibilityPermissionProcessActivity val$activity;

    static {
        // The static join-point part must exist before any onClick builds a JoinPoint from it.
        ajc$preClinit();
    }

    AccessibilityPermissionProcessActivity$7(AccessibilityPermissionProcessActivity accessibilityPermissionProcessActivity) {
        this.val$activity = accessibilityPermissionProcessActivity;
    }

    private static /* synthetic */ void ajc$preClinit() {
        Factory factory = new Factory("AccessibilityPermissionProcessActivity.java", AccessibilityPermissionProcessActivity$7.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.permission.AccessibilityPermissionProcessActivity$7", "android.view.View", "v", "", "void"), 276);
    }

    static final void onClick_aroundBody0(AccessibilityPermissionProcessActivity$7 ajc$this, View v, JoinPoint joinPoint) {
        TLog.e(ajc$this.val$activity.TAG, "mPermissionList = " + ajc$this.val$activity.mPermissionList);
        // When the strategy reports all permissions in mPermissionList as enabled, nothing is left
        // to guide, so the screen closes.
        if (ajc$this.val$activity.mStrategy.allPermissionEnable(ajc$this.val$activity.mPermissionList)) {
            ajc$this.val$activity.finish();
            return;
        }
        // If a permission has already failed, the click does nothing. The guide is neither opened
        // nor recorded.
        if (!ajc$this.val$activity.hasFaildPermission) {
            ajc$this.val$activity.mStartGuide = true;
            ajc$this.val$activity.startActivity(new Intent(ajc$this.val$activity, PermissionAccessibilityGuide.class));
            StatRecorder.recordEvent("path_permission", "event_accessiblity_guide_click");
        }
    }

    public void onClick(View v) {
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, v);
        ClickAspect aspectOf = ClickAspect.aspectOf();
        Object[] objArr = new Object[]{this, v, makeJP};
        // The body runs only if the aspect's around advice proceeds with this closure.
        aspectOf.aspectViewOnClick(new AccessibilityPermissionProcessActivity$7$AjcClosure1(objArr).linkClosureAndJoinPoint(69648));
    }
}
