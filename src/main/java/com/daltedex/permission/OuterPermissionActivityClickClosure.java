/*
 * Holds one click's listener, clicked View and JoinPoint, so that proceeding on the linked join
 * point runs that listener's click body with them.
 */
package com.daltedex.permission;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OuterPermissionActivityClickClosure extends AroundClosure {

    public OuterPermissionActivityClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts depend on the slot order set in onClick: listener, then View, then JoinPoint.
        // The args parameter is not used.
        OuterPermissionActivityClickListener.onClickBody(
                (OuterPermissionActivityClickListener) state[0],
                (View) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
