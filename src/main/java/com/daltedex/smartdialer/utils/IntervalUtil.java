package com.daltedex.smartdialer.utils;

/**
 * Time windows with a least interval, kept in prefs as "startHour##endHour##intervalMillis" under
 * getKey(name).
 */
public class IntervalUtil {
    /**
     * From 8 to 20 o'clock, at least 5 days apart.
     */
    protected static final String DEFAULT_CONFIG = "8##20##432000000";

    protected static String getKey(String key) {
        return "interval_config_" + key;
    }
}
