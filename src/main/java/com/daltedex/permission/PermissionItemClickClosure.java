package com.daltedex.permission;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Bridges the click aspect to PermissionItemClickListener's handler body, with the state the listener
 * packed.
 */
public class PermissionItemClickClosure extends AroundClosure {

    public PermissionItemClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Index order must match onClick's packing: listener, view, join point.
        PermissionItemClickListener.onClickBody((PermissionItemClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
