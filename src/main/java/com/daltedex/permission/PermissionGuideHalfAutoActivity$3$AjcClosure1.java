package com.daltedex.permission;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Bridges the click aspect to PermissionGuideHalfAutoActivity$3's handler body, with the state the
 * listener packed.
 */
public class PermissionGuideHalfAutoActivity$3$AjcClosure1 extends AroundClosure {

    public PermissionGuideHalfAutoActivity$3$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Casts depend on onClick's packing order: listener, view, join point.
        PermissionGuideHalfAutoActivity$3.onClickBody((PermissionGuideHalfAutoActivity$3) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
