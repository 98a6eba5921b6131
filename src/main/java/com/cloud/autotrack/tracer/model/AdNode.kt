package com.cloud.autotrack.tracer.model

import com.cloud.typedef.TrackType

/**
 * An ad exposure or click in an ad space; ext_id is the placement.
 */
class AdNode : DataNode() {
    var subType: TrackType.Ad? = null
    var ext_id: String? = null
    var page_id: String? = null

    override val recordType: String = "AD"

    override fun toMap(): MutableMap<String, String> = super.toMap().also {
        put(it, "sub_type", subType)
        put(it, "ext_id", ext_id)
        put(it, "page_id", page_id)
    }
}
