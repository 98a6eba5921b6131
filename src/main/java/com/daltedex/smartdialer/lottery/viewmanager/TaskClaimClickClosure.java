/*
 * Carries a claim click's arguments for ClickAspect. Its run method unpacks them in order
 * (listener, view, join point) and calls TaskClaimClickListener.onClick_aroundBody0.
 */
package com.daltedex.smartdialer.lottery.viewmanager;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TaskClaimClickClosure extends AroundClosure {
    public TaskClaimClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TaskClaimClickListener.onClick_aroundBody0((TaskClaimClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
