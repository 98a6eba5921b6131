/*
 * Shows an overlay debug panel fed by the given modules. On Android M and later, show first checks
 * the overlay permission; without it, show opens the system permission screen instead of the
 * panel. With the permission, it builds a DebugViewController and starts and binds
 * DebugViewService. Once the binding connects, the service receives the controller and starts the
 * modules, so the controller must exist before binding. uninstall reverses this by unbinding and
 * then stopping the service.
 */
package com.cloud.autotrack.debugView

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.provider.Settings

import com.cloud.autotrack.debugView.base.AbstractBaseModule
import com.cloud.autotrack.tracer.utils.SPUtils

public class DebugView(private val application: Context,
                       private val modules: List<AbstractBaseModule<*>> ,
                       private val config: Config ){

    private var mMainHandler = Handler(Looper.getMainLooper())
    private var mDebugViewService: DebugViewService? = null
    /**
     * True only after bindService returned true; unBindDebugViewService relies on it to avoid
     * unbinding an unregistered connection.
     */
    private var mBound = false
    private var mDebugViewController:DebugViewController? = null

    /**
     * When isAlwaysShowOverlaySetting is false, the permission screen is opened at most once,
     * remembered in shared preferences.
     */
    class Config(val bgColor: Int,
                 val viewWidth: Int,
                 val maxLines: Int,
                 val isAlwaysShowOverlaySetting: Boolean)


    private val mServiceConnection = object : ServiceConnection{
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // The cast assumes the in-process LocalBinder of DebugViewService; any other binder
            // throws ClassCastException.
            val localBinder:DebugViewService.LocalBinder = service as DebugViewService.LocalBinder
            mDebugViewService = localBinder.service
            mDebugViewService?.setDebugViewController(mDebugViewController)
            mDebugViewService?.startModules()
        }
        override fun onServiceDisconnected(name: ComponentName?) {

        }

    }


    /**
     * Without overlay permission this call shows nothing; the caller must call show again after
     * the user grants it.
     */
    public fun show(){// 获取悬浮窗权限

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(application)) {
                if (!config.isAlwaysShowOverlaySetting) {
                    // 只跳转一次悬浮窗设置页
                    val spManager: SPUtils =  SPUtils.getInstance("debug_view_config")
                    // Once the flag is set, later calls return here silently, neither opening
                    // settings nor showing the panel.
                    if (spManager.getBoolean("is_showed_overlay_setting", false)) {
                        return
                    }
                    spManager.put("is_showed_overlay_setting", true)
                }
                val intent =  Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + application.packageName))
                // Required because the activity is started from a Context that is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                application.startActivity(intent)
            } else {
                mDebugViewController =  DebugViewController(application,config)
                mDebugViewController?.setModules(modules)
                startAndbindDebugViewService()
            }
        } else {
            mDebugViewController =  DebugViewController(application,config)
            mDebugViewController?.setModules(modules)
            startAndbindDebugViewService()
        }
    }

    private fun startAndbindDebugViewService() {
        val intent:Intent = DebugViewService.createIntent(application)
        // Started as well as bound, so the service outlives the binding until uninstall calls
        // stopService.
        application.startService(intent)
        mBound = application.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE)
        if (!mBound) {
            throw RuntimeException("Could not bind service")
        }
    }


    public fun uninstall() {
        unBindDebugViewService()
        application.stopService(DebugViewService.createIntent(application))
    }


    private fun unBindDebugViewService() {
        // unbindService throws IllegalArgumentException for an unregistered connection, so it is
        // called only while bound; unbinding before onServiceConnected also drops that callback.
        if (mBound) {
            application.unbindService(mServiceConnection)
            mBound = false
            mDebugViewService = null
        }
    }
}
