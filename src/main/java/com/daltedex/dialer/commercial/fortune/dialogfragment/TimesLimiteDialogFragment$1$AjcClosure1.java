package com.daltedex.dialer.commercial.fortune.dialogfragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TimesLimiteDialogFragment$1$AjcClosure1 extends AroundClosure {
    public TimesLimiteDialogFragment$1$AjcClosure1(Object[] args) {
        super(args);
    }

    /**
     * Expects state as listener, view, join point, matching the array built in
     * TimesLimiteDialogFragment$1.onClick.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        TimesLimiteDialogFragment$1.onClick_aroundBody0((TimesLimiteDialogFragment$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
