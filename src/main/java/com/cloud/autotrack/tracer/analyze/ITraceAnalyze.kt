/*
 * Lifecycle callbacks through which activity, fragment, foreground, background and app-kill events
 * reach a trace analyzer such as DataAnalyzeImpl2.
 */
package com.cloud.autotrack.tracer.analyze

import android.app.Activity
import android.support.v4.app.Fragment

interface ITraceAnalyze {
    fun onActivityChange(activity : Activity)

    fun onActivityResume(activity : Activity)

    fun onActivityPause(activity : Activity)

    fun onFragmentVisible(fragment : Fragment)

    fun onFragmentInVisible(fragment : Fragment)

    fun onFragmentResume(fragment : Fragment)

    fun onFragmentPause(fragment : Fragment)

    fun onAppFront(activity : Activity)

    fun onAppBackground(activity : Activity)

    fun onAppKilled()
}
