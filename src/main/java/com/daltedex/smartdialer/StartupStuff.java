package com.daltedex.smartdialer;

import android.content.Context;

import com.daltedex.smartdialer.utils.ServerTimeUtil;

/**
 * What the app refreshes each time its main screen comes back: the server time.
 */
public class StartupStuff {
    public static void resumeEnvWithContext(Context context) {
        ServerTimeUtil.update();
    }
}
