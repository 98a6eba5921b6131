package com.cloud.autotrack.tracer.model

/**
 * One link of the data chain. `pre` is the node added just before it; the chain turns into
 * records, one per node, of the kind given by `recordType`.
 */
open class DataNode {
    var id: String? = null
    var name: String? = null
    var pre: DataNode? = null
    var time: Long = 0

    open val recordType: String = "EVENT"

    open fun toMap(): MutableMap<String, String> {
        val map = HashMap<String, String>()
        put(map, "id", id)
        put(map, "name", name)
        put(map, "pre_id", pre?.id)
        map["time"] = time.toString()
        return map
    }

    protected fun put(map: MutableMap<String, String>, key: String, value: Any?) {
        if (value != null) {
            map[key] = value.toString()
        }
    }
}
