/*
 * Lets the aspect run the back-button body: run unpacks the three-element state from
 * SettingBackClickListener.onClick and calls onClick_aroundBody0, which closes the settings
 * screen.
 */
package com.daltedex.dialer.commercial.fortune;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure the click aspect invokes to run SettingBackClickListener's real click body.
 */
public class SettingBackClickClosure extends AroundClosure {
    public SettingBackClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SettingBackClickListener.onClick_aroundBody0((SettingBackClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
