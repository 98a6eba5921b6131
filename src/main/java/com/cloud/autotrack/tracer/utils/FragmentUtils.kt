package com.cloud.autotrack.tracer.utils

import android.support.v4.app.Fragment

object FragmentUtils {
    /**
     * True when the fragment is added, not hidden and its view is shown on screen.
     */
    fun isHumanVisible(fragment: Fragment): Boolean {
        return fragment.isAdded && !fragment.isHidden && fragment.view?.isShown == true
    }
}
