/*
 * Records page, session, click, notification and ad events from one shared entry point, handing
 * each kind to its own collector, which adds a node to the chain kept by DataChainCreator. It
 * keeps a map from page name to a page id, the name of the page last shown, and the page node last
 * recorded. onPageShow creates the id for a name, and later onPageRecord, onPageHide, onClick,
 * onADEvent and peekPageId look it up through that map. Notification and popup clicks call
 * DataChainCreator.fillOrigin and set a flag on Tracer before their node is added.
 */
package com.cloud.autotrack.tracer.collect

import com.cloud.autotrack.debugView.module.LogModule
import com.cloud.autotrack.tracer.IExternalCollect
import com.cloud.autotrack.tracer.Tracer
import com.cloud.autotrack.tracer.model.DataNode
import com.cloud.autotrack.tracer.utils.TraceLog
import com.cloud.autotrack.tracer.utils.Utils
import com.cloud.typedef.TrackType

class DataCollectImpl private constructor(): IPageCollect, IEventCollect, ISessionCollect,
    IExternalCollect {

    /**
     * Filled only by onPageShow, with a fresh id each time a name is shown, so showing a page
     * again replaces its earlier id.
     */
    private val mPageIdName: HashMap<String, String> by lazy { HashMap<String, String>() }
    private val mPageCollector: IPageCollect by lazy { PageCollector() }
    private val mEventCollector: IEventCollect by lazy { EventCollector() }
    private val mSessionCollector: ISessionCollect by lazy { SessionCollector() }
    private val mExternalCollector: IExternalCollect by lazy { ExternalCollector() }

    companion object {
        @Volatile
        private var mInstance: DataCollectImpl? = null
        val instance: DataCollectImpl
            get() = mInstance ?: synchronized(this) {
                mInstance ?: DataCollectImpl().also { mInstance = it }
            }
    }


    /**
     * Set by onPageRecord, and read by onPageShow and onPageHide as their origin id and name in
     * place of the arguments they receive.
     */
    var mOriginPageRecord: DataNode? = null
    var mCurrentPageName: String? = null

    override fun onPageRecord(
        name: String,
        startTime: Long,
        startElapsedTime: Long,
        id: String?,
        subType: TrackType.Page?
    ): DataNode {
        // The id given to the page collector is the one onPageShow stored for this name, not the
        // id argument, so it is null if the name was never shown.
        val pageDataNode = mPageCollector.onPageRecord(name, startTime, startElapsedTime, mPageIdName[name], subType)
        mOriginPageRecord = pageDataNode
        // Runs after the page node is added, so the chain already holds the new page when these
        // records are created.
        DataChainCreator.createRecords(TrackType.Event.PAGE_HIDE)
        return pageDataNode
    }

    override fun onSessionEventStart(name: String) {
        mEventCollector.onSessionEventStart(name)
    }

    override fun onSessionEventRestart(name: String) {
        mEventCollector.onSessionEventRestart(name)
    }

    override fun onSessionPause(name: String?) {
        // What the collector receives as the name is the result of createRecords for the pause
        // event, not the name argument. onSessionStop does the same for the end event.
        mEventCollector.onSessionPause(DataChainCreator.createRecords(TrackType.Event.SESSION_PAUSE))
    }

    override fun onSessionStop(name: String?) {
        mEventCollector.onSessionStop(DataChainCreator.createRecords(TrackType.Event.SESSION_END))
    }

    override fun onTotalSessionStart() {
        mSessionCollector.onTotalSessionStart()
    }

    override fun onTotalSessionEnd() {
        mSessionCollector.onTotalSessionEnd()
    }

    override fun onPageShow(name: String, originId: String?, originName: String?, targetId: String?) {
        LogModule.getInstance().log("PAGE_SHOW: " + name)
        // The also block runs while the arguments are being evaluated, before the collector is
        // called, so the new id is already stored and the current name already set when the show
        // event is recorded.
        mEventCollector.onPageShow(name, mOriginPageRecord?.id, mOriginPageRecord?.name, Utils.createPageId().also {
            mCurrentPageName = name
            mPageIdName[name] = it
        })
    }

    override fun onPageHide(name: String, originId: String?, originName: String?, targetId: String?) {
        LogModule.getInstance().log("PAGE_HIDE: " + name)
        // The target id is the one stored when this name was last shown, so a show and its hide
        // carry the same id.
        mEventCollector.onPageHide(name, mOriginPageRecord?.id, mOriginPageRecord?.name, mPageIdName[name])
    }

    override fun onClick(clickViewName: String, pathId: String, pageId: String?) {
        // Log only the last segment of the '#'-separated path
        val path = try {
            // lastIndexOf gives -1 when there is no '#', so the whole path is logged. For
            // "main#list#item" it gives 9, and "item" is logged.
            pathId.substring(pathId.lastIndexOf('#') + 1)
        } catch (e: Exception) {
            e.toString()
        }
        LogModule.getInstance().log("CLICK: "+path)
        // The pageId argument is replaced by the id of the page last shown, or null before any
        // page is shown.
        mEventCollector.onClick(clickViewName, pathId, mCurrentPageName?.let { mPageIdName[it] })
    }

    override fun onPushNotificationClick(notiName: String) {
        TraceLog.e("Tracer","click cos: $notiName")
        // The origin is filled before the source flag is set and the notification node is added to
        // the chain.
        DataChainCreator.fillOrigin()
        Tracer.getInstance().fromNotificationPush = true
        mExternalCollector.onPushNotificationClick(notiName)
    }

    override fun onNormalNotificationClick(notiName: String?, click_viewid: String?, is_ongoing: Boolean) {
        TraceLog.e("Tracer","click notification: $click_viewid")
        DataChainCreator.fillOrigin()
        // Ongoing notifications and ordinary ones set different flags on Tracer, so one click sets
        // only one of them.
        if(is_ongoing){
            Tracer.getInstance().fromOngoingNotification = true
        }else{
            Tracer.getInstance().fromNotificationLaunch = true
        }
        mExternalCollector.onNormalNotificationClick(notiName, click_viewid, is_ongoing)
    }

    override fun onOuterPopupClick(popupName: String?, click_viewid: String?) {
        TraceLog.e("Tracer","click outer popup: $click_viewid")
        DataChainCreator.fillOrigin()
        Tracer.getInstance().fromOuterPopup = true
        mExternalCollector.onOuterPopupClick(popupName, click_viewid)
    }

    override fun onADEvent(type: TrackType.Ad, adSpace: String, placement_id: String?, uuid: String?, pageId: String?) {
        TraceLog.e("Tracer","click ad: " + adSpace)
        mExternalCollector.onADEvent(
            type, adSpace, placement_id,
            uuid, mCurrentPageName?.let { mPageIdName[it] }
        )
    }

    /**
     * Gives the id of the page last shown, or null if no page has been shown or its name has no
     * stored id.
     */
    fun peekPageId(): String? {
        return mCurrentPageName?.let { mPageIdName[it] }
    }

}
