package com.daltedex.permission;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Bridges the click aspect to SettingsGuideCloseClickListener's handler body. The listener
 * builds it with its state array.
 */
public class SettingsGuideCloseClickClosure extends AroundClosure {

    public SettingsGuideCloseClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Reads state in the order onClick packed it: listener, clicked view, join point.
        // Reordering either side breaks the casts.
        SettingsGuideCloseClickListener.onClickBody((SettingsGuideCloseClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        // The handler is void, so the closure has nothing to return.
        return null;
    }
}
