package com.daltedex.smartdialer.devconsole;

import android.content.DialogInterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Unpacks the state built in CancelClickListener.onClick in the same order (listener, dialog, boxed which,
 * join point) and runs the cancel body.
 */
public class CancelClickClosure extends AroundClosure {
  public CancelClickClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    CancelClickListener.doOnClick((CancelClickListener) state[0], (DialogInterface) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
    return null;
  }
}
