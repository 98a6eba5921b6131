/*
 * Turns session, page and click callbacks into nodes, each with a fresh id, and adds them to the
 * DataChainCreator chain. Session pause and stop add no node. They go straight to DataSender as
 * "EVENT" maps instead. Session start and restart nodes take their originName from the nearest
 * earlier node in the chain that is not an ad.
 */
package com.cloud.autotrack.tracer.collect

import com.cloud.autotrack.tracer.model.AdNode
import com.cloud.autotrack.tracer.model.ClickNode
import com.cloud.autotrack.tracer.model.DataNode
import com.cloud.autotrack.tracer.model.PageEventNode
import com.cloud.autotrack.tracer.model.SessionEvent
import com.cloud.autotrack.tracer.model.SessionEventNode
import com.cloud.autotrack.tracer.utils.DataSender
import com.cloud.autotrack.tracer.utils.Utils
import com.cloud.typedef.TrackType

class EventCollector : IEventCollect {

    override fun onSessionEventStart(name: String) {
        val eventNode = SessionEventNode()
        eventNode.id = Utils.createPageId()
        eventNode.eventSubType = TrackType.Event.SESSION_START
        eventNode.apply {
            DataChainCreator.addNodeToChain(this)
            // Computed after addNodeToChain because sessionOriginName walks backward from this
            // node's pre, as the chain leaves it.
            originName = sessionOriginName(this)
        }
    }

    override fun onSessionEventRestart(name: String) {
        val eventNode = SessionEventNode()
        eventNode.id = Utils.createPageId()
        eventNode.eventSubType = TrackType.Event.SESSION_RESTART
        eventNode.apply {
            DataChainCreator.addNodeToChain(this)
            originName = sessionOriginName(this)
        }

    }

    override fun onSessionPause(name: String?) {
        DataSender.onDataSend("EVENT", SessionEvent.create(TrackType.Event.SESSION_PAUSE, name).toMap())
    }

    override fun onSessionStop(name: String?) {
        DataSender.onDataSend("EVENT", SessionEvent.create(TrackType.Event.SESSION_END, name).toMap())
    }

    override fun onPageShow(name: String, originId: String?, originName: String?, targetId: String?) {
        val eventNode = PageEventNode()
        eventNode.eventSubType = TrackType.Event.PAGE_SHOW
        eventNode.id = Utils.createPageId()
        eventNode.name = name
        eventNode.originId = originId
        eventNode.originName = originName
        eventNode.targetId = targetId
        DataChainCreator.addNodeToChain(eventNode)
    }

    override fun onPageHide(name: String, originId: String?, originName: String?, targetId: String?) {
        val eventNode = PageEventNode()
        eventNode.eventSubType = TrackType.Event.PAGE_HIDE
        eventNode.id = Utils.createPageId()
        eventNode.name = name
        eventNode.originName = originName
        eventNode.originId = originId
        eventNode.targetId = targetId
        DataChainCreator.addNodeToChain(eventNode)
    }

    override fun onClick(clickViewName: String, pathId: String, pageId: String?) {
        val clickNode = ClickNode()
        clickNode.name = clickViewName
        clickNode.id = Utils.createPageId()
        clickNode.page_id = pageId
        clickNode.path_id = pathId
        DataChainCreator.addNodeToChain(clickNode)
    }

    /**
     * Ad nodes are passed over, so an ad shown just before a session never becomes the session's
     * origin.
     */
    private fun skipNode(node: DataNode?): Boolean {
        return node is AdNode
    }

    /**
     * Follows pre links back until it meets a node that is not an AdNode and returns that node's
     * name. For a chain of page "Home", then an ad, then this node, it returns "Home". It returns
     * null when there is no earlier node or every earlier node is an ad.
     */
    private fun sessionOriginName(node: DataNode): String? {
        var originName: String? = null
        var page: DataNode? = node.pre
        while (page != null) {
            if (skipNode(page)) {
                page = page.pre
                continue
            }
            originName = page.name
            break
        }
        return originName
    }

}
