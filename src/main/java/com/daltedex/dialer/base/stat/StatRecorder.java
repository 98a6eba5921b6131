/*
 * Records usage events through UsageRecorder, adding a timestamp to each value map and, on most
 * paths, the OS version and tracer ids. initialize must run first: it sets the usage type and the
 * channel flag. record, recordWithType and realTimeSend throw while the flag is null and drop
 * everything when it is true. Helpers such as recordEvent build a fresh map and funnel into
 * record, while recordActive and recordRADU write under their own fixed usage types and skip both
 * the channel check and putAdditionalValue. Except where a method builds its own map, the caller's
 * map is modified in place.
 */
package com.daltedex.dialer.base.stat;

import android.os.Build;
import android.support.annotation.NonNull;

import com.cloud.autotrack.tracer.Tracer;
import com.daltedex.base.tplog.TLog;
import com.daltedex.dialer.base.baseutil.BaseUtil;
import com.daltedex.dialer.base.ubt.TracerWrapper;
import com.daltedex.usage.AbsUsageAssist;
import com.daltedex.usage.UsageRecorder;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class StatRecorder {
    public static final String EVENT = "event";
    public static final String PATH_TECH = "path_tech";
    public static final String PATH_APP_KEEP_PAGE_ACTIVE = "app_keep_page_active";
    public static final String PATH_CUSTOM_EVENT = "path_custom_event";
    private static final String TAG = "StatRecorder";

    /**
     * Null means initialize has not run. The three-state Boolean lets the checked methods tell
     * that case apart from a false channel flag.
     */
    private static Boolean sIsGoogleChannel;

    private static final String TIMESTAMP = "timestamp";
    private static final String UNIQUE = "unique";

    /**
     * Default type used by record, replaced by the usageType passed to initialize.
     */
    private static String mUsageType = "matrix_fate";
    private static String mRADUUsageType = "usage_pcu_rdau";
    private static String mEdenUsageType = "usage_eden";

    public static void initialize(String usageType, AbsUsageAssist assist,
                                  boolean isGoogle) {
        UsageRecorder.initialize(assist);
        sIsGoogleChannel = isGoogle;
        mUsageType = usageType;
    }

    public static void recordEvent(@NonNull String path, @NonNull String event) {
        Map<String, Object> values = new HashMap<>();
        values.put(EVENT, event);
        record(path, values);
    }

    /**
     * An event with one extra value.
     */
    public static void recordEventWithExtra(@NonNull String path, @NonNull String event,
                                            @NonNull String key, @NonNull Object value) {
        Map<String, Object> values = new HashMap<>();
        values.put(EVENT, event);
        // Put after EVENT, so a key of "event" replaces the event name.
        values.put(key, value);
        record(path, values);
    }

    /**
     * An event named by the caller with its own values, under PATH_CUSTOM_EVENT.
     */
    public static void recordCustomEvent(@NonNull String event, @NonNull Map<String, Object> params) {
        // Copied so the caller's map is not changed. EVENT is written last, so an "event" entry in
        // params is overwritten.
        Map<String, Object> values = new HashMap<>(params);
        values.put(EVENT, event);
        record(PATH_CUSTOM_EVENT, values);
    }

    public static void record(@NonNull String path, @NonNull Map<String, Object> values) {
        if (null == sIsGoogleChannel) {
            throw new IllegalArgumentException("initialize method not called!");
        } else if (sIsGoogleChannel) {
            return;
        } else {
            // The timestamp and the extra values are written into the map the caller passed, so
            // the caller sees them after the call.
            values.put(TIMESTAMP, System.currentTimeMillis());
            if (BaseUtil.getAdapter().isStrictDebugMode()) {
                TLog.i(TAG, String.format("path:%s, values:%s", path, values));
            }
            putAdditionalValue(values);
            UsageRecorder.record(mUsageType, path, values);
        }
    }

    /**
     * 专门用于记录留存的方法
     */
    public static void recordActive(@NonNull String path, @NonNull Map<String, Object> values) {
        // Unlike record, this works before initialize and on the Google channel, and it adds no
        // os_version or tracer ids.
        values.put(TIMESTAMP, System.currentTimeMillis());
        if (BaseUtil.getAdapter().isStrictDebugMode()) {
            TLog.i(TAG, String.format("path:%s, values:%s", path, values));
        }

        UsageRecorder.record(mEdenUsageType, path, values);
    }

    public static void recordActive(@NonNull String path, @NonNull String key, @NonNull Object value) {
        Map<String, Object> values = new HashMap<>();
        values.put(key, value);
        recordActive(path, values);
    }

    public static void record(@NonNull String path, @NonNull String key, @NonNull Object value) {
        Map<String, Object> values = new HashMap<>();
        values.put(key, value);
        record(path, values);
    }

    /**
     * Some events need a unique key,
     * They can call this method
     * */
    public static void recordEventUnique(@NonNull String path, @NonNull String event) {
        Map<String, Object> values = new HashMap<>();
        values.put(EVENT, event);
        // A random UUID makes the map of every call differ, even for the same path and event.
        values.put(UNIQUE, UUID.randomUUID().toString());
        record(path, values);
    }

    /**
     * Same checks as record, but with a caller-chosen usage type and no debug logging.
     */
    public static void recordWithType(@NonNull String usageType, @NonNull String path,
                                      @NonNull Map<String, Object> values) {
        if (null == sIsGoogleChannel) {
            throw new IllegalArgumentException("initialize method not called!");
        } else if (sIsGoogleChannel) {
            return;
        } else {
            values.put(TIMESTAMP, System.currentTimeMillis());
            putAdditionalValue(values);
            UsageRecorder.record(usageType, path, values);
        }
    }

    public static void realTimeSend() {
        if (null == sIsGoogleChannel) {
            throw new IllegalArgumentException("initialize method not called!");
        } else if (sIsGoogleChannel) {
            return;
        } else {
            UsageRecorder.send(true);
        }
    }

    /**
     * No channel check, no debug log and no extra values: only the timestamp is added.
     */
    public static void recordRADU(@NonNull String path, @NonNull Map<String, Object> values) {
        values.put(TIMESTAMP, System.currentTimeMillis());
        UsageRecorder.record(mRADUUsageType, path, values);
    }

    private static void putAdditionalValue(@NonNull Map<String, Object> values) {
        // Added before the gesid check, so os_version is present even when the caller supplied its
        // own tracer values. SDK 28 becomes the string "28".
        values.put("os_version", Build.VERSION.SDK_INT + "");
        try{
            if(values.containsKey("gesid")) {
                // keep the tracer values already supplied by the caller
                return;
            }
            // Tracer ids are added only once Tracer is initialized. Any exception here is
            // swallowed, so the event is still recorded afterwards.
            if (Tracer.isInitialized()) {
                values.put("gesid", String.valueOf(Tracer.getInstance().peekGesId()));
                values.put("ubt_page_id", String.valueOf(Tracer.getInstance().peekPageId()));

                // app_sid is "-1" whenever TracerWrapper has no live session.
                values.put("app_sid", TracerWrapper.getAppSession());
            }
        }catch (Exception e){}
    }
}
