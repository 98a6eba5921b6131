/*
 * Lets the click-tracking aspect carry out a settings click: run takes the listener, view and join
 * point from state slots 0 to 2 and passes them to the listener's body.
 */
package com.daltedex.smartdialer.commercial.web;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SettingsClickClosure extends AroundClosure {
    public SettingsClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SettingsClickListener.onClickBody((SettingsClickListener) state[0], (View) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
