/*
 * Holds only the log tag for fortune wheel logging.
 */
package com.daltedex.dialer.commercial.fortune.util;

public class FortuneUtil {
    public static final String TAG = "FortuneWheel";
}
