package com.cloud.autotrack.tracer.utils

import com.cloud.autotrack.tracer.Tracer

/**
 * The way out of the tracer: each record goes to the app's ITraceConfig.onUsageRecord with the
 * session id and the time.
 */
object DataSender {
    const val USAGE_TYPE = "usage_ubt"
    const val PATH_PREFIX = "path_ubt_"

    fun onDataSend(type: String, params: Map<String, String>) {
        if (!Tracer.isInitialized()) return
        val config = Tracer.getInstance().config
        val values = HashMap(params)
        values["ubt_type"] = type
        values["ubt_session"] = config.getSessionID()
        values["ubt_time"] = config.getTimeStamp().toString()
        config.onUsageRecord(USAGE_TYPE, PATH_PREFIX + type.lowercase(), values)
    }
}
