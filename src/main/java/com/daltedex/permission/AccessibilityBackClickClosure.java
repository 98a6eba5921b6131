package com.daltedex.permission;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure that runs the body of AccessibilityBackClickListener.onClick once ClickAspect
 * lets the click through.
 */
public class AccessibilityBackClickClosure extends AroundClosure {
    public AccessibilityBackClickClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts depend on the state order built in onClick: [listener, view, join point].
        AccessibilityBackClickListener.onClick_aroundBody0((AccessibilityBackClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        // onClick returns void, so the closure has nothing to hand back.
        return null;
    }
}
