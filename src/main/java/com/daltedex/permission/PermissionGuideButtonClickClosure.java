/*
 * Keeps one click's listener, View and JoinPoint, so that proceeding on the linked join point runs
 * the guide button listener's click body with them.
 */
package com.daltedex.permission;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PermissionGuideButtonClickClosure extends AroundClosure {

    public PermissionGuideButtonClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts follow the slot order built in onClick. The args array is unused.
        PermissionGuideButtonClickListener.onClickBody(
                (PermissionGuideButtonClickListener) state[0],
                (View) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
