/*
 * Handles the settings dialog's positive button by copying every row's input into prefs through
 * DevPanel.setValues and then dismissing the dialog. onClick wraps each click in a join point
 * built from the shared staticPart. It passes that join point, with the listener, the dialog and
 * the boxed button index, to ClickAspect, and the work itself sits in doOnClick.
 */
package com.daltedex.smartdialer.devconsole;

import android.content.DialogInterface;

import com.cloud.autotrack.tracer.aspect.ClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class ConfirmClickListener implements DialogInterface.OnClickListener {final DevPanel devPanel;
ConfirmClickListener(DevPanel devPanel) {
this.devPanel= devPanel;
}


private static JoinPoint.StaticPart staticPart;
static {
  ajc$preClinit();
}

/**
 * setValues reads the dialog's input views, so it runs before the dismissal; the button index is
 * not used.
 */
static final void doOnClick(ConfirmClickListener listener, final DialogInterface dialog, final int which, JoinPoint joinPoint) {
  listener.devPanel.setValues();
  dialog.dismiss();
}

private static void ajc$preClinit() {
  Factory factory = new Factory("DevPanel.java", ConfirmClickListener.class);
  staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.smartdialer.devconsole.DevPanel$2", "android.content.DialogInterface:int", "dialog:which", "", "void"), 103);
}
@Override
public void onClick(final DialogInterface dialog, final int which) {
JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, dialog, Conversions.intObject(which));
ClickAspect aspect = ClickAspect.aspectOf();
// the click body runs inside the tracking aspect's closure
Object[] state = {this, dialog, Conversions.intObject(which), joinPoint};
aspect.aspectDialogClick(new ConfirmClickClosure(state).linkClosureAndJoinPoint(69648));}
}
