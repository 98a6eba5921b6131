/*
 * Event callbacks for sessions, pages and clicks. The page and click ids, and the origin and
 * target ids and names, default to null, so callers may omit them.
 */
package com.cloud.autotrack.tracer.collect

interface IEventCollect {
    fun onClick(clickViewName: String, pathId: String, pageId: String? = null)
    fun onSessionEventStart(name: String)
    fun onSessionEventRestart(name: String)
    fun onSessionPause(name: String?)
    fun onSessionStop(name: String?)
    fun onPageShow(name: String, originId: String? = null, originName: String? = null, targetId: String? = null)
    fun onPageHide(name: String, originId: String? = null, originName: String? = null, targetId: String? = null)
}
