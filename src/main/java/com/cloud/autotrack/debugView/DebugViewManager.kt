/*
 * Process-wide singleton holding at most one DebugView, built from a Builder that collects colour,
 * width, log line cap, overlay-setting policy and modules. init must run before show or hide;
 * until then, or after init(null), both do nothing. hide uninstalls the view, unbinding and
 * stopping its service.
 */
package com.cloud.autotrack.debugView

import android.content.Context
import android.graphics.Color

import com.cloud.autotrack.debugView.base.AbstractBaseModule

/**
 *
 * @desc : DebugView管理类.
 *
 */

public class DebugViewManager {
    private var debugView: DebugView? = null

    /**
     * The holder object is initialised on first access, giving one lazily created instance.
     */
    companion object {
        val instance: DebugViewManager
            get() = SingletonHolder.instance
    }

    fun init(builder: Builder?) {
        debugView = builder?.build()
    }
    fun show() {
        debugView?.show()
    }


    /**
     * 隐藏!
     */
    public fun hide() {
        debugView?.uninstall()
    }

    private object SingletonHolder {
        val instance = DebugViewManager()
    }


    public class Builder(private val application: Context ) {

        /**
         * Defaults: red background, width 200, 10 log lines, and the permission screen opened on
         * every show without permission.
         */
        private  var bgColor:Int = Color.parseColor("#FF0000")
        private  var viewWidth:Int = 200
        private var logMaxLines = 10
        private var alwaysShowOverlaySetting = true
        private var debugModules: MutableList<AbstractBaseModule<*>> = mutableListOf()

        public fun bgColor(color: Int):Builder {
            this.bgColor = color
            return this
        }

        public fun viewWidth(width: Int):Builder {
            this.viewWidth = width
            return this
        }

        public fun logMaxLines(lines: Int):Builder {
            this.logMaxLines = lines
            return this
        }

        public fun alwaysShowOverlaySetting(show:Boolean): Builder{
            alwaysShowOverlaySetting = show
            return this
        }

        // 添加模块! 同名模块（忽略大小写）只添加一次
        public fun module(module: AbstractBaseModule<*>):Builder {
            // Names compare ignoring case, so adding "Log" after "LOG" keeps only the first
            // module.
            val it = debugModules.find {
                it.getModuleName().equals(module.getModuleName(), true)
            }
            if (it == null) {
                debugModules.add(module)
            }
            return this
        }


        internal fun build(): DebugView {
            val config = DebugView.Config(bgColor,viewWidth,logMaxLines,alwaysShowOverlaySetting)
            // Copied so later module() calls on this builder do not alter the list held by the
            // built view.
            val modulesCopy = this.debugModules.toMutableList()
            return  DebugView(application,modulesCopy,config)
        }
    }


}
