package com.daltedex.permission;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure that runs the body of AccessibilityAcceptClickListener.onClick once ClickAspect
 * lets the click through.
 */
public class AccessibilityAcceptClickClosure extends AroundClosure {
    public AccessibilityAcceptClickClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts depend on the state order built in onClick: [listener, view, join point].
        AccessibilityAcceptClickListener.onClick_aroundBody0((AccessibilityAcceptClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        // onClick returns void, so the closure has nothing to hand back.
        return null;
    }
}
