package com.cloud.autotrack.tracer.utils

import android.util.Log
import com.cloud.autotrack.tracer.Tracer

/**
 * The tracer's own log; it writes only when the tracer runs in debug mode.
 */
object TraceLog {
    private fun enabled() = Tracer.isInitialized() && Tracer.getInstance().isDebug

    fun e(tag: String, msg: String) {
        if (enabled()) Log.e(tag, msg)
    }

    fun d(tag: String, msg: String) {
        if (enabled()) Log.d(tag, msg)
    }

    fun i(tag: String, msg: String) {
        if (enabled()) Log.i(tag, msg)
    }
}
