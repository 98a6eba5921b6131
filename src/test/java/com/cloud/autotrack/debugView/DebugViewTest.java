/*
 * Robolectric tests of the debug overlay that DebugViewManager drives. Without the overlay
 * permission, show opens the system overlay settings; with it, show starts and binds
 * DebugViewService, whose window view lists LogModule's last lines in the builder's color and
 * width. The manager is a singleton, so each test calls init again before show.
 */
package com.cloud.autotrack.debugView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.TextView;

import com.cloud.autotrack.debugView.module.LogModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DebugViewTest {
    private final Application mApp = RuntimeEnvironment.getApplication();

    /**
     * Background 0x80112233 (alpha 0x80), width 150 dp and at most 2 log lines; the second test
     * checks each of these on the overlay view.
     */
    private DebugViewManager.Builder builder() {
        return new DebugViewManager.Builder(mApp).bgColor(0x80112233).viewWidth(150).logMaxLines(2)
                .module(LogModule.getInstance());
    }

    @Test
    public void withoutTheOverlayPermissionTheSettingsOpenOnlyOnceUnlessAlwaysAsked() {
        ShadowSettings.setCanDrawOverlays(false);
        DebugViewManager.Companion.getInstance().init(builder().alwaysShowOverlaySetting(false));
        DebugViewManager.Companion.getInstance().show();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(mApp).getNextStartedActivity().getAction());
        // A second show under alwaysShowOverlaySetting(false) must not open the settings again, so
        // no activity follows.
        DebugViewManager.Companion.getInstance().show();
        assertNull(shadowOf(mApp).getNextStartedActivity());

        // Re-init with the builder's default asks again, so the settings open once more.
        DebugViewManager.Companion.getInstance().init(builder());
        DebugViewManager.Companion.getInstance().show();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(mApp).getNextStartedActivity().getAction());
    }

    @Test
    public void withThePermissionTheServiceShowsTheLastLogLinesUntilHidden() {
        ShadowSettings.setCanDrawOverlays(true);
        ServiceController<DebugViewService> service = Robolectric.buildService(DebugViewService.class).create();
        // bindService is answered with the binder of the service Robolectric created, so the
        // manager reaches that instance.
        shadowOf(mApp).setComponentNameAndServiceForBindService(new ComponentName(mApp, DebugViewService.class),
                service.get().onBind(null));
        // Three lines are logged but logMaxLines is 2, so only the last two should show, joined by
        // a newline.
        LogModule.getInstance().log("PAGE_SHOW: A");
        LogModule.getInstance().log("CLICK: Button#1");
        LogModule.getInstance().log("PAGE_HIDE: A");
        DebugViewManager.Companion.getInstance().init(builder());
        DebugViewManager.Companion.getInstance().show();
        // Runs main-looper work up to one second ahead so the service can add its view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(DebugViewService.class.getName(), shadowOf(mApp).getNextStartedService().getComponent().getClassName());
        WindowManager windowManager = (WindowManager) mApp.getSystemService(Context.WINDOW_SERVICE);
        TextView overlay = (TextView) ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews().get(0);
        assertEquals("CLICK: Button#1\nPAGE_HIDE: A", overlay.getText().toString());
        assertEquals(0x80112233, ((ColorDrawable) overlay.getBackground()).getColor());
        // The width is in dp: 150 times the density, cut to int, e.g. 150 px at density 1 and 300
        // px at density 2.
        assertEquals((int) (150 * mApp.getResources().getDisplayMetrics().density), overlay.getLayoutParams().width);

        // hide must stop the service and leave exactly one unbound connection.
        DebugViewManager.Companion.getInstance().hide();
        assertEquals(DebugViewService.class.getName(), shadowOf(mApp).getNextStoppedService().getComponent().getClassName());
        assertEquals(1, shadowOf(mApp).getUnboundServiceConnections().size());
        service.destroy();
        // Destroying the service must take its view out of the window manager.
        assertTrue(((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews().isEmpty());
    }
}
