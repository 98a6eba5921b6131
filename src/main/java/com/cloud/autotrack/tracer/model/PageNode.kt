package com.cloud.autotrack.tracer.model

import com.cloud.typedef.TrackType

/**
 * One stay on a page, recorded when the page ends: when it started and the page before it.
 */
class PageNode : DataNode() {
    var subType: TrackType.Page? = null
    var originId: String? = null
    var originName: String? = null
    var startTime: Long = 0
    var startElapsedTime: Long = 0

    override val recordType: String = "PAGE"

    override fun toMap(): MutableMap<String, String> = super.toMap().also {
        put(it, "sub_type", subType)
        put(it, "origin_id", originId)
        put(it, "origin_name", originName)
        it["start_time"] = startTime.toString()
        it["start_elapsed_time"] = startElapsedTime.toString()
    }
}
