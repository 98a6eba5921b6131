package com.daltedex.permission;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Bridges the click aspect to SettingsGuideButtonClickListener's handler body, with the state
 * the listener packed.
 */
public class SettingsGuideButtonClickClosure extends AroundClosure {
    public SettingsGuideButtonClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Casts depend on the packing order in onClick: listener, view, join point.
        SettingsGuideButtonClickListener.onClickBody((SettingsGuideButtonClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
