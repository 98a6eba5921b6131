package com.daltedex.permission;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Bridges the click aspect to SettingsGuideDismissClickListener's handler body, with the state
 * the listener packed.
 */
public class SettingsGuideDismissClickClosure extends AroundClosure {

    public SettingsGuideDismissClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Casts follow onClick's packing order: listener, view, join point.
        SettingsGuideDismissClickListener.onClickBody((SettingsGuideDismissClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
