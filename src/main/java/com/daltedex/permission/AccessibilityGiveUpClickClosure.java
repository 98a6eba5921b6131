package com.daltedex.permission;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure that runs the body of AccessibilityGiveUpClickListener.onClick once ClickAspect
 * lets the click through.
 */
public class AccessibilityGiveUpClickClosure extends AroundClosure {
    public AccessibilityGiveUpClickClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts depend on the state order built in onClick: [listener, view, join point].
        AccessibilityGiveUpClickListener.onClick_aroundBody0((AccessibilityGiveUpClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        // onClick returns void, so the closure has nothing to hand back.
        return null;
    }
}
