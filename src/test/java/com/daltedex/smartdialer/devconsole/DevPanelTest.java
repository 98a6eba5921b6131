/*
 * Tests DevPanel, which shows its settings as an AlertDialog on an Activity, covering its
 * preference rows, its log and monitor overlay switches, and its argument checks. Rows are found
 * by their label text, and overlays are read back from Robolectric's window manager shadow. A
 * custom shadow rejects toast-type windows to check how a refused overlay is dropped. Results are
 * read from PrefUtil and from the views the panel keeps in stvLog and stvMonitor.
 */
package com.daltedex.smartdialer.devconsole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.daltedex.dialer.base.pref.PrefUtil;
import com.game.matrix_archer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DevPanelTest {
    /**
     * JUnit makes a new test instance per test, so each test gets its own resumed Activity.
     */
    private final Activity mActivity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Preference rows share a parent with the monitor switch, and each row is a ViewGroup with a
     * TextView label first and its editor second. Returns the editor of the row labelled key, or
     * null when no row matches.
     */
    private static View valueOf(AlertDialog dialog, String key) {
        ViewGroup root = (ViewGroup) dialog.findViewById(R.id.dialog_debug_sw_monitor).getParent();
        for (int i = 0; i < root.getChildCount(); i++) {
            View row = root.getChildAt(i);
            if (row instanceof ViewGroup && ((ViewGroup) row).getChildAt(0) instanceof TextView
                    && key.equals(((TextView) ((ViewGroup) row).getChildAt(0)).getText().toString())) {
                return ((ViewGroup) row).getChildAt(1);
            }
        }
        return null;
    }

    private List<View> overlays() {
        return ((ShadowWindowManagerImpl) Shadow.extract(mActivity.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    @Test
    public void thePanelWritesItsRowsOnConfirmAndDropsThemOnCancel() {
        // Preset so the test can show that an out-of-range entry leaves the stored value alone.
        PrefUtil.setKey("max_game_level", 7);
        DevPanel.getInstance().showPanelSetting(mActivity);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(valueOf(dialog, "first_launch") instanceof CheckBox);
        assertTrue(valueOf(dialog, "have_exchange_count") instanceof EditText);
        ((CheckBox) valueOf(dialog, "first_launch")).setChecked(true);
        ((EditText) valueOf(dialog, "have_exchange_count")).setText("-");
        ((EditText) valueOf(dialog, "game_hero_count")).setText("4");
        ((EditText) valueOf(dialog, "max_game_level")).setText("99999999999");
        ((EditText) valueOf(dialog, "stu_server_time_key")).setText("-1500");
        ((EditText) valueOf(dialog, "webview_user_agent")).setText("UA/2");
        // Cancel writes nothing, not even the valid entry 4.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(PrefUtil.containsKey("game_hero_count"));

        DevPanel.getInstance().showPanelSetting(mActivity);
        // The positive button is clicked on the dialog object obtained before cancel, whose fields
        // still hold the earlier entries.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the dismissal run before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(PrefUtil.getKeyBoolean("first_launch", false));
        assertEquals(4, PrefUtil.getKeyInt("game_hero_count", 0));
        assertEquals(-1500L, PrefUtil.getKeyLong("stu_server_time_key", 0));
        assertEquals("UA/2", PrefUtil.getKeyString("webview_user_agent", ""));
        // "-" is not a number, so have_exchange_count is not written. 99999999999 is beyond int
        // range, so max_game_level keeps 7. -1500 is stored as a long.
        assertFalse(PrefUtil.containsKey("have_exchange_count"));
        assertEquals(7, PrefUtil.getKeyInt("max_game_level", 0));
    }

    @Test
    public void theSwitchesShowTheOverlaysAndThePrefsRestoreThem() {
        DevPanel panel = new DevPanel();
        panel.showPanelSetting(mActivity);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        CheckBox background = dialog.findViewById(R.id.dialog_debug_cb_background);
        // The background checkbox stays disabled until the log overlay is on.
        assertFalse(background.isEnabled());
        ((Switch) dialog.findViewById(R.id.dialog_debug_sw_log)).setChecked(true);
        // Turning the log switch on stores debug_show_log, adds stvLog as a window and enables the
        // background option.
        assertTrue(PrefUtil.getKeyBoolean("debug_show_log", false));
        assertTrue(overlays().contains(panel.stvLog));
        assertTrue(background.isEnabled());
        // setLogText replaces the text and appendLogText adds to it, giving "page A page B".
        panel.setLogText("page A");
        panel.appendLogText(" page B");
        assertEquals("page A page B", panel.stvLog.getText().toString());

        background.setChecked(true);
        assertTrue(PrefUtil.getKeyBoolean("debug_show_in_background", false));
        // Once background is checked, the log overlay's layout params use TYPE_TOAST.
        assertEquals(WindowManager.LayoutParams.TYPE_TOAST, ((WindowManager.LayoutParams) panel.stvLog.getLayoutParams()).type);
        ((Switch) dialog.findViewById(R.id.dialog_debug_sw_log)).setChecked(false);
        // Turning the log switch off clears stvLog and disables the background option again.
        assertNull(panel.stvLog);
        assertFalse(background.isEnabled());

        PrefUtil.setKey("debug_show_panel", true);
        DevPanel restored = new DevPanel();
        // Called twice on purpose: the monitor view must appear exactly once in the window list.
        restored.displayPanelByPref(mActivity);
        restored.displayPanelByPref(mActivity);
        assertNotNull(restored.stvMonitor);
        assertEquals(1, overlays().stream().filter(view -> view == restored.stvMonitor).count());
        restored.setMonitorText("fps 60");
        assertEquals("fps 60", restored.stvMonitor.getText().toString());
        // removeMonitor takes the monitor view out of the window manager.
        restored.removeMonitor(mActivity);
        assertFalse(overlays().contains(restored.stvMonitor));
    }

    /** The system refuses the background (toast) window type, as it does for apps since Android 8. */
    @Implements(className = "android.view.WindowManagerImpl", isInAndroidSdk = false)
    public static class ShadowRefusingToastWindows extends ShadowWindowManagerImpl {
        /**
         * Rejects only TYPE_TOAST windows by throwing BadTokenException; every other type goes to
         * the normal shadow.
         */
        @Implementation
        @Override
        public void addView(View view, ViewGroup.LayoutParams params) {
            if (((WindowManager.LayoutParams) params).type == WindowManager.LayoutParams.TYPE_TOAST) {
                throw new WindowManager.BadTokenException("permission denied for window type 2005");
            }
            super.addView(view, params);
        }
    }

    @Test
    @Config(shadows = ShadowRefusingToastWindows.class)
    public void anOverlayTheSystemRefusesIsNotKeptAndItsSwitchStillTurnsOff() {
        DevPanel panel = new DevPanel();
        panel.showPanelSetting(mActivity);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Switch log = dialog.findViewById(R.id.dialog_debug_sw_log);
        log.setChecked(true);
        assertTrue(overlays().contains(panel.stvLog));
        ((CheckBox) dialog.findViewById(R.id.dialog_debug_cb_background)).setChecked(true);
        // Checking background makes the toast-type add fail, and the panel then clears stvLog
        // instead of keeping an unattached view.
        assertNull(panel.stvLog);
        log.setChecked(false);
        // The switch still turns off and clears the pref although no overlay is attached; the
        // default of true makes this check meaningful.
        assertFalse(PrefUtil.getKeyBoolean("debug_show_log", true));
    }

    @Test
    public void thePanelNeedsAnActivityAndADebugBuild() {
        try {
            // A null context fails with NullPointerException carrying this exact message.
            new DevPanel().showPanelSetting(null);
            fail();
        } catch (NullPointerException e) {
            assertEquals("context can not be null", e.getMessage());
        }
        try {
            new DevPanel().showPanelSetting(RuntimeEnvironment.getApplication());
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("context must be an activity", e.getMessage());
        }
        // FLAG_DEBUGGABLE is cleared last because the earlier checks construct DevPanel first;
        // without it, the constructor throws IllegalStateException.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        try {
            new DevPanel();
            fail();
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage().contains("debug"));
        }
    }
}
