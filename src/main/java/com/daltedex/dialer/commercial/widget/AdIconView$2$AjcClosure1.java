package com.daltedex.dialer.commercial.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AdIconView$2$AjcClosure1 extends AroundClosure {
    public AdIconView$2$AjcClosure1(Object[] args) {
        super(args);
    }

    /**
     * The state array holds the listener, the view and the join point, in the order
     * AdIconView$2.onClick builds it.
     */
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        AdIconView$2.onClickBody((AdIconView$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
