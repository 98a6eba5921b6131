/*
 * Closure that ClickAspect runs for the action button: run reads its stored state and calls
 * ActionClickListener.handleClick, then returns null.
 */
package com.daltedex.smartdialer.lottery.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ActionClickClosure extends AroundClosure {
    public ActionClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state order is listener, view, join point, which must match the array built in
        // onClick.
        ActionClickListener.handleClick((ActionClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
