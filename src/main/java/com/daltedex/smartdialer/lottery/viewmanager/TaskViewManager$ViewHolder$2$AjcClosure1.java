package com.daltedex.smartdialer.lottery.viewmanager;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Lets ClickAspect run the pending-task click body. state holds the listener, the view and the
 * join point in that order, matching the args array built in onClick.
 */
public class TaskViewManager$ViewHolder$2$AjcClosure1 extends AroundClosure {
    public TaskViewManager$ViewHolder$2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TaskViewManager$ViewHolder$2.onClick_aroundBody0((TaskViewManager$ViewHolder$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
