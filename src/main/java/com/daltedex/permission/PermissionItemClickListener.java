/*
 * Handles a click on one permission row of PermissionListItemView, tied to the permission string
 * given at construction. onClick wraps the click in a PermissionItemClickClosure for ClickAspect,
 * and the closure's run calls onClickBody. The body marks that permission as done in preferences,
 * records a "path_permission" statistic and then asks the row's strategy to run the button action
 * for the permission.
 */
package com.daltedex.permission;

import android.view.View;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.permission.utils.PrefUtil;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

class PermissionItemClickListener implements View.OnClickListener {

    /**
     * Bound once per listener, so every click from one instance concerns the same permission. It
     * feeds the preference key, the stat params and the strategy call alike.
     */
    final String permission;
    final PermissionListItemView outer;
    private static JoinPoint.StaticPart clickJoinPoint;

    static void initJoinPoints() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("PermissionListItemView.java", PermissionItemClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.permission.PermissionListItemView$1", "android.view.View", "v", "", "void"), 99);
    }

    PermissionItemClickListener(PermissionListItemView outer, String permission) {
        this.outer = outer;
        this.permission = permission;
    }

    static final void onClickBody(PermissionItemClickListener listener, android.view.View v,
                                                  org.aspectj.lang.JoinPoint joinPoint) {
        // For permission "x" the key is "done_setted_x". It is written before the strategy call,
        // so it stays set even if that call throws.
        PrefUtil.setKey("done_setted_" + listener.permission, true);
        Map<String, Object> params = new HashMap<>();
        params.put("event", "event_accessiblity_guide_hand_open");
        params.put("permission", listener.permission);
        // The event name and the permission go into a fresh map on each click, so no state carries
        // between records.
        StatRecorder.record("path_permission", params);
        listener.outer.mStrategy.generateButtonFunction(listener.permission, false);
    }

    public void onClick(android.view.View v) {
        // The click tracker wraps the handler body
        org.aspectj.lang.JoinPoint linkClosureAndJoinPoint = org.aspectj.runtime.reflect.Factory.makeJP(clickJoinPoint, this, this, v);
        com.cloud.autotrack.tracer.aspect.ClickAspect aspectOf = com.cloud.autotrack.tracer.aspect.ClickAspect.aspectOf();
        org.aspectj.runtime.internal.AroundClosure pointCut = new PermissionItemClickClosure(new Object[]{this, v, linkClosureAndJoinPoint});
        aspectOf.aspectViewOnClick(pointCut.linkClosureAndJoinPoint(69648));
    }

    static {
        initJoinPoints();
    }

}
