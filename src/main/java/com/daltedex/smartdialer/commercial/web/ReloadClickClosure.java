/*
 * Lets the click-tracking aspect carry out a reload click: run takes the listener, view and join
 * point from state slots 0 to 2 and calls the listener's body with them.
 */
package com.daltedex.smartdialer.commercial.web;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReloadClickClosure extends AroundClosure {
    public ReloadClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ReloadClickListener.onClickBody((ReloadClickListener) state[0], (View) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
