package com.daltedex.permission;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Bridges the click aspect to PermissionGuideActivityForSettings$2's handler body, with the state
 * the listener packed.
 */
public class PermissionGuideActivityForSettings$2$AjcClosure1 extends AroundClosure {
    public PermissionGuideActivityForSettings$2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Casts depend on the packing order in onClick: listener, view, join point.
        PermissionGuideActivityForSettings$2.onClickBody((PermissionGuideActivityForSettings$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
