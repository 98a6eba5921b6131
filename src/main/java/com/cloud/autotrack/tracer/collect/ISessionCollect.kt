package com.cloud.autotrack.tracer.collect

/**
 * The whole run of the app, from its first front to its end.
 */
interface ISessionCollect {
    fun onTotalSessionStart()

    fun onTotalSessionEnd()
}
