package com.cloud.typedef

/**
 * The kinds of nodes and records that the tracer makes.
 */
class TrackType {
    enum class Event {
        TOTAL_SESSION_START, TOTAL_SESSION_END,
        SESSION_START, SESSION_RESTART, SESSION_PAUSE, SESSION_END,
        PAGE_SHOW, PAGE_HIDE, CLICK,
        PUSH_CLICK, NOTIFICATION_CLICK, OUTER_POPUP_CLICK
    }

    enum class Page {
        ACTIVITY, FULL_SCREEN_FRAGMENT
    }

    enum class Ad {
        EXPOSE, CLICK
    }
}
