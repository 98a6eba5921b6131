package com.daltedex.permission;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Bridges the click aspect to PermissionGuideHalfAutoActivity$1's handler body, with the state the
 * listener packed.
 */
public class PermissionGuideHalfAutoActivity$1$AjcClosure1 extends AroundClosure {

    public PermissionGuideHalfAutoActivity$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Reads state in onClick's packing order: listener, view, join point. The order must stay
        // in sync.
        PermissionGuideHalfAutoActivity$1.onClickBody((PermissionGuideHalfAutoActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
