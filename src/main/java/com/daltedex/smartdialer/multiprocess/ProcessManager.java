package com.daltedex.smartdialer.multiprocess;

import android.os.SystemClock;

import com.daltedex.base.tplog.TLog;

/**
 * Keeps what the app's process knows about its own start.
 */
public class ProcessManager {
    private static final ProcessManager sInst = new ProcessManager();
    private long mForegroundStartupTime;

    public static ProcessManager getInst() {
        return sInst;
    }

    /**
     * The main screen started: the process serves the user from now on.
     */
    public void onForegroundStartupStarted() {
        mForegroundStartupTime = SystemClock.elapsedRealtime();
        TLog.i("ProcessManager", "foreground startup at %d", mForegroundStartupTime);
    }
}
