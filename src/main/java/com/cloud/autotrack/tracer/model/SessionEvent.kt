package com.cloud.autotrack.tracer.model

import com.cloud.typedef.TrackType

/**
 * A session event that is sent at once instead of joining the chain.
 */
class SessionEvent private constructor(val type: TrackType.Event, val name: String?) {

    fun toMap(): Map<String, String> {
        val map = HashMap<String, String>()
        map["sub_type"] = type.name
        if (name != null) {
            map["name"] = name
        }
        map["time"] = System.currentTimeMillis().toString()
        return map
    }

    companion object {
        fun create(type: TrackType.Event, name: String?): SessionEvent = SessionEvent(type, name)
    }
}
