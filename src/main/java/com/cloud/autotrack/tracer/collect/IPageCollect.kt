/*
 * Builds and returns the node for one page record. The id may be left out and is then null.
 */
package com.cloud.autotrack.tracer.collect

import com.cloud.autotrack.tracer.model.DataNode
import com.cloud.typedef.TrackType

interface IPageCollect {
    fun onPageRecord(name: String, startTime: Long, startElapsedTime: Long,
                     id:String? = null, subType: TrackType.Page?): DataNode
}
