/*
 * Times page visits with the monotonic elapsedRealtime clock. Each finished visit is reported to
 * StatRecorder with its page name and length in milliseconds.
 */
package com.daltedex.eden;

import android.os.SystemClock;

import com.daltedex.dialer.base.stat.StatRecorder;

import java.util.HashMap;
import java.util.Map;

/**
 * How long each page stays active: activeIn starts the clock, activeOut records the time.
 */
public class EdenActive {
    private static final Map<String, Long> sActiveSince = new HashMap<>();

    public static synchronized void activeIn(String pageName) {
        // A second activeIn for the same page restarts its clock.
        sActiveSince.put(pageName, SystemClock.elapsedRealtime());
    }

    public static synchronized void activeOut(String pageName) {
        Long since = sActiveSince.remove(pageName);
        // An activeOut with no pending activeIn, or a repeated one, records nothing.
        if (since == null) {
            return;
        }
        Map<String, Object> values = new HashMap<>();
        values.put("page_name", pageName);
        // In milliseconds, so 1500 means the page stayed active for 1.5 s.
        values.put("duration", SystemClock.elapsedRealtime() - since);
        StatRecorder.recordActive("eden_path_active_duration", values);
    }
}
