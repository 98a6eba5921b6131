/*
 * Runs the click body on behalf of ClickAspect's around advice: run unpacks the state array and
 * calls onClick_aroundBody0 with it.
 */
package com.daltedex.smartdialer.v6;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LotteryClickClosure extends AroundClosure {
    public LotteryClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // state holds the array given to the constructor, in the order listener, view, join point.
        Object[] state = this.state;
        LotteryClickListener.onClick_aroundBody0((LotteryClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
