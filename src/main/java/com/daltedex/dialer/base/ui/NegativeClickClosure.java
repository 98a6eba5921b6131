package com.daltedex.dialer.base.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Invoked by the click aspect to run the wrapped click body.
 */
public class NegativeClickClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        // Captured state is [listener, view, join point], in the order NegativeClickListener.onClick
        // builds it.
        Object[] state = this.state;
        NegativeClickListener.onClickBody((NegativeClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }

    public NegativeClickClosure(Object[] state) {
        super(state);
    }
}
