/*
 * Makes a click on the AccessibilityPermissionProcessActivity back view act like the back key.
 * onClick wraps the listener, view and join point in an AccessibilityBackClickClosure for
 * ClickAspect, and when the aspect runs it, onClick_aroundBody0 calls the activity's
 * onBackPressed.
 */
package com.daltedex.permission;

import android.view.View;

import com.cloud.autotrack.tracer.aspect.ClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class AccessibilityBackClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0;
    final AccessibilityPermissionProcessActivity activity;

    static {
        // Builds the join point static part at class load, before any onClick can read it.
        ajc$preClinit();
    }

    AccessibilityBackClickListener(AccessibilityPermissionProcessActivity activity) {
        this.activity = activity;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("AccessibilityPermissionProcessActivity.java", AccessibilityBackClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.permission.AccessibilityPermissionProcessActivity$8", "android.view.View", "v", "", "void"), 300);
    }

    static final void onClick_aroundBody0(AccessibilityBackClickListener listener, View v, JoinPoint joinPoint) {
        listener.activity.onBackPressed();
    }

    public void onClick(View v) {
        // Made for each click, with this listener as both this and target and v as the argument.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        ClickAspect aspectOf = ClickAspect.aspectOf();
        Object[] state = new Object[]{this, v, joinPoint};
        aspectOf.aspectViewOnClick(new AccessibilityBackClickClosure(state).linkClosureAndJoinPoint(69648));
    }
}
