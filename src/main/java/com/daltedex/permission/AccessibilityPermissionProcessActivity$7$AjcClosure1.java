package com.daltedex.permission;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure that runs the body of AccessibilityPermissionProcessActivity$7.onClick once ClickAspect
 * lets the click through.
 */
public class AccessibilityPermissionProcessActivity$7$AjcClosure1 extends AroundClosure {
    public AccessibilityPermissionProcessActivity$7$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] objArr = this.state;
        // The casts depend on the state order built in onClick: [listener, view, join point].
        AccessibilityPermissionProcessActivity$7.onClick_aroundBody0((AccessibilityPermissionProcessActivity$7) objArr[0], (View) objArr[1], (JoinPoint) objArr[2]);
        // onClick returns void, so the closure has nothing to hand back.
        return null;
    }
}
