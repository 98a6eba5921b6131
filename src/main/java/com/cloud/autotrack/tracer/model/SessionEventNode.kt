package com.cloud.autotrack.tracer.model

import com.cloud.typedef.TrackType

/**
 * A session start or restart; originName is the page the user was on before it.
 */
class SessionEventNode : DataNode() {
    var eventSubType: TrackType.Event? = null
    var originName: String? = null

    override fun toMap(): MutableMap<String, String> = super.toMap().also {
        put(it, "sub_type", eventSubType)
        put(it, "origin_name", originName)
    }
}
