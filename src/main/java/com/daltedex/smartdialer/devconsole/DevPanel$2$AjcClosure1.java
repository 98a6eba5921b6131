package com.daltedex.smartdialer.devconsole;

import android.content.DialogInterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Unpacks the state built in DevPanel$2.onClick in the same order (listener, dialog, boxed which,
 * join point) and runs the confirm body.
 */
public class DevPanel$2$AjcClosure1 extends AroundClosure {
  public DevPanel$2$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;
    DevPanel$2.doOnClick((DevPanel$2) state[0], (DialogInterface) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
    return null;
  }
}
