/*
 * Lets the click-tracking aspect carry out a back-button click: run takes the listener, view and
 * join point from state slots 0 to 2, in the order onClick stores them, and passes them to the
 * listener's body.
 */
package com.daltedex.smartdialer.commercial.web;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BackClickClosure extends AroundClosure {
    public BackClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BackClickListener.onClickBody((BackClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
