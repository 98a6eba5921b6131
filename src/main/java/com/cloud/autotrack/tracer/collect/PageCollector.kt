/*
 * Builds one PageNode per page record and links it to the page this collector recorded before it
 * through originId and originName.
 */
package com.cloud.autotrack.tracer.collect

import com.cloud.autotrack.tracer.model.DataNode
import com.cloud.autotrack.tracer.model.PageNode
import com.cloud.typedef.TrackType

class PageCollector : IPageCollect {

    /**
     * Updated only after the new node is added to the chain. So if "A" is recorded and then "B",
     * B's origin is A, and the first record has a null origin.
     */
    private var mOriginPageRecord: DataNode? = null

    override fun onPageRecord(name: String, startTime: Long,
                              startElapsedTime: Long, id: String?, subType: TrackType.Page?): DataNode {
        return PageNode().apply {
            this.id = id
            this.name = name
            // A null subType is recorded as an activity.
            this.subType = subType ?: TrackType.Page.ACTIVITY
            this.originId = mOriginPageRecord?.id
            this.originName = mOriginPageRecord?.name
            this.startTime = startTime
            this.startElapsedTime = startElapsedTime
            DataChainCreator.addNodeToChain(this)
        }.also { mOriginPageRecord = it }
    }
}
