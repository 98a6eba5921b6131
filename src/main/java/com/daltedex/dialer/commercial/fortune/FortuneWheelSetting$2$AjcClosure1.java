package com.daltedex.dialer.commercial.fortune;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure the click aspect invokes to run FortuneWheelSetting$2's real click body.
 */
public class FortuneWheelSetting$2$AjcClosure1 extends AroundClosure {
    public FortuneWheelSetting$2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slots are listener, view, join point, packed in that order by onClick; the casts depend
        // on it.
        Object[] state = this.state;
        FortuneWheelSetting$2.onClick_aroundBody0((FortuneWheelSetting$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
