package com.daltedex.permission;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Bridges the click aspect to PermissionGuideActivityForSettings$4's handler body, with the state
 * the listener packed.
 */
public class PermissionGuideActivityForSettings$4$AjcClosure1 extends AroundClosure {

    public PermissionGuideActivityForSettings$4$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Casts follow onClick's packing order: listener, view, join point.
        PermissionGuideActivityForSettings$4.onClickBody((PermissionGuideActivityForSettings$4) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
