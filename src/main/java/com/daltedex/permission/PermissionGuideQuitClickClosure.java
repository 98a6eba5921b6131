/*
 * Packs one click's listener, View and JoinPoint into the state array, so that proceeding on the
 * linked join point runs the quit listener's click body.
 */
package com.daltedex.permission;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PermissionGuideQuitClickClosure extends AroundClosure {

    public PermissionGuideQuitClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts follow the slot order built in onClick. The args array is unused.
        PermissionGuideQuitClickListener.onClickBody(
                (PermissionGuideQuitClickListener) state[0],
                (View) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
