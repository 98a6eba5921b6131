/*
 * Closure that ClickAspect runs for an ad click: run casts its state back to listener, view and
 * join point, calls AdClickListener.handleClick, and returns null.
 */
package com.daltedex.smartdialer.lottery.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AdClickClosure extends AroundClosure {
    public AdClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AdClickListener.handleClick((AdClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
