package com.daltedex.smartdialer.devconsole;

import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.cloud.autotrack.tracer.aspect.ClickAspect;
import com.daltedex.dialer.base.pref.PrefUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class BackgroundCheckListener implements CompoundButton.OnCheckedChangeListener {final DevPanel devPanel;
final Switch monitorSwitch;
final WindowManager manager;
final Context context;
final Switch logSwitch;
BackgroundCheckListener(DevPanel devPanel, Switch monitorSwitch, WindowManager manager, Context context, Switch logSwitch) {
this.devPanel= devPanel;
this.monitorSwitch= monitorSwitch;
this.manager= manager;
this.context= context;
this.logSwitch= logSwitch;
}


private static JoinPoint.StaticPart staticPart;
static {
  ajc$preClinit();
}

/**
 * The window type is set only when a view is added, so each shown overlay is removed and added
 * again with the new background flag. An overlay whose add was refused has no view, so it is
 * skipped. The pref is written last, and displayPanelByPref reads it later.
 */
static final void doOnCheckedChanged(BackgroundCheckListener listener, final CompoundButton buttonView, final boolean isChecked, JoinPoint joinPoint) {
  if (listener.monitorSwitch.isChecked() && listener.devPanel.stvMonitor != null) {
            listener.manager.removeView(listener.devPanel.stvMonitor);
            listener.devPanel.addStvToWindow(listener.devPanel.stvMonitor, listener.context, isChecked, Gravity.TOP | Gravity.LEFT);
        }

        if (listener.logSwitch.isChecked() && listener.devPanel.stvLog != null) {
            listener.manager.removeView(listener.devPanel.stvLog);
            listener.devPanel.addStvToWindow(listener.devPanel.stvLog, listener.context, isChecked, Gravity.TOP | Gravity.RIGHT);
        }

        PrefUtil.setKey("debug_show_in_background", isChecked);
}

private static void ajc$preClinit() {
  Factory factory = new Factory("DevPanel.java", BackgroundCheckListener.class);
  staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCheckedChanged", "com.daltedex.smartdialer.devconsole.DevPanel$3", "android.widget.CompoundButton:boolean", "buttonView:isChecked", "", "void"), 179);
}
/**
 * Builds the join point and hands the body to ClickAspect through the closure. The state array
 * order must match what the closure unpacks.
 */
@Override
public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, buttonView, Conversions.booleanObject(isChecked));
ClickAspect aspect = ClickAspect.aspectOf();
// the listener body runs inside the tracking aspect's closure
Object[] state = {this, buttonView, Conversions.booleanObject(isChecked), joinPoint};
aspect.aspectCompoundButtonCheckedChange(new BackgroundCheckClosure(state).linkClosureAndJoinPoint(69648));}
}
