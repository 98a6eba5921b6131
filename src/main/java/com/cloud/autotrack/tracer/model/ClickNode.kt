package com.cloud.autotrack.tracer.model

/**
 * A click on a view or dialog button, with the view's path and the page it belongs to.
 */
class ClickNode : DataNode() {
    var page_id: String? = null
    var path_id: String? = null

    override val recordType: String = "CLICK"

    override fun toMap(): MutableMap<String, String> = super.toMap().also {
        put(it, "page_id", page_id)
        put(it, "path_id", path_id)
    }
}
