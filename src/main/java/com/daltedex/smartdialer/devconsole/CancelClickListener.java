/*
 * Handles the settings dialog's negative button by dismissing the dialog, so typed values are
 * dropped and no pref is written. onClick wraps each click in a join point built from staticPart.
 * It hands that join point, with the listener, the dialog and the boxed button index, to
 * ClickAspect. The dismissal itself sits in doOnClick.
 */
package com.daltedex.smartdialer.devconsole;

import android.content.DialogInterface;

import com.cloud.autotrack.tracer.aspect.ClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class CancelClickListener implements DialogInterface.OnClickListener {final DevPanel devPanel;
CancelClickListener(DevPanel devPanel) {
this.devPanel= devPanel;
}


/**
 * Made once when the class loads and shared by every instance; onClick reads it for each join
 * point it builds.
 */
private static JoinPoint.StaticPart staticPart;
static {
  ajc$preClinit();
}

/**
 * The button index and join point are not consulted; any click just closes the dialog.
 */
static final void doOnClick(CancelClickListener listener, final DialogInterface dialog, final int which, JoinPoint joinPoint) {
  dialog.dismiss();
}

private static void ajc$preClinit() {
  Factory factory = new Factory("DevPanel.java", CancelClickListener.class);
  staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.smartdialer.devconsole.DevPanel$1", "android.content.DialogInterface:int", "dialog:which", "", "void"), 110);
}
@Override
public void onClick(final DialogInterface dialog, final int which) {
JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, dialog, Conversions.intObject(which));
ClickAspect aspect = ClickAspect.aspectOf();
// the click body runs inside the tracking aspect's closure
Object[] state = {this, dialog, Conversions.intObject(which), joinPoint};
aspect.aspectDialogClick(new CancelClickClosure(state).linkClosureAndJoinPoint(69648));}
}
