package com.daltedex.permission;

import android.text.TextUtils;
import android.view.View;

import org.aspectj.lang.JoinPoint;

/**
 * Item listener for the half-auto guide. It passes the clicked view on to doClickView.
 */
class PermissionGuideHalfAutoActivity$3 implements View.OnClickListener {

    private static /* synthetic */ JoinPoint.StaticPart clickJoinPoint;
    final PermissionGuideHalfAutoActivity outer;

    /* synthetic */ static void initJoinPoints() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("PermissionGuideHalfAutoActivity.java", PermissionGuideHalfAutoActivity$3.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.permission.PermissionGuideHalfAutoActivity$3", "android.view.View", "v", "", "void"), 495);
    }

    PermissionGuideHalfAutoActivity$3(PermissionGuideHalfAutoActivity outer) {
        this.outer = outer;
    }

    /* synthetic */ static final void onClickBody(PermissionGuideHalfAutoActivity$3 nestHost, android.view.View v,
                                                  org.aspectj.lang.JoinPoint joinPoint) {
        // Clicks are dropped while isItemCanClick is false, unless clickedPermission equals
        // "activation_permission". TextUtils.equals treats a null clickedPermission as no match.
        if (!(nestHost.outer.isItemCanClick || TextUtils.equals(nestHost.outer.clickedPermission, "activation_permission"))) {
            return;
        }

        // The clicked view is passed on so doClickView can tell which item fired.
        nestHost.outer.doClickView(v);
    }

    public void onClick(android.view.View v) {
        // The click tracker wraps the handler body
        org.aspectj.lang.JoinPoint linkClosureAndJoinPoint = org.aspectj.runtime.reflect.Factory.makeJP(clickJoinPoint, this, this, v);
        com.cloud.autotrack.tracer.aspect.ClickAspect aspectOf = com.cloud.autotrack.tracer.aspect.ClickAspect.aspectOf();
        org.aspectj.runtime.internal.AroundClosure pointCut = new PermissionGuideHalfAutoActivity$3$AjcClosure1(new Object[]{this, v, linkClosureAndJoinPoint});
        aspectOf.aspectViewOnClick(pointCut.linkClosureAndJoinPoint(69648));
    }

    static {
        initJoinPoints();
    }

}
