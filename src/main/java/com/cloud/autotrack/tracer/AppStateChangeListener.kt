package com.cloud.autotrack.tracer

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * Told when the whole app comes to the front or goes to the background.
 */
interface AppStateChangeListener {
    fun onAppFront(topActivity: WeakReference<Activity>)

    fun onAppBackground(topActivity: WeakReference<Activity>)
}
