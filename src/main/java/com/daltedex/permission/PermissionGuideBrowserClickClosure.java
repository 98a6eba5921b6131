/*
 * Stores one click's listener, View and JoinPoint, so that proceeding on the linked join point
 * runs the browser listener's click body with those values.
 */
package com.daltedex.permission;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PermissionGuideBrowserClickClosure extends AroundClosure {

    public PermissionGuideBrowserClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts rely on the slot order set in onClick. The args array is ignored.
        PermissionGuideBrowserClickListener.onClickBody(
                (PermissionGuideBrowserClickListener) state[0],
                (View) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
