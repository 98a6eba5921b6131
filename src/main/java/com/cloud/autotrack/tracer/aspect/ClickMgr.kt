/*
 * Turns intercepted view and dialog interactions into a name and a path and hands them to the data
 * collector, through one lazily created shared instance. A view's path comes from PathManager. Its
 * name comes from the first matching clickMap entry, or else from the class name. Both entry
 * points share the lastPath, lastName and lastTime fields, which drop a repeat of the same name
 * and path within 50 ms.
 */
package com.cloud.autotrack.tracer.aspect

import android.content.DialogInterface
import android.view.View

import com.cloud.annotation.TrackPage
import com.cloud.autotrack.tracer.Tracer
import com.cloud.autotrack.tracer.collect.DataCollectImpl
import com.cloud.autotrack.tracer.utils.PathManager
import com.cloud.autotrack.tracer.utils.TraceLog

class ClickMgr {
    private val mCollectMgr by lazy { DataCollectImpl.instance }
    var lastPath = ""
    var lastName = ""
    var lastTime: Long = 0

    /**
     * Keys are matched against view paths, either exactly or as patterns, and values give the
     * reported name. The default map holds a single entry.
     */
    var clickMap: Map<String, String> = mapOf("PlaceHolder" to "PH")

    fun onViewClick(view: View) {
        if (!Tracer.isInitialized()) return

        val path = PathManager.getPathOfView(view).also { TraceLog.e("Path", "path: $it") }

        // The default name is the class's TrackPage name or simple name plus the path's tail from
        // its last '#'. For example, a Button whose path ends in '#ok' gives 'Button#ok'.
        var name = getCustomName(view::class.java) + if (!path.contains('#')) "" else path.substring(path.lastIndexOf('#'))

        // 正则检索，直到找到有效的名字
        for ((cvsName, cvsPath) in clickMap) {
            if (cvsName.trim().equals(path, true)) { // 普通的绝对匹配
                name = cvsPath.trim()
                break
            }
            // The key is escaped and then searched for anywhere in the path, ignoring case. The
            // first key in the map's iteration order that matches wins.
            val format = format(cvsName.trim())
            if (format.toRegex(RegexOption.IGNORE_CASE).containsMatchIn(path)) {
                name = cvsPath.trim()
                break
            }

        }

        val time = System.currentTimeMillis()
        // Clicks at 1000 ms and 1030 ms on the same path and name report only once. A rejected
        // repeat leaves lastTime unchanged, so the 50 ms window is measured from the last reported
        // click.
        if (path == lastPath && name == lastName) {
            if (Math.abs(time - lastTime) < 50) {
                return
            }
        }
        lastPath = path
        lastName = name
        lastTime = time
        TraceLog.e("Path", "name: $name")
        mCollectMgr.onClick(name, path)
    }

    fun onDialogClick(dialog: DialogInterface, which: Int) {
        if (!Tracer.isInitialized()) return

        val name = getCustomName(dialog::class.java)
        // For example, which = -1 on a dialog class named MyDialog gives path 'MyDialog_-1' and
        // name 'MyDialog'. These share the debounce fields with view clicks.
        val path = getCustomName(dialog::class.java) + "_$which"
        val time = System.currentTimeMillis()
        if (path == lastPath && name == lastName) {
            if (Math.abs(time - lastTime) < 50) {
                return
            }
        }
        lastPath = path
        lastName = name
        lastTime = time
        mCollectMgr.onClick(name, path)
    }

    fun getCustomName(cls: Class<*>): String {
        return if (cls.isAnnotationPresent(TrackPage::class.java)) {
            cls.getAnnotation(TrackPage::class.java).name
        } else {
            // Without TrackPage, 'com.example.MyDialog' gives 'MyDialog', while a name with no dot
            // is returned whole.
            val parts = cls.canonicalName.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            return if (parts.size > 1) {
                parts[parts.size - 1]
            } else {
                cls.canonicalName
            }
        }

    }

    /**
     * Escapes brackets, slashes and "\d" in a configured path before it is used as a regex.
     */
    fun format(source: String): String {
        return source.replace("[", "\\[")
            .replace("]", "\\]")
            .replace("/", "\\/")
            .replace("\\d", "\\\\d")
    }

    companion object {

        @Volatile
        private var mInstance: ClickMgr? = null

        val instance: ClickMgr
            get() {
                if (mInstance == null) {
                    // The volatile field lets the unsynchronized first check see a fully built
                    // instance. The second check, inside the lock, stops two threads from each
                    // creating one.
                    synchronized(this) {
                        if (mInstance == null) {
                            mInstance = ClickMgr()
                        }
                    }
                }
                return mInstance!!
            }
    }
}
