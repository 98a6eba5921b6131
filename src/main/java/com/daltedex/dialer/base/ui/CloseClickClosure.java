package com.daltedex.dialer.base.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Invoked by the click aspect to run the wrapped click body.
 */
public class CloseClickClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        // Captured state is [listener, view, join point], in the order CloseClickListener.onClick
        // builds it.
        Object[] state = this.state;
        CloseClickListener.onClickBody((CloseClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }

    public CloseClickClosure(Object[] state) {
        super(state);
    }
}
