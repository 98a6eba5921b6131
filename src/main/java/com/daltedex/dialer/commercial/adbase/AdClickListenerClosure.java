/*
 * Carries one click through ClickAspect's around advice. run ignores its args, replays the state
 * stored in onClick in listener, view, join point order, and returns null.
 */
package com.daltedex.dialer.commercial.adbase;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AdClickListenerClosure extends AroundClosure {
    public  AdClickListenerClosure (Object[] args) { super(args); }

    public  Object run (Object[] args)
    {
        Object[] state = this.state;
        AdClickListener.onClickBody((AdClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
