/*
 * Hands runnables, now or after a delay, to one of two static scheduled pools picked by
 * ThreadType: two IO threads, and a single CALCULATION thread that runs its tasks one at a time.
 */
package com.daltedex.dialer.base.baseutil.thread;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs work off the main thread: IO work (network, files) on a pool of its own, CALCULATION on
 * another.
 */
public class BackgroundExecutor {
    public enum ThreadType {
        IO, CALCULATION
    }

    private static final ScheduledExecutorService sIo = Executors.newScheduledThreadPool(2, r -> daemon(r, "bg-io"));
    private static final ScheduledExecutorService sCalculation = Executors.newSingleThreadScheduledExecutor(r -> daemon(r, "bg-calc"));

    private static Thread daemon(Runnable runnable, String name) {
        Thread thread = new Thread(runnable, name);
        // Daemon threads do not keep the JVM alive.
        thread.setDaemon(true);
        return thread;
    }

    /**
     * Any type but IO, null included, goes to the calculation pool.
     */
    public static void execute(Runnable runnable, ThreadType type) {
        (type == ThreadType.IO ? sIo : sCalculation).execute(runnable);
    }

    public static void execute(Runnable runnable, long delayMillis, ThreadType type) {
        (type == ThreadType.IO ? sIo : sCalculation).schedule(runnable, delayMillis, TimeUnit.MILLISECONDS);
    }
}
