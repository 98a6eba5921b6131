/*
 * Runs ErrorPageFragment.handleClick with the fragment, view and join point captured in state, in
 * that order, when the click aspect proceeds.
 */
package com.daltedex.dialer.base.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ErrorPageClickClosure extends AroundClosure {
    public ErrorPageClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ErrorPageFragment.handleClick((ErrorPageFragment) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
