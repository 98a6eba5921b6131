/*
 * Wraps a private-mode SharedPreferences file of the Tracer's application; getInstance throws if
 * Tracer.init has not run.
 */
package com.cloud.autotrack.tracer.utils

import android.content.Context
import android.content.SharedPreferences
import com.cloud.autotrack.tracer.Tracer

/**
 * A named preference file of the tracer's own.
 */
class SPUtils private constructor(private val sp: SharedPreferences) {

    fun getBoolean(key: String, defValue: Boolean): Boolean = sp.getBoolean(key, defValue)

    fun put(key: String, value: Boolean) {
        // apply() writes to disk in the background; the value can be read back at once.
        sp.edit().putBoolean(key, value).apply()
    }

    companion object {
        fun getInstance(name: String): SPUtils =
            SPUtils(Tracer.getInstance().application.getSharedPreferences(name, Context.MODE_PRIVATE))
    }
}
