/*
 * Packs the state array built by BackClickListener.onClick so the click aspect's around advice can
 * run the real back-click body by calling run.
 */
package com.daltedex.smartdialer.lottery;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BackClickClosure extends AroundClosure{
 public BackClickClosure(Object[] args) { super(args); }

 @Override
 public Object run(Object[] args) {
  Object[] state = this.state;
  // The casts depend on the slot order set in onClick: 0 is the listener, 1 is the view, 2 is the
  // join point; run ignores its args parameter.
  BackClickListener.onClickBody((BackClickListener)state[0],(View) state[1],(JoinPoint) state[2]);
  return null;
 }
 }
