package com.daltedex.permission;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Bridges the click aspect to HalfAutoItemClickListener's handler body, with the state the
 * listener packed.
 */
public class HalfAutoItemClickClosure extends AroundClosure {

    public HalfAutoItemClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Casts depend on onClick's packing order: listener, view, join point.
        HalfAutoItemClickListener.onClickBody((HalfAutoItemClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
