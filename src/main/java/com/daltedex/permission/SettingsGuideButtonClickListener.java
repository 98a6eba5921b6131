/*
 * Runs the settings-guide strategy's button action for one permission and checks afterwards
 * whether it succeeded, using flags on PermissionGuideActivityForSettings. The click goes through
 * ClickAspect via a SettingsGuideButtonClickClosure, whose run calls onClickBody. The body sets
 * mSuccess to true and raises mTraceStartActivity only around the strategy call. If mSuccess is
 * false afterwards, it posts SettingsGuideStartFailedRunnable on mH two seconds later and records
 * the failure with mExceptionMsg.
 */
package com.daltedex.permission;

import android.view.View;

import com.daltedex.dialer.base.stat.StatRecorder;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

class SettingsGuideButtonClickListener implements View.OnClickListener {

    final String permission;
    final PermissionGuideActivityForSettings outer;
    private static JoinPoint.StaticPart clickJoinPoint;

    static void initJoinPoints() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("PermissionGuideActivityForSettings.java", SettingsGuideButtonClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.permission.PermissionGuideActivityForSettings$2", "android.view.View", "v", "", "void"), 176);
    }

    SettingsGuideButtonClickListener(PermissionGuideActivityForSettings outer, String permission) {
        this.outer = outer;
        this.permission = permission;
    }

    static final void onClickBody(SettingsGuideButtonClickListener listener, android.view.View v,
                                                  org.aspectj.lang.JoinPoint joinPoint) {
        // The reset to true keeps a false left by an earlier click from counting as a failure this
        // time. Only a false seen after this call triggers the failure path.
        listener.outer.mSuccess = true;
        // The raise at this line and the lowering after the call mean the flag is true only for
        // the duration of generateButtonFunction, and it is false again before mSuccess is read.
        listener.outer.mTraceStartActivity = true;
        listener.outer.mPermissionGuideStrategy.generateButtonFunction(listener.permission, false);
        listener.outer.mTraceStartActivity = false;
        if (!listener.outer.mSuccess) {
            // The runnable runs on mH roughly 2000 ms later. The statistic below is recorded
            // immediately, and it carries whatever mExceptionMsg holds at this point.
            listener.outer.mH.postDelayed(new SettingsGuideStartFailedRunnable(listener), 2000);
            Map<String, Object> params = new HashMap<>();
            params.put("event", "event_permission_guide_activity_for_settings");
            params.put("start_permission_activity_fail", listener.outer.mExceptionMsg);
            StatRecorder.record("path_permission", params);
        }
    }

    public void onClick(android.view.View v) {
        // The click tracker wraps the handler body
        org.aspectj.lang.JoinPoint linkClosureAndJoinPoint = org.aspectj.runtime.reflect.Factory.makeJP(clickJoinPoint, this, this, v);
        com.cloud.autotrack.tracer.aspect.ClickAspect aspectOf = com.cloud.autotrack.tracer.aspect.ClickAspect.aspectOf();
        org.aspectj.runtime.internal.AroundClosure pointCut = new SettingsGuideButtonClickClosure(new Object[]{this, v, linkClosureAndJoinPoint});
        aspectOf.aspectViewOnClick(pointCut.linkClosureAndJoinPoint(69648));
    }

    static {
        initJoinPoints();
    }

}
