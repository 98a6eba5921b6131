/*
 * Dismisses a TDialog when one of its views is clicked. Unlike the other guide listeners, it holds
 * the dialog itself rather than an activity. onClick wraps the click in a
 * SettingsGuideDismissClickClosure for ClickAspect, and the closure's run is what reaches
 * onClickBody.
 */
package com.daltedex.permission;

import android.view.View;

import com.daltedex.dialer.base.ui.TDialog;

import org.aspectj.lang.JoinPoint;

final class SettingsGuideDismissClickListener implements View.OnClickListener {

    /**
     * Bound at construction, so one listener instance closes exactly one dialog.
     */
    final TDialog dialog;

    private static JoinPoint.StaticPart clickJoinPoint;

    static void initJoinPoints() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("PermissionGuideActivityForSettings.java", SettingsGuideDismissClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.permission.PermissionGuideActivityForSettings$4", "android.view.View", "v", "", "void"), 293);
    }

    SettingsGuideDismissClickListener(TDialog dialog) {
        this.dialog = dialog;
    }

    static final void onClickBody(SettingsGuideDismissClickListener listener, android.view.View v,
                                                  org.aspectj.lang.JoinPoint joinPoint) {
        // The dismissal happens only when the aspect proceeds with the join point built in
        // onClick.
        listener.dialog.dismiss();
    }

    public void onClick(android.view.View v) {
        // The click tracker wraps the handler body
        org.aspectj.lang.JoinPoint linkClosureAndJoinPoint = org.aspectj.runtime.reflect.Factory.makeJP(clickJoinPoint, this, this, v);
        com.cloud.autotrack.tracer.aspect.ClickAspect aspectOf = com.cloud.autotrack.tracer.aspect.ClickAspect.aspectOf();
        org.aspectj.runtime.internal.AroundClosure pointCut = new SettingsGuideDismissClickClosure(new Object[]{this, v, linkClosureAndJoinPoint});
        aspectOf.aspectViewOnClick(pointCut.linkClosureAndJoinPoint(69648));
    }

    static {
        // Assigns clickJoinPoint when the class loads. Without it, makeJP in onClick would be
        // given a null static part.
        initJoinPoints();
    }

}
