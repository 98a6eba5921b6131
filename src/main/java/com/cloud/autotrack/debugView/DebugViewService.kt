package com.cloud.autotrack.debugView

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.IBinder

/**
 * Keeps the debug overlay alive: the controller it is given shows the modules' lines from
 * startModules() until the service is destroyed.
 */
class DebugViewService : Service() {
    private val mBinder = LocalBinder()
    private var mController: DebugViewController? = null

    inner class LocalBinder : Binder() {
        val service: DebugViewService
            get() = this@DebugViewService
    }

    override fun onBind(intent: Intent?): IBinder = mBinder

    fun setDebugViewController(controller: DebugViewController?) {
        mController = controller
    }

    fun startModules() {
        mController?.show()
    }

    override fun onDestroy() {
        mController?.dismiss()
        mController = null
        super.onDestroy()
    }

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, DebugViewService::class.java)
    }
}
