/*
 * Carries one click's listener, View and JoinPoint in the state array, so that proceeding on the
 * linked join point runs the two-step listener's click body with those values.
 */
package com.daltedex.permission;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OuterTwoStepPermissionActivityClickClosure extends AroundClosure {

    public OuterTwoStepPermissionActivityClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts rely on the slot order built in onClick: listener, View, JoinPoint. The args
        // array is ignored.
        OuterTwoStepPermissionActivityClickListener.onClickBody(
                (OuterTwoStepPermissionActivityClickListener) state[0],
                (View) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
