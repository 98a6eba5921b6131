/*
 * Sends performance facts to StatRecorder under PATH_TECH, each as a map whose EVENT entry is the
 * tag with a prefix: timestamp_ for a logged time, memory_ for a delayed heap reading.
 */
package com.daltedex.smartdialer.performance;

import com.daltedex.base.tplog.TLog;
import com.daltedex.dialer.base.baseutil.thread.UiThreadExecutor;
import com.daltedex.dialer.base.stat.StatRecorder;

import java.util.HashMap;
import java.util.Map;

/**
 * Startup timing and memory use, recorded under StatRecorder.PATH_TECH.
 */
public class PerformanceMonitor {
    private static final String TAG = "PerformanceMonitor";

    public static void recordTimestamp(String tag, long timestamp) {
        TLog.i(TAG, "%s at %d", tag, timestamp);
        Map<String, Object> values = new HashMap<>();
        values.put(StatRecorder.EVENT, "timestamp_" + tag);
        values.put("time", timestamp);
        StatRecorder.record(StatRecorder.PATH_TECH, values);
    }

    /**
     * After delayMillis, records how much memory the app uses, in KB.
     */
    public static void monitorMemoryUsage(final String tag, long delayMillis) {
        // Runs on the UI thread after the delay, so the reading reflects memory at that later
        // moment, not at the time of the call.
        UiThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Runtime runtime = Runtime.getRuntime();
                Map<String, Object> values = new HashMap<>();
                values.put(StatRecorder.EVENT, "memory_" + tag);
                // Java heap in use is total minus free bytes, integer-divided by 1024; 5,000,000
                // bytes gives 4882 KB.
                values.put("used_kb", (runtime.totalMemory() - runtime.freeMemory()) / 1024);
                StatRecorder.record(StatRecorder.PATH_TECH, values);
            }
        }, delayMillis);
    }
}
