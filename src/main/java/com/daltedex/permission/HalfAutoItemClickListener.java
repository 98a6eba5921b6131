/*
 * Forwards item clicks on PermissionGuideHalfAutoActivity to its doClickView, but only while the
 * activity allows it. Like the other guide listeners, onClick wraps itself, the view and a join
 * point in a HalfAutoItemClickClosure and passes it to ClickAspect. The closure's run calls
 * onClickBody, where the gate and the forwarding live.
 */
package com.daltedex.permission;

import android.text.TextUtils;
import android.view.View;

import org.aspectj.lang.JoinPoint;

class HalfAutoItemClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart clickJoinPoint;
    final PermissionGuideHalfAutoActivity outer;

    static void initJoinPoints() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("PermissionGuideHalfAutoActivity.java", HalfAutoItemClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.permission.PermissionGuideHalfAutoActivity$3", "android.view.View", "v", "", "void"), 495);
    }

    HalfAutoItemClickListener(PermissionGuideHalfAutoActivity outer) {
        this.outer = outer;
    }

    static final void onClickBody(HalfAutoItemClickListener listener, android.view.View v,
                                                  org.aspectj.lang.JoinPoint joinPoint) {
        // A click passes when isItemCanClick is true, or when clickedPermission equals
        // "activation_permission" even though items are locked. TextUtils.equals treats a null
        // clickedPermission as unequal, so null with isItemCanClick false drops the click.
        if (!(listener.outer.isItemCanClick || TextUtils.equals(listener.outer.clickedPermission, "activation_permission"))) {
            return;
        }

        listener.outer.doClickView(v);
    }

    public void onClick(android.view.View v) {
        // The click tracker wraps the handler body
        org.aspectj.lang.JoinPoint linkClosureAndJoinPoint = org.aspectj.runtime.reflect.Factory.makeJP(clickJoinPoint, this, this, v);
        com.cloud.autotrack.tracer.aspect.ClickAspect aspectOf = com.cloud.autotrack.tracer.aspect.ClickAspect.aspectOf();
        org.aspectj.runtime.internal.AroundClosure pointCut = new HalfAutoItemClickClosure(new Object[]{this, v, linkClosureAndJoinPoint});
        // The gate in onClickBody runs only if the aspect proceeds with the join point.
        aspectOf.aspectViewOnClick(pointCut.linkClosureAndJoinPoint(69648));
    }

    static {
        initJoinPoints();
    }

}
