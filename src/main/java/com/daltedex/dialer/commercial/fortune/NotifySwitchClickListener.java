/*
 * Turns the fortune wheel notification on or off from the settings switch. onClick sends the click
 * through ClickAspect with a NotifySwitchClickClosure. The closure's body flips the switch and
 * stores the new state in a preference. Switching on may show the notification, if the manager's
 * conditions allow it. Switching off cancels the notification and records a stat event.
 */
package com.daltedex.dialer.commercial.fortune;

import android.view.View;

import com.cloud.autotrack.tracer.aspect.ClickAspect;
import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.dialer.commercial.fortune.notification.FortuneWheelNotifyAction;
import com.daltedex.dialer.commercial.fortune.notification.FortuneWheelNotifyManager;

import java.util.HashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NotifySwitchClickListener implements View.OnClickListener {
    // Routes the click through the tracking aspect, which then runs onClick_aroundBody0.
    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);
        ClickAspect aspect = ClickAspect.aspectOf();
        Object[] closureState = new Object[]{this, view, joinPoint};
        aspect.aspectViewOnClick((new NotifySwitchClickClosure(closureState)).linkClosureAndJoinPoint(69648));
    }

    final FortuneWheelSetting setting;

    NotifySwitchClickListener(FortuneWheelSetting setting) {
        this.setting = setting;
    }

    static final void onClick_aroundBody0(NotifySwitchClickListener listener, View view, JoinPoint joinPoint) {
        // The toggle must come first, so that isChecked reads the new state: a switch that was off
        // becomes checked and takes the branch that shows the notification.
        listener.setting.mWheelNotifySwitch.toggle();
        if (listener.setting.mWheelNotifySwitch.isChecked()) {
            PrefUtil.setKey("fortunewheel_setting_switch", true);
            FortuneWheelNotifyManager.getInst().showNotificationOnCertainConditions();
        } else {
            PrefUtil.setKey("fortunewheel_setting_switch", false);
            FortuneWheelNotifyAction.cancelNotification();
            HashMap<String, Object> map = new HashMap<>();
            map.put("event", "fortunewheel_close_notification_switch");
            // Only turning the switch off is recorded, under the path_fortune_wheel path.
            StatRecorder.record("path_fortune_wheel", map);
        }

    }

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("FortuneWheelSetting.java", NotifySwitchClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.dialer.commercial.fortune.FortuneWheelSetting$2", "android.view.View", "v", "", "void"), 47);
    }

    /**
     * Declared after the static block and without an initializer; adding "= null" here would
     * overwrite the value that initJoinPoints set.
     */
    private static JoinPoint.StaticPart joinPointStaticPart;
}
