/*
 * Around-closure for TuViewHideClickListener. run ignores args and replays the state stored in
 * onClick, cast in listener, view, join point order, into onClickBody.
 */
package com.daltedex.dialer.commercial.adbase;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TuViewHideClickListenerClosure extends AroundClosure {
    public  TuViewHideClickListenerClosure (Object[] args) { super(args); }

    public  Object run (Object[] args)
    {
        Object[] state = this.state;
        TuViewHideClickListener.onClickBody((TuViewHideClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
