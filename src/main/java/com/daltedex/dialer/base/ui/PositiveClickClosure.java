package com.daltedex.dialer.base.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Invoked by the click aspect to run the wrapped click body.
 */
public class PositiveClickClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        // Captured state is [listener, view, join point], in the order PositiveClickListener.onClick
        // builds it.
        Object[] state = this.state;
        PositiveClickListener.onClickBody((PositiveClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }

    public PositiveClickClosure(Object[] state) {
        super(state);
    }
}
