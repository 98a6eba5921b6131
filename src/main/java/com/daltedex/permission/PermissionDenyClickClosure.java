/*
 * Packs one click's listener, View and JoinPoint into the state array, so that proceeding on the
 * linked join point runs the deny listener's click body.
 */
package com.daltedex.permission;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PermissionDenyClickClosure extends AroundClosure {

    public PermissionDenyClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts follow the slot order set in onClick. The args array is not read.
        PermissionDenyClickListener.onClickBody(
                (PermissionDenyClickListener) state[0],
                (View) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
