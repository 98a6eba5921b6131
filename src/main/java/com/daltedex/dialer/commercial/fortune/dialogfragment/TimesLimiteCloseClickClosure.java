package com.daltedex.dialer.commercial.fortune.dialogfragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TimesLimiteCloseClickClosure extends AroundClosure {
    public TimesLimiteCloseClickClosure(Object[] args) {
        super(args);
    }

    /**
     * Expects state as listener, view, join point, matching the array built in
     * TimesLimiteCloseClickListener.onClick.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        TimesLimiteCloseClickListener.onClick_aroundBody0((TimesLimiteCloseClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
