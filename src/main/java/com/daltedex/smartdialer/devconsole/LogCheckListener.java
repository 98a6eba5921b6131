/*
 * Reacts to the log switch in the settings dialog. It stores the new state under debug_show_log
 * and shows or removes the log overlay to match. It then enables the background box only while at
 * least one overlay switch is on. The handler works on DevPanel's stvLog field, where null means
 * no overlay is shown. Each change is wrapped in a join point and passed to ClickAspect, and the
 * work itself sits in doOnCheckedChanged.
 */
package com.daltedex.smartdialer.devconsole;

import android.content.Context;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.cloud.autotrack.tracer.aspect.ClickAspect;
import com.daltedex.dialer.base.pref.PrefUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class LogCheckListener implements CompoundButton.OnCheckedChangeListener {final DevPanel devPanel;
final Context context;
final CheckBox cbBackground;
final WindowManager manager;
final Switch monitorSwitch;
final Switch logSwitch;
LogCheckListener(DevPanel devPanel, Context context, CheckBox cbBackground, WindowManager manager, Switch monitorSwitch, Switch logSwitch) {
this.devPanel= devPanel;
this.context= context;
this.cbBackground= cbBackground;
this.manager= manager;
this.monitorSwitch= monitorSwitch;
this.logSwitch= logSwitch;
}


private static JoinPoint.StaticPart staticPart;
static {
  ajc$preClinit();
}

static final void doOnCheckedChanged(LogCheckListener listener, final CompoundButton buttonView, final boolean isChecked, JoinPoint joinPoint) {
  // The pref is written before the overlay is touched. If the add fails, addStvToWindow clears
  // stvLog, but the pref stays on, so displayPanelByPref will try again later.
  PrefUtil.setKey("debug_show_log", isChecked);
        // An existing overlay is kept, so no second view is added. The background box's current
        // state picks the window type.
        if (isChecked && listener.devPanel.stvLog == null) {
            listener.devPanel.displayLog(listener.context, listener.cbBackground.isChecked());
        } else if (!isChecked && listener.devPanel.stvLog != null) {
            listener.manager.removeView(listener.devPanel.stvLog);
            // The field is cleared after removal so that displayLog builds a fresh view the next
            // time the switch goes on.
            listener.devPanel.stvLog = null;
        }

        listener.cbBackground.setEnabled(listener.monitorSwitch.isChecked() || listener.logSwitch.isChecked());
}

private static void ajc$preClinit() {
  Factory factory = new Factory("DevPanel.java", LogCheckListener.class);
  staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCheckedChanged", "com.daltedex.smartdialer.devconsole.DevPanel$5", "android.widget.CompoundButton:boolean", "buttonView:isChecked", "", "void"), 207);
}
@Override
public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, buttonView, Conversions.booleanObject(isChecked));
ClickAspect aspect = ClickAspect.aspectOf();
// the listener body runs inside the tracking aspect's closure
Object[] state = {this, buttonView, Conversions.booleanObject(isChecked), joinPoint};
aspect.aspectCompoundButtonCheckedChange(new LogCheckClosure(state).linkClosureAndJoinPoint(69648));}
}
