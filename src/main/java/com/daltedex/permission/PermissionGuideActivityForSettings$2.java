package com.daltedex.permission;

import android.view.View;

import com.daltedex.dialer.base.stat.StatRecorder;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

/**
 * Listener that starts the settings flow for one permission, captured at construction.
 */
class PermissionGuideActivityForSettings$2 implements View.OnClickListener {

    final /* synthetic */ String permission;
    final PermissionGuideActivityForSettings outer;
    private static /* synthetic */ JoinPoint.StaticPart clickJoinPoint;

    /* synthetic */ static void initJoinPoints() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("PermissionGuideActivityForSettings.java", PermissionGuideActivityForSettings$2.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.permission.PermissionGuideActivityForSettings$2", "android.view.View", "v", "", "void"), 176);
    }

    PermissionGuideActivityForSettings$2(PermissionGuideActivityForSettings outer, String permission) {
        this.outer = outer;
        this.permission = permission;
    }

    /* synthetic */ static final void onClickBody(PermissionGuideActivityForSettings$2 nestHost, android.view.View v,
                                                  org.aspectj.lang.JoinPoint joinPoint) {
        // mSuccess is set true before the attempt, so the check below reads false only if
        // something cleared it during this call.
        nestHost.outer.mSuccess = true;
        // mTraceStartActivity is true only while generateButtonFunction runs, and it is reset
        // right after.
        nestHost.outer.mTraceStartActivity = true;
        nestHost.outer.mPermissionGuideStrategy.generateButtonFunction(nestHost.permission, false);
        // Reset before the failure branch, so later activity starts are not traced as this
        // attempt.
        nestHost.outer.mTraceStartActivity = false;
        if (!nestHost.outer.mSuccess) {
            // On failure, posts a follow-up on mH 2000 ms later and records mExceptionMsg as the
            // failure reason under path_permission.
            nestHost.outer.mH.postDelayed(new PermissionGuideActivityForSettings$2$1(nestHost), 2000);
            Map<String, Object> params = new HashMap<>();
            params.put("event", "event_permission_guide_activity_for_settings");
            params.put("start_permission_activity_fail", nestHost.outer.mExceptionMsg);
            StatRecorder.record("path_permission", params);
        }
    }

    public void onClick(android.view.View v) {
        // The click tracker wraps the handler body
        org.aspectj.lang.JoinPoint linkClosureAndJoinPoint = org.aspectj.runtime.reflect.Factory.makeJP(clickJoinPoint, this, this, v);
        com.cloud.autotrack.tracer.aspect.ClickAspect aspectOf = com.cloud.autotrack.tracer.aspect.ClickAspect.aspectOf();
        org.aspectj.runtime.internal.AroundClosure pointCut = new PermissionGuideActivityForSettings$2$AjcClosure1(new Object[]{this, v, linkClosureAndJoinPoint});
        aspectOf.aspectViewOnClick(pointCut.linkClosureAndJoinPoint(69648));
    }

    static {
        initJoinPoints();
    }

}
