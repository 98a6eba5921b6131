/*
 * Carries one click's listener, View and JoinPoint, so that proceeding on the linked join point
 * runs the exit listener's click body with them.
 */
package com.daltedex.permission;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PermissionGuideExitClickClosure extends AroundClosure {

    public PermissionGuideExitClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts rely on the slot order built in onClick. The args array is not read.
        PermissionGuideExitClickListener.onClickBody(
                (PermissionGuideExitClickListener) state[0],
                (View) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
