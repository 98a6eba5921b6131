/*
 * Acts as the single LooperMonitor callback: it builds the monitor config once, starts monitoring
 * and switches between paused and resumed. A pause is delayed by ten seconds, and a later resume
 * or start cancels it. At the start of each main-looper message, it records the start time as the
 * current message id and passes it to TLog. It then queues at most one background dump of message
 * statistics and calls PrefUtil.insertPendingValues. Stack frames are classed as app code or
 * system code by their class-name prefix. pause, resume and checkStart do nothing until initialize
 * has set the static config.
 */
package com.daltedex.smartdialer.utils.debug;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.daltedex.base.loopermonitor.LooperMonitor;
import com.daltedex.base.loopermonitor.LooperMonitorCallback;
import com.daltedex.base.tplog.TLog;
import com.daltedex.dialer.base.baseutil.thread.BackgroundExecutor;
import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.smartdialer.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class MonitorHandler implements LooperMonitorCallback {
    /**
     * Created lazily inside the synchronized getInst, so concurrent first calls share one
     * instance.
     */
    private static MonitorHandler sInst;
    private static final String MONITOR_TAG = "monitor";
    private static final String MONITOR_TAG_WARN = "monitor-w";
    private static final String MONITOR_TAG_STACK = "monitor-stack";
    private static final String MONITOR_TAG_LAG = "monitor-lag";

    private static final int MONITOR_METHOD_LAG_THRESHOLD = 100;
    private static final String MONITOR_FILTER_DALTEDEX_PREFIX = "com.daltedex";

    /**
     * 2000 ms. It sets the root lag threshold, and the API threshold is a quarter of that, 500 ms.
     * Both are logged at init.
     */
    private static final double DUMP_STACK_THRESHOLD_MILLS = 2000;

    /**
     * Filled in by an instance initializer. isWildcardInAppMethod reads this set to mark extra
     * class prefixes as app code.
     */
    public static final HashSet<String> sWildcardInappMethodPrefix = new HashSet<String>() {
        {
            add("rx.");
        }
    };


    private static final double RECORD_LAG_THRESHOLD_ROOT_MILLS = DUMP_STACK_THRESHOLD_MILLS;
    private static final double RECORD_LAG_THRESHOLD_API_MILLS = RECORD_LAG_THRESHOLD_ROOT_MILLS / 4;
    private static final double RECORD_LAG_THRESHOLD_FREEZE_MILLS = 5000;

    /**
     * A pause request waits 10000 ms before the monitor is actually paused.
     */
    private static final long MONITOR_PAUSE_DELAY_MILLS = 10 * 1000;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private ArrayList<Map<String, Object>> mPendingStartupLagRecordStatList = new ArrayList<>();
    // Volatile: the dump runs on an IO thread, while the main looper thread sets these.
    private volatile boolean mHasPendingDumpMsg;
    private volatile long mCurMsgId;
    /**
     * 60 seconds in nanoseconds, the spacing of the message-info dumps.
     */
    private static final long DUMP_MSG_INFO_MIN_INTERVAL_NANOS = TimeUnit.SECONDS.toNanos(60);
    /**
     * Zero until the first dump. After that it is the base time from which dumps are aligned to 60
     * s steps.
     */
    private volatile long mFirstDumpTime;
    /**
     * Read and written only inside doDumpMsgInfo. Used to work out the difference from the
     * previous dump.
     */
    private long mLastDumpMsgId;
    private long mLastDumpMsgTime;
    private int mRecordedCount;
    private Context mContext;

    /**
     * Static, so later calls to initialize reuse the first config. hasInitialized treats a
     * non-null value as initialized.
     */
    private static LooperMonitor.Config sConfig;
    private static final long MAX_RECORD_COUNT = 100;
    private boolean mMonitorResumed;

    private MonitorHandler() {
    }

    public synchronized static MonitorHandler getInst() {
        if (sInst == null) {
            sInst = new MonitorHandler();
        }
        return sInst;
    }

    /**
     * Each call still passes the config to LooperMonitor.initialize and restarts monitoring, even
     * if the config already existed.
     */
    public void initialize(Context context) {
        if (sConfig == null) {
            File logDirectory = FileUtils.getDirectory("log");

            sConfig = LooperMonitor.createConfig().setWorkspaceDirPath(logDirectory.getAbsolutePath()).setMethodLagThreshold(MONITOR_METHOD_LAG_THRESHOLD);

            TLog.i(MONITOR_TAG, "monitor.init config: %s", sConfig);
            TLog.i(MONITOR_TAG, "threshold  root=[%f] api=[%f]", RECORD_LAG_THRESHOLD_ROOT_MILLS, RECORD_LAG_THRESHOLD_API_MILLS);
        }
        LooperMonitor.initialize(context, sConfig, this, false);
        start();
        mMonitorResumed = true;
        mContext = context;
        TLog.i(MONITOR_TAG, "LooperMonitor.start");
    }

    public boolean hasInitialized() {
        return sConfig != null;
    }

    private void start() {
        // Cancels any queued pause first, so a pause requested earlier cannot stop the monitor
        // right after it starts.
        mHandler.removeCallbacks(mPauseRunnable);
        synchronized (this) {
            LooperMonitor.start();
        }
    }

    /**
     * Repeated calls restart the ten-second timer. A resume within that time cancels the pause
     * completely.
     */
    public void pause() {
        if (hasInitialized() && mMonitorResumed) {
            mHandler.removeCallbacks(mPauseRunnable);
            mHandler.postDelayed(mPauseRunnable, MONITOR_PAUSE_DELAY_MILLS);
        }
    }

    private Runnable mPauseRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.removeCallbacks(this);
            doPause();
        }
    };

    private void doPause() {
        // Skips the pause if the monitor is already paused, so LooperMonitor.pause runs at most
        // once per resume.
        if (!mMonitorResumed) return;
        synchronized (this) {
            TLog.i(MONITOR_TAG, "LooperMonitor.pause");
            LooperMonitor.pause();
            mMonitorResumed = false;
        }
    }

    public void resume() {
        // The pending pause is cancelled even when the monitor is already running, so a recent
        // pause() request is dropped.
        mHandler.removeCallbacks(mPauseRunnable);
        if (hasInitialized() && !mMonitorResumed) {
            synchronized (this) {
                TLog.i(MONITOR_TAG, "LooperMonitor.resume");
                LooperMonitor.resume();
                mMonitorResumed = true;
            }
        }
    }

    public void checkStart() {
        if (!hasInitialized()) return;
        synchronized (this) {
            start();
        }
    }

    @Override
    public void onLogMsg(int priority, String message) {
        // Priorities above Log.INFO, such as WARN and ERROR, go to the "monitor-w" tag. All others
        // go to "monitor".
        TLog.print(priority, priority > Log.INFO ? MONITOR_TAG_WARN : MONITOR_TAG, message);
    }

    @Override
    public void onMainLooperMessageStarted(long startTime) {
        // The message start time serves as the message id.
        mCurMsgId = startTime;
        // update msg id for TLog
        TLog.updateMsgId(startTime);
        prepareDumpMsgInfo();

        PrefUtil.insertPendingValues();
    }

    @Override
    public void onMainLooperMessageFinished(long elapsedTime) {
    }

    @Override
    public void onMethodLag(long totalTime, LooperMonitor.LAG_TYPE type, StackTraceElement[] stackTraceElements, double threshold) {
        if (stackTraceElements != null && stackTraceElements.length < 2) {
            return;
        }
    }


    @Override
    public void onRecentUsage(int currentUsage) {
    }

    /**
     * Schedules a dump of the current main looper msg id,
     * aligned to 60s intervals counted from the first dump.
     */
    private void prepareDumpMsgInfo() {
        // A dump is already queued, so this returns at once and at most one dump is pending.
        if (mHasPendingDumpMsg) {
            return;
        }

        long delay;                         // delay of the msg info dump operation.
        if (mFirstDumpTime != 0) {
            // The delay waits for the next 60 s boundary after the first dump. For example, 75 s
            // after it, 75 % 60 = 15, so the delay is 45 s and the dump lands at 120 s.
            delay = DUMP_MSG_INFO_MIN_INTERVAL_NANOS - (System.nanoTime() - mFirstDumpTime) % DUMP_MSG_INFO_MIN_INTERVAL_NANOS;
            delay = TimeUnit.NANOSECONDS.toMillis(delay);
        } else {
            delay = 0;
        }

        // Set before scheduling, so messages that start before the dump runs do not queue a second
        // one.
        mHasPendingDumpMsg = true;
        BackgroundExecutor.execute(mDumpMsgInfoRunnable, delay, BackgroundExecutor.ThreadType.IO);
    }

    private Runnable mDumpMsgInfoRunnable = new Runnable() {
        @Override
        public void run() {
            doDumpMsgInfo();
        }
    };

    private void doDumpMsgInfo() {
        // Reads the volatile id once, so the logged value and the stored value match.
        long curId = mCurMsgId;
        long curTime = System.nanoTime();
        long msgCount = curId - mLastDumpMsgId;
        // On the first dump there is no previous time, so the interval is logged as 0.
        long interval = (mLastDumpMsgTime == 0) ? 0 : TimeUnit.NANOSECONDS.toSeconds(curTime - mLastDumpMsgTime);
        TLog.i(MONITOR_TAG, "dump main looper msg id.  current msg id=[%3d]  new msg count=[%d] interval=[%2d]", curId, msgCount, interval);

        mLastDumpMsgId = curId;
        mLastDumpMsgTime = curTime;
        mHasPendingDumpMsg = false;
        if (mFirstDumpTime == 0) {
            mFirstDumpTime = curTime;
        }
    }

    @Override
    public LooperMonitor.METHOD_TYPE getMethodType(StackTraceElement stackTraceElement) {
        // A null frame is reported as system code.
        if (stackTraceElement == null) {
            return LooperMonitor.METHOD_TYPE.SYSTEM;
        }
        String className = stackTraceElement.getClassName();
        // Classes under com.daltedex count as app code. Prefixes in sWildcardInappMethodPrefix, such
        // as "rx.", count as wildcard app code.
        if (className.startsWith(MONITOR_FILTER_DALTEDEX_PREFIX)) {
            return LooperMonitor.METHOD_TYPE.INAPP;
        }
        if (isWildcardInAppMethod(stackTraceElement)) {
            return LooperMonitor.METHOD_TYPE.INAPP_WILDCARD;
        }
        return LooperMonitor.METHOD_TYPE.SYSTEM;
    }

    private boolean isWildcardInAppMethod(StackTraceElement stackTraceElement) {
        String className = stackTraceElement.getClassName();
        // Returns on the first prefix that matches. The set's iteration order does not change the
        // result.
        for (String prefix : sWildcardInappMethodPrefix) {
            if (className.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}
