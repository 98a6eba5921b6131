package com.daltedex.dialer.base.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ErrorPageFragment$AjcClosure1 extends AroundClosure {
    public ErrorPageFragment$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The order must match the array built in onClick: fragment, view, join point. The args
        // parameter is not used.
        Object fragment = this.state[0];
        Object view = this.state[1];
        Object joinPoint = this.state[2];
        ErrorPageFragment.handleClick((ErrorPageFragment)fragment,(View)view,(JoinPoint)joinPoint);
        return null;
    }
}
