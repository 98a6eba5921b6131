/*
 * Turns activity and fragment lifecycle callbacks into page show/hide records and session events
 * for DataCollectImpl. Each callback only schedules a debounced MSG_UPDATE_PAGE on the main
 * looper. When that message fires, handleUpdateActivePage picks the visible valid fragment, or
 * else the resumed activity. If that differs from the previous page object, it ends the old page
 * and starts the new one. Start times are kept per page name, so ending a page can report both
 * wall-clock and elapsed start times. Going to the background schedules MSG_DESTROY after Tracer's
 * time limit, and coming back to the front cancels it.
 */
package com.cloud.autotrack.tracer.analyze

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.view.View
import android.view.ViewGroup
import com.cloud.annotation.FullScreenFragment
import com.cloud.annotation.NoNameFragment
import com.cloud.annotation.TrackPage
import com.cloud.autotrack.tracer.Tracer
import com.cloud.autotrack.tracer.collect.DataCollectImpl
import com.cloud.autotrack.tracer.utils.FragmentUtils
import com.cloud.autotrack.tracer.utils.PathManager
import com.cloud.autotrack.tracer.utils.TraceLog
import com.cloud.typedef.TrackType
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap

class DataAnalyzeImpl2 : ITraceAnalyze {
    private val TAG = "DataAnalyzeImpl"

    /**
     * Cache of class to reported page name, shared by getNameOfClass and getCustomName so that
     * both resolve a class to the same string.
     */
    private val mClassToName: HashMap<Class<*>, String> by lazy {
        HashMap<Class<*>, String>()
    }

    //用于统计显示时间
    private val mStartTimeMap: HashMap<String, Long> by lazy {
        HashMap<String, Long>()
    }

    /**
     * Monotonic start time per page name, written alongside mStartTimeMap; onPageEnd needs both
     * maps to hold the name.
     */
    private val mStartElapsedTimeMap: HashMap<String, Long> by lazy {
        HashMap<String, Long>()
    }

    private var mCurActivity: WeakReference<Activity>? = null
    private var mCurPageObject: WeakReference<Any?>? = null
    /**
     * Stays true until the first onAppFront, which alone starts the total session instead of
     * restarting a session event.
     */
    internal var mIsFirstStart = true

    internal val mCollectMgr: DataCollectImpl by lazy {
        DataCollectImpl.instance
    }

    /**
     * Message codes handled by mMainHandler; MSG_DESTROY carries the background page name in obj.
     */
    internal val MSG_DESTROY = 96172
    internal val MSG_UPDATE_PAGE = 96173

    // Page updates are debounced through the main looper
    private val mMainHandler: Handler by lazy {
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                if (msg.what == MSG_UPDATE_PAGE) {
                    handleUpdateActivePage()
                } else if (msg.what == MSG_DESTROY) {
                    // Still in the background after the time limit: the session ends.
                    mCollectMgr.onSessionStop(msg.obj as String?)
                }
            }
        }
    }

    override fun onActivityChange(activity: Activity) {
        updateActivePage(activity, "onActivityChange")
    }

    override fun onActivityResume(activity: Activity) {
        // A repeated resume of the same activity does nothing, so no page update is scheduled.
        if (mCurActivity?.get() == activity) {
            TraceLog.d(TAG, "Same resumed activity,$activity")
            return
        }
        mCurActivity = WeakReference(activity)
        updateActivePage(activity, "onActivityResume")
    }

    override fun onActivityPause(activity: Activity) {
        // Only the activity currently held as resumed is cleared; a late pause from another
        // activity, arriving after the next one resumed, is ignored.
        if (mCurActivity?.get() != activity) {
            TraceLog.d(TAG, "Non-resumed activity paused,$activity")
            return
        }
        mCurActivity = null
        updateActivePage(activity, "onActivityPause")
    }

    override fun onFragmentVisible(fragment: Fragment) {
        PathManager.addFragment(fragment)
        updateActivePage(fragment, "onFragmentVisible")
    }

    override fun onFragmentInVisible(fragment: Fragment) {
        PathManager.removeFragment(fragment)
        updateActivePage(fragment, "onFragmentInVisible")
    }

    override fun onFragmentResume(fragment: Fragment) {
        PathManager.addFragment(fragment)
        updateActivePage(fragment, "onFragmentResume")
    }

    override fun onFragmentPause(fragment: Fragment) {
        PathManager.removeFragment(fragment)
        updateActivePage(fragment, "onFragmentPause")
    }

    override fun onAppFront(activity: Activity) {
        // Cancels a pending session stop, so returning before the time limit continues the session
        // rather than ending it.
        mMainHandler.removeMessages(MSG_DESTROY)
        if (mIsFirstStart) {
            mCollectMgr.onTotalSessionStart()
            mIsFirstStart = false
            mCollectMgr.onSessionEventStart(getCustomName(activity::class.java))
        } else {
            mCollectMgr.onSessionEventRestart(getCustomName(activity::class.java))
        }
    }

    override fun onAppBackground(activity: Activity) {
        mCollectMgr.onSessionPause(getCustomName(activity::class.java))
        val message = mMainHandler.obtainMessage(MSG_DESTROY)
        message.obj = getCustomName(activity::class.java)
        // If no onAppFront arrives within the limit, the handler calls onSessionStop with this
        // same name.
        mMainHandler.sendMessageDelayed(message, Tracer.getInstance().getTimeLimitInMillis())
    }

    override fun onAppKilled() {
        mCollectMgr.onTotalSessionEnd()
    }

    private fun updateActivePage(data: Any?, reason: String) {
        TraceLog.e(TAG, "updateActivePage, reason: $reason, data:$data")
        // Dropping the pending message collapses a burst of callbacks into one update. Reasons
        // containing "Resume" wait 35 ms and others wait 100 ms, e.g. "onFragmentResume" gives 35
        // and "onFragmentPause" gives 100.
        mMainHandler.removeMessages(MSG_UPDATE_PAGE)
        mMainHandler.sendEmptyMessageDelayed(MSG_UPDATE_PAGE, (if (reason.contains("Resume")) 35 else 100).toLong())
    }

    internal fun handleUpdateActivePage() {
        val activity = mCurActivity?.get()
        val activeFragment = chooseActiveFragmentFromActivity(activity) {
            fragment -> isFragmentVisibleAndValid(fragment)
        }
        // A qualifying fragment takes precedence over its activity. When no activity is held, both
        // are null, so the old page ends and nothing starts.
        val pageObject = (activeFragment ?: activity)
        val oldPageObject = mCurPageObject?.get()
        TraceLog.i(TAG, "HandleUpdateActivePage, old: $oldPageObject, new: $pageObject")
        if (pageObject != null) {
            // Only the first non-null page ever seen becomes the start page name.
            if (Tracer.getInstance().getStartPageName() == null) {
                Tracer.getInstance().setStartPageName(getNameOfClass(pageObject::class.java))
            }
        }
        // When the object equals the previous one, no page events are sent.
        if (pageObject != oldPageObject) {
            if (oldPageObject != null) {
                if (oldPageObject is Activity) {
                    onPageEnd(getNameOfClass(oldPageObject::class.java),TrackType.Page.ACTIVITY);
                } else if (oldPageObject is Fragment || oldPageObject is android.app.Fragment) {
                    onPageEnd(getNameOfClass(oldPageObject::class.java),TrackType.Page.FULL_SCREEN_FRAGMENT);
                } else {
                    TraceLog.d(TAG, "Invalid page object $oldPageObject")
                }
            }
            if (pageObject != null) {
                onPageStart(getNameOfClass(pageObject::class.java))
            }

            // A weak reference, so the tracked page does not keep an activity or fragment alive.
            mCurPageObject = WeakReference(pageObject)
        }
    }

    private fun chooseActiveFragmentFromActivity(activity: Activity?, isValid: (Fragment?) -> Boolean): Fragment? {
        // Only the support fragment manager's top-level fragments are searched; for any other
        // activity this yields null and the activity itself becomes the page.
        if (activity !is FragmentActivity) {
            return null
        }
        val supportFragmentManager = activity.getSupportFragmentManager()
        val visibleFragments = ArrayList<Fragment>()
        for (frag in supportFragmentManager.fragments) {
            if (isValid(frag)) {
                visibleFragments.add(frag)
                TraceLog.d(TAG, "Active Fragment View:$frag")
            }
        }
        // With two or more candidates, the view tree is walked and the first view that is some
        // candidate's root view decides; a single candidate is returned directly.
        if (visibleFragments.size >= 2) {
            return chooseActiveFragmentFromView(activity.window.decorView.rootView) {
                var fragment : Fragment? = null;
                for (i in 0 until visibleFragments.size) {
                    if (it == visibleFragments[i].view) {
                        fragment = visibleFragments[i];
                        break;
                    }
                }
                fragment
            }
        } else if (visibleFragments.size == 1) {
            return visibleFragments[0]
        } else {
            return null
        }
    }

    private fun chooseActiveFragmentFromView(view: View?, getAttachedFragment: (View) -> Fragment?): Fragment? {
        if (view == null) {
            return null
        }

        val result = getAttachedFragment(view)
        if (result != null) {
            return result
        } else if (view is ViewGroup) {
            // Depth-first, with each view tested before its children and children scanned last to
            // first. A later-added, drawn-on-top sibling subtree is therefore matched before
            // earlier ones.
            for (idx in view.childCount -1 downTo 0) {
                val childResult = chooseActiveFragmentFromView(view.getChildAt(idx), getAttachedFragment)
                if (childResult != null) {
                    return childResult
                }
            }
        }

        return null
    }

    private fun isFragmentValid(fragment: Fragment?): Boolean {
        // Glide's request manager fragment is never a page. TrackPage is checked before
        // NoNameFragment, so it wins when both are present; without TrackPage or
        // FullScreenFragment the fragment does not qualify.
        if ("com.bumptech.glide.manager.SupportRequestManagerFragment" == fragment?.javaClass?.name) return false;
        if (fragment != null && fragment.javaClass.isAnnotationPresent(TrackPage::class.java)) {
            return true;
        }
        if (fragment != null && fragment.javaClass.isAnnotationPresent(NoNameFragment::class.java)) {
            return false;
        }
        if (fragment != null && fragment.javaClass.isAnnotationPresent(FullScreenFragment::class.java)) {
            return true;
        }
        return false
    }

    private fun isFragmentVisibleAndValid(fragment: Fragment?): Boolean {
        //目前只支持子Fragment和父Fragment都可见的状态
        val parentFragment = fragment?.parentFragment;
        // A nested fragment counts only if its parent is also user-visible and visible on screen.
        val isNoParentOrParentVisible: Boolean = parentFragment == null || (parentFragment.userVisibleHint && FragmentUtils.isHumanVisible(parentFragment));
        return fragment != null && fragment.isResumed && isFragmentValid(fragment) && FragmentUtils.isHumanVisible(fragment)
        && isNoParentOrParentVisible && fragment.userVisibleHint
    }

    private fun getNameOfClass(clazz: Class<*>?): String {
        if (clazz == null) {
            return ""
        }
        if (mClassToName.containsKey(clazz)) {
            return mClassToName[clazz]!!
        } else {
            // An empty TrackPage name falls through to the class's simple name.
            if (clazz.isAnnotationPresent(TrackPage::class.java)) {
                val pageAnnotation = clazz.getAnnotation(TrackPage::class.java);
                if (pageAnnotation.name.length != 0) {
                    mClassToName.put(clazz, pageAnnotation.name);
                    return pageAnnotation.name;
                }
            }
            // E.g. "com.app.ui.MainActivity" splits into four parts, giving "MainActivity"; a name
            // without dots is kept whole.
            val classNames = clazz.canonicalName!!.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            var name = clazz.canonicalName
            if (classNames.size > 1) {
                name = classNames[classNames.size - 1]
            }
            mClassToName.put(clazz, name);
            return name
        }
    }

    private fun onPageStart(name : String) {
        // A page already started is not restarted, so its first start time stands until onPageEnd.
        if (!mStartTimeMap.containsKey(name)) {
            mStartTimeMap.put(name, System.currentTimeMillis())
            mStartElapsedTimeMap.put(name, SystemClock.elapsedRealtime()) ;
            mCollectMgr.onPageShow(name)
        }
    }

    private fun onPageEnd(name: String, type: TrackType.Page) {
        // Reports the hide, then a record with the stored wall-clock and elapsed start times; the
        // start entry is then removed so the page can start again.
        if (mStartTimeMap.containsKey(name) && mStartElapsedTimeMap.containsKey(name)) {
            mCollectMgr.onPageHide(name);
            mCollectMgr.onPageRecord(name, mStartTimeMap[name]!!, mStartElapsedTimeMap[name]!!, null, type)
            mStartTimeMap.remove(name);
        }
    }

    /**
     * Same resolution as getNameOfClass, sharing its cache, but used for session events with a
     * non-null class.
     */
    private fun getCustomName(clazz: Class<*>): String {
        if (mClassToName.containsKey(clazz)) {
            return mClassToName[clazz]!!
        } else {
            if (clazz.isAnnotationPresent(TrackPage::class.java)) {
                val pageAnnotation = clazz.getAnnotation(TrackPage::class.java)
                if (pageAnnotation.name.length != 0) {
                    mClassToName[clazz] = pageAnnotation.name
                    return pageAnnotation.name
                }
            }
            val classNames = clazz.canonicalName!!.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            var name = clazz.canonicalName
            if (classNames.size > 1) {
                name = classNames[classNames.size - 1]
            }
            mClassToName[clazz] = name!!
            return name
        }
    }
}
