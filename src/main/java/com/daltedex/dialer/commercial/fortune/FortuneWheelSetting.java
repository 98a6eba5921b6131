/*
 * Shows the fortune wheel's settings screen: a switch for its notification, which starts from the
 * stored preference with on as the default, and a close button that finishes the screen. Taps on
 * the whole row and on the switch itself share one listener.
 */
package com.daltedex.dialer.commercial.fortune;

import android.os.Bundle;

import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.dialer.commercial.R;
import com.daltedex.dialer.commercial.fortune.notification.FortuneWheelNotifyManager;
import com.daltedex.dialer.commercial.fortune.view.TSwitchNew;
import com.daltedex.smartdialer.TPBaseActivity;

/**
 * The fortune wheel's settings: whether its notification may show.
 */
public class FortuneWheelSetting extends TPBaseActivity {
    TSwitchNew mWheelNotifySwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_fortunewheel_setting);
        mWheelNotifySwitch = (TSwitchNew) findViewById(R.id.fortunewheel_notify_switch);
        // A missing preference reads as true, so the switch starts on until the user turns it off.
        mWheelNotifySwitch.setChecked(PrefUtil.getKeyBoolean(FortuneWheelNotifyManager.KEY_SWITCH, true));
        findViewById(R.id.fortunewheel_setting_close).setOnClickListener(new SettingBackClickListener(this));
        NotifySwitchClickListener switchClick = new NotifySwitchClickListener(this);
        findViewById(R.id.fortunewheel_notify_row).setOnClickListener(switchClick);
        mWheelNotifySwitch.setOnClickListener(switchClick);
    }
}
