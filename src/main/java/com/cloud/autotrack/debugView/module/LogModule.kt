/*
 * Keeps one shared, lock-guarded buffer that log() appends to from any thread and getData() copies
 * for the overlay.
 */
package com.cloud.autotrack.debugView.module

import com.cloud.autotrack.debugView.base.AbstractBaseModule
import java.util.LinkedList

/**
 * The tracker's event log (page shows and hides, clicks), newest last.
 */
class LogModule private constructor() : AbstractBaseModule<List<String>>() {
    private val mLines = LinkedList<String>()

    fun log(line: String) {
        synchronized(mLines) {
            mLines.add(line)
            // The buffer holds at most MAX_LINES; the 501st add drops the oldest line.
            if (mLines.size > MAX_LINES) {
                mLines.removeFirst()
            }
        }
    }

    override fun getModuleName(): String = "log"

    /**
     * Returns a copy made under the lock, so the caller can iterate while logging goes on.
     */
    override fun getData(): List<String> = synchronized(mLines) { ArrayList(mLines) }

    companion object {
        private const val MAX_LINES = 500
        private val sInstance = LogModule()

        @JvmStatic
        fun getInstance(): LogModule = sInstance
    }
}
