package com.daltedex.smartdialer.v6;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TPDTabActivity$1$AjcClosure1 extends AroundClosure {
    public TPDTabActivity$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TPDTabActivity$1.onClick_aroundBody0((TPDTabActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
