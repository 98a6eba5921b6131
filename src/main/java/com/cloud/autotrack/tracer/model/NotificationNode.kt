package com.cloud.autotrack.tracer.model

import com.cloud.typedef.TrackType

/**
 * A click that enters the app from outside: a push, a notification or an outer popup.
 */
class NotificationNode : DataNode() {
    var path_id: String? = null
    var subType: TrackType.Event? = null

    override val recordType: String = "NOTIFICATION"

    override fun toMap(): MutableMap<String, String> = super.toMap().also {
        put(it, "path_id", path_id)
        put(it, "sub_type", subType)
    }
}
