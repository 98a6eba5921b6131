package com.cloud.autotrack.tracer.model

import com.cloud.typedef.TrackType

/**
 * A page show or hide: the origin is the page record before it, the target the page's own id.
 */
class PageEventNode : DataNode() {
    var eventSubType: TrackType.Event? = null
    var originId: String? = null
    var originName: String? = null
    var targetId: String? = null

    override fun toMap(): MutableMap<String, String> = super.toMap().also {
        put(it, "sub_type", eventSubType)
        put(it, "origin_id", originId)
        put(it, "origin_name", originName)
        put(it, "target_id", targetId)
    }
}
