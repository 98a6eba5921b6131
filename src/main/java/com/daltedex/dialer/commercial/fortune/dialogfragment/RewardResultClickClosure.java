/*
 * Lets the click-tracking aspect run a RewardResultDialogFragment click body from a saved
 * listener, view and join point.
 */
package com.daltedex.dialer.commercial.fortune.dialogfragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RewardResultClickClosure extends AroundClosure {
    public RewardResultClickClosure(Object[] args) {
        super(args);
    }

    /**
     * Ignores args and returns null, since the click body is void.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        RewardResultDialogFragment.onClick_aroundBody0((RewardResultDialogFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
