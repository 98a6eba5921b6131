package com.daltedex.smartdialer.utils.debug;

/**
 * Writes an uncaught crash to external storage and to the preferences through TCrash, then hands
 * it on to the handler that was installed before it.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler mPrevious;

    private CrashHandler(Thread.UncaughtExceptionHandler previous) {
        mPrevious = previous;
    }

    public static void install() {
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(Thread.getDefaultUncaughtExceptionHandler()));
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        long timeStamp = System.currentTimeMillis();
        TCrash.saveCrashStackToSD(t, e, timeStamp);
        TCrash.saveCrashStackToPref(t, e, timeStamp);
        if (mPrevious != null) {
            mPrevious.uncaughtException(t, e);
        }
    }
}
