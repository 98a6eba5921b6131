/*
 * Starts the process-wide libraries in onCreate, one after another, and keeps the application
 * context in a static field for code with no Context of its own. Two nested adapters feed app
 * values into libraries: one gives the commercial library its application, an empty VIP list and
 * Controller's control results; the other gives usage stats the upload URL. A lifecycle callback
 * counts started activities and reports to the tracker when that count leaves or returns to zero.
 */
package com.daltedex.smartdialer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.daltedex.dialer.base.AppUtils;
import com.daltedex.dialer.base.baseutil.BaseUtil;
import com.daltedex.dialer.base.baseutil.net.NetHandler;
import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.dialer.base.ubt.TracerWrapper;
import com.daltedex.dialer.commercial.AbsCommercialWrapper;
import com.daltedex.dialer.commercial.CommercialManager;
import com.daltedex.smartdialer.tools.PermissionWrapper;
import com.daltedex.smartdialer.utils.debug.CrashHandler;
import com.daltedex.smartdialer.utils.debug.MonitorHandler;
import com.daltedex.usage.AbsUsageAssist;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The app. onCreate sets going the base library, the preferences, the usage stats, the tracker,
 * the commercial library, the permission guide and the main looper monitor, and reports the app's
 * front and background to the tracker. Uncaught crashes are logged by CrashHandler.
 */
public class TPApplication extends Application {
    public static final String USAGE_PATH = "/yellowpage_v3/usage/upload";

    /**
     * Null until onCreate runs.
     */
    private static Context sAppContext;

    public static Context getAppContext() {
        return sAppContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first in onCreate, so every later step in it can already read getAppContext.
        sAppContext = getApplicationContext();
        // Strict debug mode follows the debug build flag.
        BaseUtil.initialize(this, new BaseUtil.IBaseAdapter() {
            @Override
            public boolean isStrictDebugMode() {
                return AppUtils.isDebug();
            }
        });
        PrefUtil.initialize(this);
        StatRecorder.initialize("matrix_fate", new UsageAssist(), false);
        CrashHandler.install();
        TracerWrapper.init(this, getPackageName());
        CommercialManager.load(new CommercialWrapper(this));
        // Called only so the permission wrapper is built now rather than on first use; the result
        // is dropped.
        PermissionWrapper.getInst();
        MonitorHandler.getInst().initialize(this);
        registerActivityLifecycleCallbacks(new AppStateCallbacks());
    }

    /**
     * What the commercial library reads from the app.
     */
    private static class CommercialWrapper extends AbsCommercialWrapper {
        private final Application mApplication;

        CommercialWrapper(Application application) {
            mApplication = application;
        }

        @Override
        public Application getApplication() {
            return mApplication;
        }

        /**
         * No ad space shows ads to a VIP.
         */
        @Override
        public List<Integer> getVIPTuList() {
            // A new empty list on each call, so no ad space is marked for VIPs.
            return new ArrayList<>();
        }

        @Override
        public String getControlResult(String key) {
            // Keys absent from the control file give "", since Controller.getResult falls back to
            // "".
            return Controller.getInst().getResult(key);
        }
    }

    private static class UsageAssist extends AbsUsageAssist {
        @Override
        public String getUsageUrl() {
            // Built on each call from the server base for NetHandler.HOST plus USAGE_PATH, so the
            // current host is used.
            return NetHandler.serverUrl(NetHandler.HOST) + USAGE_PATH;
        }
    }

    /**
     * The app is in front while at least one of its activities is started.
     */
    private static class AppStateCallbacks implements ActivityLifecycleCallbacks {
        /**
         * Started but not yet stopped activities; lifecycle callbacks run on the main thread, so
         * the count needs no lock.
         */
        private int mStarted;

        @Override
        public void onActivityStarted(Activity activity) {
            // Post-increment tests the old value, so only the 0 to 1 step reports front. Going
            // from activity A to B starts B (1 to 2) before A stops (2 to 1), so neither report
            // fires.
            if (mStarted++ == 0) {
                TracerWrapper.onAppFront(new WeakReference<>(activity));
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Pre-decrement tests the new value, so background is reported on the 1 to 0 step,
            // when the last started activity stops.
            if (--mStarted == 0) {
                TracerWrapper.onAppBackground(new WeakReference<>(activity));
            }
        }

        /**
         * The remaining callbacks have nothing to count.
         */
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
