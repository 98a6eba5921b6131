/*
 * Closes PermissionGuideActivityForSettings when a view is clicked. onClick wraps the click in a
 * SettingsGuideCloseClickClosure for ClickAspect, and the closure's run calls onClickBody, which
 * calls finish on the outer activity.
 */
package com.daltedex.permission;

import android.view.View;

import org.aspectj.lang.JoinPoint;

class SettingsGuideCloseClickListener implements View.OnClickListener {

    /**
     * Static and shared across instances. The static initializer assigns it when the class loads,
     * before any click can reach onClick.
     */
    private static JoinPoint.StaticPart clickJoinPoint;
    final PermissionGuideActivityForSettings outer;

    static void initJoinPoints() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("PermissionGuideActivityForSettings.java", SettingsGuideCloseClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.permission.PermissionGuideActivityForSettings$1", "android.view.View", "v", "", "void"), 100);
    }

    SettingsGuideCloseClickListener(PermissionGuideActivityForSettings outer) {
        this.outer = outer;
    }

    static final void onClickBody(SettingsGuideCloseClickListener listener, android.view.View v,
                                                  org.aspectj.lang.JoinPoint joinPoint) {
        // The activity closes only if the aspect proceeds with the join point, since this body is
        // reached solely through the closure's run.
        listener.outer.finish();
    }

    public void onClick(android.view.View v) {
        // The click tracker wraps the handler body
        org.aspectj.lang.JoinPoint linkClosureAndJoinPoint = org.aspectj.runtime.reflect.Factory.makeJP(clickJoinPoint, this, this, v);
        com.cloud.autotrack.tracer.aspect.ClickAspect aspectOf = com.cloud.autotrack.tracer.aspect.ClickAspect.aspectOf();
        org.aspectj.runtime.internal.AroundClosure pointCut = new SettingsGuideCloseClickClosure(new Object[]{this, v, linkClosureAndJoinPoint});
        // Each click builds a new join point and closure holding this listener and the clicked
        // view, so no per-click state is kept between clicks.
        aspectOf.aspectViewOnClick(pointCut.linkClosureAndJoinPoint(69648));
    }

    static {
        initJoinPoints();
    }

}
