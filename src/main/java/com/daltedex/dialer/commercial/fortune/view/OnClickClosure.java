/*
 * Runs a listener's click body when the click aspect proceeds, using the state array the listener
 * packed.
 */
package com.daltedex.dialer.commercial.fortune.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnClickClosure extends AroundClosure
{

    public OnClickClosure(Object[] state)
    {
        super(state);
    }
    public Object run(Object args[])
    {
        Object[] state = this.state;
        // The index order must match the array built in onClick, or these casts fail.
        TSwitchNewClickListener.onClickBody((TSwitchNewClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
