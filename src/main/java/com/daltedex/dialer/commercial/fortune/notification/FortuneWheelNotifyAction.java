/*
 * Removes the fortune wheel notification by its fixed id, the same id FortuneWheelNotifyManager
 * posts it under.
 */
package com.daltedex.dialer.commercial.fortune.notification;

import android.app.NotificationManager;
import android.content.Context;

import com.daltedex.dialer.commercial.CommercialManager;

public class FortuneWheelNotifyAction {
    /**
     * Shared with FortuneWheelNotifyManager's notify call, so both sides must keep the same value
     * for cancel to find it.
     */
    public static final int NOTIFICATION_ID = 8800;

    /**
     * Takes the fortune wheel's notification away.
     */
    public static void cancelNotification() {
        NotificationManager manager = (NotificationManager) CommercialManager.CommercialWrapper.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(NOTIFICATION_ID);
    }
}
