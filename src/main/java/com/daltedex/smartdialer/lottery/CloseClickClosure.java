package com.daltedex.smartdialer.lottery;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure. run forwards the saved listener, view and join point to
 * CloseClickListener.onClickBody.
 */
public class CloseClickClosure extends AroundClosure{
 public CloseClickClosure(Object[] args) { super(args); }

 @Override
 public Object run(Object[] args) {
  Object[] state = this.state;
  CloseClickListener.onClickBody((CloseClickListener)state[0],(View) state[1],(JoinPoint) state[2]);
  return null;
 }
 }
