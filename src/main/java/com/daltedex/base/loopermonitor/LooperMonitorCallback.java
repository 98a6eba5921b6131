package com.daltedex.base.loopermonitor;

/**
 * What LooperMonitor reports about the main looper.
 */
public interface LooperMonitorCallback {
    void onLogMsg(int priority, String message);

    /**
     * A main looper message starts; startTime (ms, System.nanoTime) identifies it.
     */
    void onMainLooperMessageStarted(long startTime);

    void onMainLooperMessageFinished(long elapsedTime);

    /**
     * A message has run past the threshold (ms); the stack is the main thread's at that moment.
     */
    void onMethodLag(long totalTime, LooperMonitor.LAG_TYPE type, StackTraceElement[] stackTraceElements, double threshold);

    /**
     * How busy the main thread was over the last second, in percent.
     */
    void onRecentUsage(int currentUsage);

    /**
     * Whose code a stack frame is.
     */
    LooperMonitor.METHOD_TYPE getMethodType(StackTraceElement stackTraceElement);
}
