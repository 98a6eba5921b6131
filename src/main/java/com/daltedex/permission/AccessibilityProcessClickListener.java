/*
 * Handles the main button of AccessibilityPermissionProcessActivity after ClickAspect sees the
 * click. onClick wraps the listener, view and join point in an AccessibilityProcessClickClosure,
 * and running it calls onClick_aroundBody0. That body reads the activity's permission list,
 * strategy and flags to either finish the activity or open the accessibility guide.
 */
package com.daltedex.permission;

import android.content.Intent;
import android.view.View;

import com.cloud.autotrack.tracer.aspect.ClickAspect;
import com.daltedex.base.tplog.TLog;
import com.daltedex.dialer.base.stat.StatRecorder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class AccessibilityProcessClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0;
    final AccessibilityPermissionProcessActivity activity;

    static {
        ajc$preClinit();
    }

    AccessibilityProcessClickListener(AccessibilityPermissionProcessActivity activity) {
        this.activity = activity;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("AccessibilityPermissionProcessActivity.java", AccessibilityProcessClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.permission.AccessibilityPermissionProcessActivity$7", "android.view.View", "v", "", "void"), 276);
    }

    static final void onClick_aroundBody0(AccessibilityProcessClickListener listener, View v, JoinPoint joinPoint) {
        // Logs the list at error level, using its toString.
        TLog.e(listener.activity.TAG, "mPermissionList = " + listener.activity.mPermissionList);
        // If the strategy reports every listed permission as enabled, the screen closes and the
        // guide is skipped.
        if (listener.activity.mStrategy.allPermissionEnable(listener.activity.mPermissionList)) {
            listener.activity.finish();
            return;
        }
        // When not all permissions are enabled and hasFaildPermission is true, the click does
        // nothing.
        if (!listener.activity.hasFaildPermission) {
            // mStartGuide is set before the guide activity is started, and the stat event is
            // recorded after.
            listener.activity.mStartGuide = true;
            listener.activity.startActivity(new Intent(listener.activity, PermissionAccessibilityGuide.class));
            StatRecorder.recordEvent("path_permission", "event_accessiblity_guide_click");
        }
    }

    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        ClickAspect aspectOf = ClickAspect.aspectOf();
        Object[] state = new Object[]{this, v, joinPoint};
        aspectOf.aspectViewOnClick(new AccessibilityProcessClickClosure(state).linkClosureAndJoinPoint(69648));
    }
}
