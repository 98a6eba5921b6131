package com.daltedex.permission;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Bridges the click aspect to PermissionListItemView$1's handler body, with the state the listener
 * packed.
 */
public class PermissionListItemView$1$AjcClosure1 extends AroundClosure {

    public PermissionListItemView$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Index order must match onClick's packing: listener, view, join point.
        PermissionListItemView$1.onClickBody((PermissionListItemView$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
