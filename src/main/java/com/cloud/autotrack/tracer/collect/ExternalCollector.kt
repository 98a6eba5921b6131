/*
 * Builds a node for each event that comes from outside the app's own pages (push notifications,
 * ordinary notifications, outer popups and ads) and adds it to the DataChainCreator chain. The
 * three notification kinds share NotificationNode and differ only by subType, and path_id holds
 * the clicked view id where one is given.
 */
package com.cloud.autotrack.tracer.collect

import com.cloud.autotrack.tracer.IExternalCollect
import com.cloud.autotrack.tracer.model.AdNode
import com.cloud.autotrack.tracer.model.NotificationNode
import com.cloud.autotrack.tracer.utils.Utils
import com.cloud.typedef.TrackType

class ExternalCollector : IExternalCollect {
    override fun onPushNotificationClick(notiName: String) {
        val notiNode = NotificationNode()
        notiNode.id = Utils.createPageId()
        notiNode.name = notiName
        notiNode.subType = TrackType.Event.PUSH_CLICK
        DataChainCreator.addNodeToChain(notiNode)
    }

    override fun onNormalNotificationClick(notiName: String?, click_viewid: String?, is_ongoing: Boolean) {
        val notiNode = NotificationNode()
        notiNode.id = Utils.createPageId()
        notiNode.name = notiName
        notiNode.path_id = click_viewid
        notiNode.subType = TrackType.Event.NOTIFICATION_CLICK
        DataChainCreator.addNodeToChain(notiNode)
    }

    override fun onOuterPopupClick(popupName: String?, click_viewid: String?) {
        val notiNode = NotificationNode()
        notiNode.id = Utils.createPageId()
        notiNode.name = popupName
        notiNode.path_id = click_viewid
        notiNode.subType = TrackType.Event.OUTER_POPUP_CLICK
        DataChainCreator.addNodeToChain(notiNode)
    }

    override fun onADEvent(type: TrackType.Ad, adSpace: String, placement_id: String?, uuid: String?, pageId: String?) {
        val adNode = AdNode()
        // The caller's uuid becomes the node id when given, and otherwise an id made by
        // Utils.createId with "Ad" is used.
        adNode.id = uuid ?: Utils.createId("Ad")
        adNode.name = adSpace
        adNode.subType = type
        adNode.ext_id = placement_id
        // The page id comes from the caller. DataCollectImpl passes the id of the page last shown.
        adNode.page_id = pageId
        DataChainCreator.addNodeToChain(adNode)
    }

}
