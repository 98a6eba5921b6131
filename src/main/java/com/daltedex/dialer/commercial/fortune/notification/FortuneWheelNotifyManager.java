/*
 * Posts a notification that opens FortuneWheelADActivity in a new task, but only after the user
 * switch and the ServerTimeUtil check both pass. The builder gets a channel on Android O and later
 * and none before. The notification is posted under FortuneWheelNotifyAction's id, so that class
 * can cancel it. The show is then recorded under the same KEY_TIME that isTimeValid is asked
 * about.
 */
package com.daltedex.dialer.commercial.fortune.notification;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.dialer.commercial.CommercialManager;
import com.daltedex.dialer.commercial.R;
import com.daltedex.dialer.commercial.fortune.FortuneWheelADActivity;
import com.daltedex.smartdialer.utils.ServerTimeUtil;

/**
 * The notification that invites the user to the fortune wheel. It shows only while the
 * setting's switch is on and the server time allows it (ServerTimeUtil's window and interval
 * for KEY_TIME).
 */
public class FortuneWheelNotifyManager {
    public static final String KEY_SWITCH = "fortunewheel_setting_switch";
    public static final String KEY_TIME = "fortunewheel_notify";
    private static final String CHANNEL = "fortune_wheel";
    /**
     * Created eagerly; the instance holds no fields, so each caller gets the same stateless
     * object.
     */
    private static final FortuneWheelNotifyManager sInst = new FortuneWheelNotifyManager();

    public static FortuneWheelNotifyManager getInst() {
        return sInst;
    }

    public void showNotificationOnCertainConditions() {
        // The switch counts as on when the preference was never written; if either check fails,
        // the method returns before posting or recording anything.
        if (!PrefUtil.getKeyBoolean(KEY_SWITCH, true) || !ServerTimeUtil.isTimeValid(KEY_TIME)) {
            return;
        }
        Application app = CommercialManager.CommercialWrapper.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // From Android O a notification needs a channel, so the channel is registered under the
        // fixed id before the builder uses it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL,
                    app.getString(R.string.fortunewheel_title), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(app, CHANNEL);
        } else {
            builder = new Notification.Builder(app);
        }
        // The context is the application, not an activity, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        Intent intent = new Intent(app, FortuneWheelADActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Auto-cancel removes the notification when it is tapped; the immutable PendingIntent with
        // request code 0 carries the intent built above.
        builder.setSmallIcon(R.drawable.lottery_xscj_coin_ag)
                .setContentTitle(app.getString(R.string.fortunewheel_title))
                .setContentText(app.getString(R.string.fortunewheel_notify_text))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(app, 0, intent, PendingIntent.FLAG_IMMUTABLE));
        manager.notify(FortuneWheelNotifyAction.NOTIFICATION_ID, builder.build());
        // Reached only when a notification was actually posted; an early return above never stamps
        // the time.
        ServerTimeUtil.setTime(KEY_TIME);
    }
}
