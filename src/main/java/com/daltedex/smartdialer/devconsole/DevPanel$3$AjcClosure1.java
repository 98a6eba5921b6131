package com.daltedex.smartdialer.devconsole;

import android.widget.CompoundButton;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Unpacks the state built in DevPanel$3.onCheckedChanged in the same order (listener, button,
 * boxed isChecked, join point) and runs the body.
 */
public class DevPanel$3$AjcClosure1 extends AroundClosure {
  public DevPanel$3$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;
    DevPanel$3.doOnCheckedChanged((DevPanel$3) state[0], (CompoundButton) state[1], Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
    return null;
  }
}
