/*
 * Puts a TextView into an overlay window on show() and keeps a main-thread Runnable rewriting its
 * text from the modules until dismiss(). Each refresh reads the current module list.
 */
package com.cloud.autotrack.debugView

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import com.cloud.autotrack.debugView.base.AbstractBaseModule

/**
 * The debug overlay: a window in the configured colour and width that shows, twice a second,
 * each module's lines (for a module of lines, its last maxLines).
 */
class DebugViewController(private val context: Context, private val config: DebugView.Config) {
    /**
     * setModules replaces the whole list; a new list appears on the next refresh tick.
     */
    private var modules: List<AbstractBaseModule<*>> = emptyList()
    /**
     * Runs the refresh on the main thread, where the TextView's text is set.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    /**
     * Non-null only between show and dismiss; it also guards against adding a second window.
     */
    private var view: TextView? = null

    /**
     * Re-posts itself after each run, so it loops every REFRESH_MILLIS until dismiss removes it.
     */
    private val refresh = object : Runnable {
        override fun run() {
            view?.text = text()
            handler.postDelayed(this, REFRESH_MILLIS)
        }
    }

    fun setModules(modules: List<AbstractBaseModule<*>>) {
        this.modules = modules
    }

    fun show() {
        // A second show while shown does nothing, so there is no second window and no second
        // refresh loop.
        if (view != null) return
        val textView = TextView(context)
        textView.setBackgroundColor(config.bgColor)
        textView.setTextColor(-0x1)
        textView.textSize = 10f
        // From API 26 the overlay type is TYPE_APPLICATION_OVERLAY; older releases use TYPE_PHONE.
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            @Suppress("DEPRECATION")
            WindowManager.LayoutParams.TYPE_PHONE
        }
        // Converts viewWidth from dp to px, e.g. 200 at density 2.0 gives 400.
        val width = (config.viewWidth * context.resources.displayMetrics.density).toInt()
        // Not focusable and not touchable, so keys and touches reach the app beneath.
        val params = WindowManager.LayoutParams(width, WindowManager.LayoutParams.WRAP_CONTENT, type,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            PixelFormat.TRANSLUCENT)
        params.gravity = Gravity.TOP or Gravity.START
        windowManager.addView(textView, params)
        view = textView
        handler.post(refresh)
    }

    fun dismiss() {
        // Stops the loop first, so no further refresh is posted.
        handler.removeCallbacks(refresh)
        view?.let { windowManager.removeView(it) }
        view = null
    }

    private fun text(): String = modules.joinToString("\n") { module ->
        val data = module.getData()
        if (data is List<*>) data.takeLast(config.maxLines).joinToString("\n") else data.toString()
    }

    companion object {
        private const val REFRESH_MILLIS = 500L
    }
}
