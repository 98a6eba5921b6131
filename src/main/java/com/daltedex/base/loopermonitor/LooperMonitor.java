/*
 * sPrinter, set by start() as the main looper's message logging, turns each dispatch and finish
 * line into messageStarted and messageFinished on the main thread. messageStarted schedules
 * sLagCheck on a daemon watchdog thread after the threshold, and messageFinished cancels it, so
 * the check fires only for a message still running. The two threads share sMessageStart, where 0
 * means no message is running. initialize must come before start, pause or resume, since they use
 * sCallback and sConfig.
 */
package com.daltedex.base.loopermonitor;

import android.content.Context;
import android.os.Looper;
import android.util.Log;
import android.util.Printer;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Times each message of the main looper through the looper's message log: the callback hears
 * when each message starts and finishes, how busy the main thread was over each second, and,
 * when a message runs past the method lag threshold, the main thread's stack then. Lags are also
 * appended to looper_lag.log in the workspace directory. Times are in ms of System.nanoTime().
 */
public class LooperMonitor {
    public enum LAG_TYPE {
        /** The stack holds app code. */
        INAPP,
        /** Only system code was running. */
        SYSTEM
    }

    /**
     * The lag check treats any value but SYSTEM as app code, so INAPP_WILDCARD counts as INAPP.
     */
    public enum METHOD_TYPE {
        SYSTEM, INAPP, INAPP_WILDCARD
    }

    public static class Config {
        private String mWorkspaceDirPath;
        /**
         * Default 100 ms; it is both the watchdog delay and the threshold passed to onMethodLag.
         */
        private int mMethodLagThreshold = 100;

        public Config setWorkspaceDirPath(String path) {
            mWorkspaceDirPath = path;
            return this;
        }

        public Config setMethodLagThreshold(int millis) {
            mMethodLagThreshold = millis;
            return this;
        }

        @Override
        public String toString() {
            return "Config{workspace=" + mWorkspaceDirPath + ", methodLagThreshold=" + mMethodLagThreshold + "}";
        }
    }

    private static final long USAGE_WINDOW_MILLIS = 1000;
    private static Config sConfig;
    private static LooperMonitorCallback sCallback;
    /**
     * One daemon thread runs the checks one at a time and does not keep the process alive.
     */
    private static final ScheduledExecutorService sWatchdog = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "looper-monitor");
        thread.setDaemon(true);
        return thread;
    });
    private static ScheduledFuture<?> sLagCheckFuture;
    /**
     * Written on the main thread and read by the watchdog; 0 means idle.
     */
    private static volatile long sMessageStart;
    private static long sWindowStart;
    private static long sWindowBusy;

    private static final Runnable sLagCheck = new Runnable() {
        @Override
        public void run() {
            long start = sMessageStart;
            // The message finished, or the monitor paused, before the check ran.
            if (start == 0) {
                return;
            }
            // Sampled when the check runs, so the stack shows what the main thread is doing then,
            // not the whole message.
            StackTraceElement[] stack = Looper.getMainLooper().getThread().getStackTrace();
            LAG_TYPE type = LAG_TYPE.SYSTEM;
            for (StackTraceElement element : stack) {
                // The first non-SYSTEM frame makes the lag INAPP; an all-SYSTEM stack stays
                // SYSTEM.
                if (sCallback.getMethodType(element) != METHOD_TYPE.SYSTEM) {
                    type = LAG_TYPE.INAPP;
                    break;
                }
            }
            // Time since the message started at sampling: about the threshold plus scheduling
            // delay, e.g. just over 100 ms by default.
            long total = now() - start;
            sCallback.onMethodLag(total, type, stack, sConfig.mMethodLagThreshold);
            writeLag(total, type, stack);
        }
    };

    private static final Printer sPrinter = new Printer() {
        @Override
        public void println(String line) {
            // Looper logs ">>>>> Dispatching" before and "<<<<< Finished" after each message;
            // other lines are ignored.
            if (line.startsWith(">>>>> Dispatching")) {
                messageStarted();
            } else if (line.startsWith("<<<<< Finished")) {
                messageFinished();
            }
        }
    };

    public static Config createConfig() {
        return new Config();
    }

    /**
     * autoStart starts the monitor at once; otherwise start() does.
     */
    public static synchronized void initialize(Context context, Config config, LooperMonitorCallback callback, boolean autoStart) {
        sConfig = config;
        sCallback = callback;
        if (autoStart) {
            start();
        }
    }

    public static synchronized void start() {
        // Replaces any Printer already set on the main looper.
        Looper.getMainLooper().setMessageLogging(sPrinter);
        // The usage window restarts, so time spent paused is not counted as idle.
        sWindowStart = now();
        sWindowBusy = 0;
        sCallback.onLogMsg(Log.INFO, "looper monitor started");
    }

    public static synchronized void pause() {
        // Clearing sMessageStart makes a check already running return without reporting.
        Looper.getMainLooper().setMessageLogging(null);
        cancelLagCheck();
        sMessageStart = 0;
        sCallback.onLogMsg(Log.INFO, "looper monitor paused");
    }

    public static synchronized void resume() {
        start();
    }

    private static long now() {
        // nanoTime is monotonic, so wall-clock changes do not skew durations.
        return TimeUnit.NANOSECONDS.toMillis(System.nanoTime());
    }

    private static void cancelLagCheck() {
        if (sLagCheckFuture != null) {
            // cancel(false) lets a check that is already running finish.
            sLagCheckFuture.cancel(false);
            sLagCheckFuture = null;
        }
    }

    private static void messageStarted() {
        sMessageStart = now();
        sLagCheckFuture = sWatchdog.schedule(sLagCheck, sConfig.mMethodLagThreshold, TimeUnit.MILLISECONDS);
        sCallback.onMainLooperMessageStarted(sMessageStart);
    }

    private static void messageFinished() {
        // A finish with no recorded start, such as one after a pause, is ignored.
        if (sMessageStart == 0) {
            return;
        }
        cancelLagCheck();
        long now = now();
        long elapsed = now - sMessageStart;
        sMessageStart = 0;
        sCallback.onMainLooperMessageFinished(elapsed);
        sWindowBusy += elapsed;
        // Emitted on the first finish at least 1000 ms after the window start; e.g. 300 ms busy
        // over 1200 ms gives 25. The min caps the value at 100.
        if (now - sWindowStart >= USAGE_WINDOW_MILLIS) {
            sCallback.onRecentUsage((int) Math.min(100, sWindowBusy * 100 / (now - sWindowStart)));
            sWindowStart = now;
            sWindowBusy = 0;
        }
    }

    private static void writeLag(long total, LAG_TYPE type, StackTraceElement[] stack) {
        // With no workspace path, lags go only to the callback.
        if (sConfig.mWorkspaceDirPath == null) {
            return;
        }
        // true opens the file for appending, so each lag is added after the earlier ones.
        try (FileWriter writer = new FileWriter(new File(sConfig.mWorkspaceDirPath, "looper_lag.log"), true)) {
            writer.write(type + " lag of " + total + " ms\n");
            for (StackTraceElement element : stack) {
                writer.write("\tat " + element + "\n");
            }
        } catch (IOException e) {
            // A write failure is reported through the callback, not thrown.
            sCallback.onLogMsg(Log.WARN, "cannot write lag: " + e.getMessage());
        }
    }
}
