package com.daltedex.permission;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Bridges the click aspect to PermissionGuideActivityForSettings$3's handler body, with the state
 * the listener packed.
 */
public class PermissionGuideActivityForSettings$3$AjcClosure1 extends AroundClosure {

    public PermissionGuideActivityForSettings$3$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Index order must match onClick's packing: listener, view, join point.
        PermissionGuideActivityForSettings$3.onClickBody((PermissionGuideActivityForSettings$3) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
