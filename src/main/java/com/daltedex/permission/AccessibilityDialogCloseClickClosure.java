package com.daltedex.permission;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure that runs the body of AccessibilityDialogCloseClickListener.onClick once ClickAspect
 * lets the click through.
 */
public class AccessibilityDialogCloseClickClosure extends AroundClosure {
    public AccessibilityDialogCloseClickClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts depend on the state order built in onClick: [listener, view, join point].
        AccessibilityDialogCloseClickListener.onClick_aroundBody0((AccessibilityDialogCloseClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        // onClick returns void, so the closure has nothing to hand back.
        return null;
    }
}
