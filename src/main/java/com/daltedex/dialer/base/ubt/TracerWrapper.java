/*
 * Sets up the Tracer library and keeps an app session id that follows foreground and background
 * changes. init forwards each Tracer usage record to StatRecorder.recordWithType and gives Tracer
 * the current session id and UsageRecorder's time. onAppFront and onAppBackground, meant for the
 * main thread, share sLastBackgroundTime, sAppSession and a main-looper handler. Leaving the app
 * schedules a reset of the session to "-1" after 120 seconds; returning earlier cancels that
 * reset, while returning later creates a new session id.
 */
package com.daltedex.dialer.base.ubt;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.annotation.MainThread;
import android.util.Log;

import com.cloud.autotrack.tracer.AppStateChangeListener;
import com.cloud.autotrack.tracer.ITraceConfig;
import com.cloud.autotrack.tracer.Tracer;
import com.daltedex.dialer.base.AppUtils;
import com.daltedex.dialer.base.advertisement.util.MD5Util;
import com.daltedex.dialer.base.pref.PrefEssentialUtil;
import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.usage.UsageRecorder;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class TracerWrapper {
    private static String sProcess = "";
    /**
     * Used both as the gap that starts a new session and as the background time limit given to
     * Tracer.
     */
    private static final long MAX_ALLOWABLE_INTERVAL = 120 * 1000;//in millis

    /**
     * "-1" marks no active session. StatRecorder sends this value as app_sid until onAppFront
     * refreshes it.
     */
    private static String sAppSession = "-1";
    private static Handler sHandler = new Handler(Looper.getMainLooper());

    private static long sLastBackgroundTime = 0;

    public static void init(final Application application, String process) {
        sProcess = process;
        Tracer.init(application, AppUtils.isDebug(), new ITraceConfig() {
            @Override
            public void onUsageRecord(String log, String path, Map<String, String> params) {
                // Copied into an Object-valued map because recordWithType takes that type and adds
                // its own entries to the map.
                final Map<String, Object> values = new HashMap<>();
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    values.put(entry.getKey(), entry.getValue());
                }

                if (AppUtils.isDebug()) {
                    Log.w("UBT_DUMP", TracerDump.dump(path, params));
                }
                // The Tracer log name becomes the usage type, so these records skip StatRecorder's
                // default type but still obey its initialize and channel checks.
                StatRecorder.recordWithType(log, path, values);
            }

            @Override
            public String getSessionID() {
                return sAppSession;
            }

            @Override
            public long getTimeStamp() {
                return UsageRecorder.getReasonableTime();
            }
        });

        Tracer.getInstance().setAppBackgroundTimeLimitInMillis(MAX_ALLOWABLE_INTERVAL);
    }

    @MainThread
    public static void onAppFront(WeakReference<Activity> topActivity) {
        if (!Tracer.isInitialized()) {
            return;
        }

        // Cancels a pending reset, so a short trip to the background keeps the session.
        sHandler.removeCallbacks(enterBackgroundRunnable);
        long now = SystemClock.elapsedRealtime();
        // Example: background at 1,000,000 ms and front at 1,060,000 ms keeps the id. Front at
        // 1,150,000 ms gives a gap of 150,000 > 120,000, so a new id is made. While
        // sLastBackgroundTime is still 0, the first call refreshes once the device has been up
        // more than 120 s.
        if (now - sLastBackgroundTime > MAX_ALLOWABLE_INTERVAL) {
            refreshAppSessionId();
        }

        AppStateChangeListener appStateChangeListener = Tracer.getInstance().getTraceManager();
        if (appStateChangeListener != null) {
            appStateChangeListener.onAppFront(topActivity);
        }
    }

    @MainThread
    public static void onAppBackground(WeakReference<Activity> topActivity) {
        if (!Tracer.isInitialized()) {
            return;
        }

        sLastBackgroundTime = SystemClock.elapsedRealtime();

        AppStateChangeListener appStateChangeListener = Tracer.getInstance().getTraceManager();
        if (appStateChangeListener != null) {
            appStateChangeListener.onAppBackground(topActivity);
        }

        // Posted after the listener is told, so the id becomes "-1" 120 s later unless onAppFront
        // removes this callback first.
        sHandler.postDelayed(enterBackgroundRunnable, MAX_ALLOWABLE_INTERVAL);
    }

    private static Runnable enterBackgroundRunnable = new Runnable() {
        @Override
        public void run() {
            sAppSession = "-1";
        }
    };

    public static String getAppSession() {
        return sAppSession;
    }

    private static void refreshAppSessionId() {
        // Hashing a stored preference string (empty if unset), the current time and the process
        // name gives a new id for each refresh and each process.
        sAppSession = MD5Util.getMD5(PrefEssentialUtil.getKeyString("seattle_tp_cookie", "") + "_app_" + System.currentTimeMillis() + "_process_" + sProcess);
    }
}
