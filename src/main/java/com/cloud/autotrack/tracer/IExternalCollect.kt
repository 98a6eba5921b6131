package com.cloud.autotrack.tracer

import com.cloud.typedef.TrackType

/**
 * Entries into the app from outside it, and ad events.
 */
interface IExternalCollect {
    fun onPushNotificationClick(notiName: String)

    fun onNormalNotificationClick(notiName: String?, click_viewid: String?, is_ongoing: Boolean)

    fun onOuterPopupClick(popupName: String?, click_viewid: String?)

    fun onADEvent(type: TrackType.Ad, adSpace: String, placement_id: String?, uuid: String?, pageId: String?)
}
