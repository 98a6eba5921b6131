package com.daltedex.permission;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Bridges the click aspect to HalfAutoExitClickListener's handler body, with the state the
 * listener packed.
 */
public class HalfAutoExitClickClosure extends AroundClosure {

    public HalfAutoExitClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Reads state in onClick's packing order: listener, view, join point. The order must stay
        // in sync.
        HalfAutoExitClickListener.onClickBody((HalfAutoExitClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
