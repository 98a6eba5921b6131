package com.cloud.autotrack.tracer.collect

import com.cloud.autotrack.tracer.model.SessionEvent
import com.cloud.autotrack.tracer.utils.DataSender
import com.cloud.typedef.TrackType

/**
 * Sends the start and the end of the whole run straight to DataSender.
 */
class SessionCollector : ISessionCollect {
    override fun onTotalSessionStart() {
        DataSender.onDataSend("EVENT", SessionEvent.create(TrackType.Event.TOTAL_SESSION_START, null).toMap())
    }

    override fun onTotalSessionEnd() {
        DataSender.onDataSend("EVENT", SessionEvent.create(TrackType.Event.TOTAL_SESSION_END,
            DataChainCreator.createRecords(TrackType.Event.TOTAL_SESSION_END)).toMap())
    }
}
