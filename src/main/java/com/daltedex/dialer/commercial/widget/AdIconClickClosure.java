package com.daltedex.dialer.commercial.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AdIconClickClosure extends AroundClosure {
    public AdIconClickClosure(Object[] args) {
        super(args);
    }

    /**
     * The state array holds the listener, the view and the join point, in the order
     * AdIconClickListener.onClick builds it.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        AdIconClickListener.onClickBody((AdIconClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
