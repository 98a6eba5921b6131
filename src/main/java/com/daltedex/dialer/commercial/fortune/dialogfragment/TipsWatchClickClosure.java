/*
 * Unpacks the state saved by TipsWatchClickListener.onClick so the tracking aspect can run the
 * watch click body.
 */
package com.daltedex.dialer.commercial.fortune.dialogfragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure the click aspect invokes to run TipsWatchClickListener's real click body.
 */
public class TipsWatchClickClosure extends AroundClosure {
    public TipsWatchClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Needs the state in the order listener, view, join point; another order throws
        // ClassCastException.
        TipsWatchClickListener.onClick_aroundBody0((TipsWatchClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
