/*
 * Asks PermissionGuideHalfAutoActivity to confirm exit when a view is clicked, with the click
 * routed through the click-tracking aspect. onClick packs this listener, the view and a fresh join
 * point into a HalfAutoExitClickClosure and hands the linked closure to ClickAspect. The closure's
 * run then calls onClickBody, which does the real work.
 */
package com.daltedex.permission;

import android.view.View;

import org.aspectj.lang.JoinPoint;

class HalfAutoExitClickListener implements View.OnClickListener {

    /**
     * Shared by all instances. The static initializer sets it once when the class loads, so it is
     * non-null before any onClick can build a join point from it.
     */
    private static JoinPoint.StaticPart clickJoinPoint;
    final PermissionGuideHalfAutoActivity outer;

    static void initJoinPoints() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("PermissionGuideHalfAutoActivity.java", HalfAutoExitClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.permission.PermissionGuideHalfAutoActivity$1", "android.view.View", "v", "", "void"), 247);
    }

    HalfAutoExitClickListener(PermissionGuideHalfAutoActivity outer) {
        this.outer = outer;
    }

    static final void onClickBody(HalfAutoExitClickListener listener, android.view.View v,
                                                  org.aspectj.lang.JoinPoint joinPoint) {
        listener.outer.confirmExit();
    }

    public void onClick(android.view.View v) {
        // The click tracker wraps the handler body
        org.aspectj.lang.JoinPoint linkClosureAndJoinPoint = org.aspectj.runtime.reflect.Factory.makeJP(clickJoinPoint, this, this, v);
        com.cloud.autotrack.tracer.aspect.ClickAspect aspectOf = com.cloud.autotrack.tracer.aspect.ClickAspect.aspectOf();
        org.aspectj.runtime.internal.AroundClosure pointCut = new HalfAutoExitClickClosure(new Object[]{this, v, linkClosureAndJoinPoint});
        // onClickBody is reached only through the closure's run, so confirmExit happens only if
        // the aspect proceeds with this join point.
        aspectOf.aspectViewOnClick(pointCut.linkClosureAndJoinPoint(69648));
    }

    static {
        initJoinPoints();
    }

}
