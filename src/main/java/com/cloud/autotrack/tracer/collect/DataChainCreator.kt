package com.cloud.autotrack.tracer.collect

import com.cloud.autotrack.tracer.Tracer
import com.cloud.autotrack.tracer.model.AdNode
import com.cloud.autotrack.tracer.model.DataNode
import com.cloud.autotrack.tracer.model.SessionEventNode
import com.cloud.autotrack.tracer.utils.DataSender
import com.cloud.typedef.TrackType

/**
 * The data chain: every node is linked to the one before it and waits in the chain until a page
 * ends or the session pauses or ends; then createRecords turns the waiting nodes into records.
 */
object DataChainCreator {
    private var mLast: DataNode? = null
    private val mPending = ArrayList<DataNode>()
    private var mSessionEventId: String? = null

    @Synchronized
    fun addNodeToChain(node: DataNode) {
        node.pre = mLast
        node.time = if (Tracer.isInitialized()) Tracer.getInstance().config.getTimeStamp() else System.currentTimeMillis()
        if (node is SessionEventNode) {
            mSessionEventId = node.id
        }
        mLast = node
        mPending.add(node)
    }

    /**
     * Sends one record per waiting node, oldest first, and returns the name of the last node that
     * is not an ad (the page the user is on), or null when there is none.
     */
    @Synchronized
    fun createRecords(type: TrackType.Event): String? {
        for (node in mPending) {
            DataSender.onDataSend(node.recordType, node.toMap().also { it["chain_end"] = type.name })
        }
        mPending.clear()
        var node = mLast
        while (node is AdNode) {
            node = node.pre
        }
        return node?.name
    }

    /**
     * An entry from outside the app starts a new chain: what waits is sent, and the next node has
     * no node before it.
     */
    @Synchronized
    fun fillOrigin() {
        createRecords(TrackType.Event.PAGE_HIDE)
        mLast = null
    }

    /**
     * Id of the latest session start or restart.
     */
    @Synchronized
    fun peekSessionEventId(): String? = mSessionEventId
}
