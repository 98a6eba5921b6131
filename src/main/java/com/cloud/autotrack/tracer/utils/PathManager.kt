package com.cloud.autotrack.tracer.utils

import android.support.v4.app.Fragment
import android.view.View
import android.view.ViewGroup
import java.lang.ref.WeakReference

/**
 * Builds a view's path from its window root: one "Class#index" segment per view, index being the
 * place in its parent, with the fragment's name before the root view of a shown fragment, e.g.
 * "DecorView#0/LinearLayout#0/ErrorPageFragment/RelativeLayout#0/Button#1".
 */
object PathManager {
    private val mFragments = ArrayList<WeakReference<Fragment>>()

    @Synchronized
    fun addFragment(fragment: Fragment) {
        if (mFragments.none { it.get() == fragment }) {
            mFragments.add(WeakReference(fragment))
        }
    }

    @Synchronized
    fun removeFragment(fragment: Fragment) {
        mFragments.removeAll { it.get() == null || it.get() == fragment }
    }

    @Synchronized
    fun getPathOfView(view: View): String {
        val segments = ArrayList<String>()
        var current: View? = view
        while (current != null) {
            val parent = current.parent as? ViewGroup
            val index = parent?.indexOfChild(current) ?: 0
            segments.add(current.javaClass.simpleName + "#" + index)
            val fragment = mFragments.firstOrNull { it.get()?.view === current }?.get()
            if (fragment != null) {
                segments.add(fragment.javaClass.simpleName)
            }
            current = parent
        }
        return segments.asReversed().joinToString("/")
    }
}
