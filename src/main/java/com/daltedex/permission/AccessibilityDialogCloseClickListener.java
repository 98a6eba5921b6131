/*
 * Closes a TDialog shown by AccessibilityPermissionProcessActivity when its close view is clicked.
 * onClick hands the listener, view and join point to ClickAspect inside an
 * AccessibilityDialogCloseClickClosure, and when the aspect runs the closure, onClick_aroundBody0
 * dismisses the dialog captured at construction.
 */
package com.daltedex.permission;

import android.view.View;

import com.cloud.autotrack.tracer.aspect.ClickAspect;
import com.daltedex.dialer.base.ui.TDialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class AccessibilityDialogCloseClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0;
    final AccessibilityPermissionProcessActivity activity;
    /**
     * Fixed when the listener is made, so a listener only ever closes the one dialog it was built
     * with.
     */
    final TDialog dialog;

    static {
        ajc$preClinit();
    }

    AccessibilityDialogCloseClickListener(AccessibilityPermissionProcessActivity activity, TDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("AccessibilityPermissionProcessActivity.java", AccessibilityDialogCloseClickListener.class);
        // Built once from the static block; the static part names
        // AccessibilityPermissionProcessActivity$5 as the method's declaring type.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.permission.AccessibilityPermissionProcessActivity$5", "android.view.View", "v", "", "void"), 195);
    }

    static final void onClick_aroundBody0(AccessibilityDialogCloseClickListener listener, View v, JoinPoint joinPoint) {
        listener.dialog.dismiss();
    }

    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        ClickAspect aspectOf = ClickAspect.aspectOf();
        Object[] state = new Object[]{this, v, joinPoint};
        aspectOf.aspectViewOnClick(new AccessibilityDialogCloseClickClosure(state).linkClosureAndJoinPoint(69648));
    }
}
