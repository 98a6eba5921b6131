/*
 * init builds the single Tracer and registers its TraceManager for activity callbacks.
 * TraceManager registers fragment callbacks on each FragmentActivity as it is created. It forwards
 * the resume and pause of activities and fragments, plus the front and background the app reports,
 * to a DataAnalyzeImpl2. DataSender, TraceLog and SPUtils reach config, isDebug and application
 * through getInstance(), which throws until init has run.
 */
package com.cloud.autotrack.tracer

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentManager
import com.cloud.autotrack.tracer.analyze.DataAnalyzeImpl2
import com.cloud.autotrack.tracer.analyze.ITraceAnalyze
import com.cloud.autotrack.tracer.collect.DataChainCreator
import com.cloud.autotrack.tracer.collect.DataCollectImpl
import java.lang.ref.WeakReference

/**
 * The tracker's entry point. init registers the activity and fragment lifecycle callbacks that
 * drive the page analysis; the app reports its front and background through getTraceManager().
 */
class Tracer private constructor(val application: Application, val isDebug: Boolean, val config: ITraceConfig) {
    /**
     * Public mutable flags; nothing in this class sets or clears them.
     */
    var fromNotificationPush = false
    var fromOngoingNotification = false
    var fromNotificationLaunch = false
    var fromOuterPopup = false

    /**
     * Background time limit, 30 s unless set; this class only stores it.
     */
    private var mTimeLimit: Long = DEFAULT_TIME_LIMIT
    private var mStartPageName: String? = null
    /**
     * One TraceManager per Tracer; init registers it with the application.
     */
    private val mTraceManager = TraceManager(DataAnalyzeImpl2())

    fun getTimeLimitInMillis(): Long = mTimeLimit

    fun setAppBackgroundTimeLimitInMillis(millis: Long) {
        mTimeLimit = millis
    }

    fun getStartPageName(): String? = mStartPageName

    fun setStartPageName(name: String?) {
        mStartPageName = name
    }

    /**
     * Exposes only the AppStateChangeListener side, so the app can report front and background.
     */
    fun getTraceManager(): AppStateChangeListener = mTraceManager

    /**
     * Id of the latest session start or restart node; null before any has been chained.
     */
    fun peekGesId(): String? = DataChainCreator.peekSessionEventId()

    fun peekPageId(): String? = DataCollectImpl.instance.peekPageId()

    /**
     * Hands the lifecycle of every activity and of the fragments of each FragmentActivity to the
     * analyzer, and the app's front and background too.
     */
    private class TraceManager(private val analyze: ITraceAnalyze) : AppStateChangeListener,
        Application.ActivityLifecycleCallbacks {

        // A single callbacks object shared by the fragment managers of all activities.
        private val fragmentCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                analyze.onFragmentResume(f)
            }

            override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
                analyze.onFragmentPause(f)
            }
        }

        override fun onAppFront(topActivity: WeakReference<Activity>) {
            // If the activity has already been collected, the report is dropped.
            topActivity.get()?.let { analyze.onAppFront(it) }
        }

        override fun onAppBackground(topActivity: WeakReference<Activity>) {
            topActivity.get()?.let { analyze.onAppBackground(it) }
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            if (activity is FragmentActivity) {
                // true also reports fragments nested inside other fragments.
                activity.supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentCallbacks, true)
            }
        }

        override fun onActivityResumed(activity: Activity) {
            analyze.onActivityResume(activity)
        }

        override fun onActivityPaused(activity: Activity) {
            analyze.onActivityPause(activity)
        }

        // Start, stop, save and destroy are ignored; only resume and pause drive the analysis.
        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {}
    }

    companion object {
        private const val DEFAULT_TIME_LIMIT = 30 * 1000L

        /**
         * Volatile, so isInitialized and getInstance, which are not synchronized, see an instance
         * published by init on another thread.
         */
        @Volatile
        private var sInstance: Tracer? = null

        /**
         * Only the first call for an application counts.
         */
        @JvmStatic
        @Synchronized
        fun init(application: Application, isDebug: Boolean, config: ITraceConfig) {
            // A repeat call for the same Application returns at once; another Application gets a
            // new Tracer that replaces sInstance.
            if (sInstance?.application === application) return
            val tracer = Tracer(application, isDebug, config)
            // Registration happens before sInstance is published.
            application.registerActivityLifecycleCallbacks(tracer.mTraceManager)
            sInstance = tracer
        }

        @JvmStatic
        fun isInitialized(): Boolean = sInstance != null

        /**
         * Throws IllegalStateException before init; DataSender and TraceLog check isInitialized
         * first.
         */
        @JvmStatic
        fun getInstance(): Tracer = sInstance ?: throw IllegalStateException("Tracer.init not called")
    }
}
