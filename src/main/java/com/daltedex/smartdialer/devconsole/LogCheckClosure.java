package com.daltedex.smartdialer.devconsole;

import android.widget.CompoundButton;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Unpacks the state built in LogCheckListener.onCheckedChanged in the same order (listener, button,
 * boxed isChecked, join point) and runs the body.
 */
public class LogCheckClosure extends AroundClosure {
  public LogCheckClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    LogCheckListener.doOnCheckedChanged((LogCheckListener) state[0], (CompoundButton) state[1], Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
    return null;
  }
}
