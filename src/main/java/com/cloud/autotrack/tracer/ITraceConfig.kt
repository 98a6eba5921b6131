package com.cloud.autotrack.tracer

/**
 * What the app gives the tracer: where records go, the session they belong to and the clock.
 */
interface ITraceConfig {
    /**
     * Hands one record to the app's usage stats; log is the usage type.
     */
    fun onUsageRecord(log: String, path: String, params: Map<String, String>)

    fun getSessionID(): String

    fun getTimeStamp(): Long
}
