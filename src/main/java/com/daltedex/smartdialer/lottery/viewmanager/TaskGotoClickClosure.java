/*
 * Carries a go-to click's arguments for ClickAspect. Its run method unpacks them in order
 * (listener, view, join point) and calls TaskGotoClickListener.onClick_aroundBody0.
 */
package com.daltedex.smartdialer.lottery.viewmanager;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TaskGotoClickClosure extends AroundClosure {
    public TaskGotoClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TaskGotoClickListener.onClick_aroundBody0((TaskGotoClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
