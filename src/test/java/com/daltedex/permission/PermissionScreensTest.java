/*
 * Exercises the remaining permission screens with Robolectric: the accessibility process screen,
 * the settings guide, the half-auto guide, the deny dialog and the outer prompts. Each test builds
 * a screen with an EXTRA_PERMISSIONS list and clicks its views or dialog buttons. It then checks
 * which intent was started next, which preference flags were written, whether the screen is
 * finishing, and which stat keys reached the server after StatRecorder.realTimeSend. A pause then
 * resume on a controller models the user coming back from a settings page.
 */
package com.daltedex.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.daltedex.dialer.base.baseutil.R;
import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.testing.GameServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemProperties;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionScreensTest {
    @Rule
    public GameServerRule server = new GameServerRule();

    /**
     * Uses the literal extra name, and keeps the given order, which the tests rely on when they
     * index rows and buttons by position.
     */
    private static Intent withPermissions(Class<? extends Activity> screen, String... permissions) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putStringArrayListExtra("EXTRA_PERMISSIONS", new ArrayList<>(List.of(permissions)));
    }

    /**
     * Pops one started intent per call and returns null when none is queued, otherwise the action
     * or, failing that, the component's class name.
     */
    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getAction() != null ? intent.getAction() : intent.getComponent().getClassName();
    }

    /**
     * R in this file is the base util module's R, so dialog ids such as tdialog_positive resolve
     * there, while screen ids use the fully qualified permission R.
     */
    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    @Test
    public void theAccessibilityProcessGuidesThenFallsBackToTheRowsAndWarnsOnBack() {
        ActivityController<AccessibilityPermissionProcessActivity> controller = Robolectric.buildActivity(
                AccessibilityPermissionProcessActivity.class, withPermissions(AccessibilityPermissionProcessActivity.class,
                        IPermissionGuideStrategy.ACCESSIBILITY, IPermissionGuideStrategy.AUTO_BOOT)).setup();
        AccessibilityPermissionProcessActivity activity = controller.get();
        View list = activity.findViewById(com.daltedex.permission.R.id.accessibility_permission_list);
        View main = activity.findViewById(com.daltedex.permission.R.id.accessibility_process_button);
        // The fallback row list starts hidden.
        assertEquals(View.GONE, list.getVisibility());

        // The first click on the main button opens the accessibility guide screen.
        main.performClick();
        assertEquals(PermissionAccessibilityGuide.class.getName(), next(activity));
        // Coming back without the permission sets hasFaildPermission and reveals the rows, after
        // which the main button starts nothing.
        controller.pause().resume();
        assertTrue(activity.hasFaildPermission);
        assertEquals(View.VISIBLE, list.getVisibility());
        main.performClick();
        assertNull(next(activity));

        ((ViewGroup) list).getChildAt(1).findViewById(com.daltedex.permission.R.id.permission_item_button).performClick();
        // The auto-boot row (second, per the order passed in) marks itself done in prefs and opens
        // the app details page.
        assertTrue(PrefUtil.getKeyBoolean("done_setted_autoboot_permission", false));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next(activity));

        // The on-screen back button and onBackPressed both show the warning dialog, and its close
        // button dismisses it without leaving.
        activity.findViewById(com.daltedex.permission.R.id.accessibility_process_back).performClick();
        Dialog warning = ShadowDialog.getLatestDialog();
        click(warning, R.id.tdialog_close);
        assertFalse(warning.isShowing());
        activity.onBackPressed();
        // The positive button of the warning reopens the accessibility guide.
        click(ShadowDialog.getLatestDialog(), R.id.tdialog_positive);
        assertEquals(PermissionAccessibilityGuide.class.getName(), next(activity));
        // After the property override, the negative button finishes the screen. The flushed upload
        // then holds both the give-up and hand-open events.
        ShadowSystemProperties.override("ro.miui.ui.version.name", "V8");
        activity.onBackPressed();
        click(ShadowDialog.getLatestDialog(), R.id.tdialog_negative);
        assertTrue(activity.isFinishing());
        StatRecorder.realTimeSend();
        String uploads = server.uploads(1);
        assertTrue(uploads.contains("event_accessiblity_guide_dialog_giveup"));
        assertTrue(uploads.contains("event_accessiblity_guide_hand_open"));

        // With accessibility already marked done, a fresh screen built without extras finishes on
        // the main button instead of guiding.
        PrefUtil.setKey("done_setted_accessibility_permission", true);
        AccessibilityPermissionProcessActivity done = Robolectric.buildActivity(AccessibilityPermissionProcessActivity.class).setup().get();
        done.findViewById(com.daltedex.permission.R.id.accessibility_process_button).performClick();
        assertTrue(done.isFinishing());
        // Only checks that the guide's go button can be clicked without throwing.
        Robolectric.buildActivity(PermissionAccessibilityGuide.class).setup().get()
                .findViewById(com.daltedex.permission.R.id.accessibility_guide_go).performClick();
    }

    @Test
    public void theSettingsGuideCatchesAFailedStartAndExplainsItLater() {
        PermissionGuideActivityForSettings guide = Robolectric.buildActivity(PermissionGuideActivityForSettings.class,
                withPermissions(PermissionGuideActivityForSettings.class, IPermissionGuideStrategy.NOTIFICATION)).setup().get();
        View button = ((ViewGroup) guide.findViewById(com.daltedex.permission.R.id.permission_buttons)).getChildAt(0);
        Application app = RuntimeEnvironment.getApplication();
        // checkActivities(true) makes startActivity throw ActivityNotFoundException for intents
        // nothing resolves. The guide catches it, sets mSuccess false and keeps the exception text
        // in mExceptionMsg.
        shadowOf(app).checkActivities(true);
        button.performClick();
        assertFalse(guide.mSuccess);
        assertTrue(guide.mExceptionMsg.contains("ActivityNotFoundException"));
        // The failure dialog appears only after 2100 ms of simulated idling, which shows it is
        // posted with a delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        Dialog failed = ShadowDialog.getLatestDialog();
        assertTrue(failed.isShowing());
        click(failed, R.id.tdialog_positive);
        assertFalse(failed.isShowing());
        StatRecorder.realTimeSend();
        assertTrue(server.uploads(1).contains("start_permission_activity_fail"));

        // Turning the check off lets the same button start the notification settings intent and
        // set mSuccess true.
        shadowOf(app).checkActivities(false);
        button.performClick();
        assertTrue(guide.mSuccess);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, next(guide));
        guide.findViewById(com.daltedex.permission.R.id.permission_guide_about).performClick();
        // The about link starts an explicit intent, so next() returns the component class name
        // rather than an action.
        assertEquals("com.daltedex.smartdialer.assist.BrowserActivity", next(guide));
        guide.findViewById(com.daltedex.permission.R.id.permission_guide_close).performClick();
        assertTrue(guide.isFinishing());
    }

    @Test
    public void theHalfAutoGuideLocksItsItemsUntilTheUserComesBack() {
        ActivityController<PermissionGuideHalfAutoActivity> controller = Robolectric.buildActivity(PermissionGuideHalfAutoActivity.class,
                withPermissions(PermissionGuideHalfAutoActivity.class, IPermissionGuideStrategy.FLOAT_WINDOW,
                        IPermissionGuideStrategy.ACTIVATION, IPermissionGuideStrategy.AUTO_BOOT)).setup();
        PermissionGuideHalfAutoActivity guide = controller.get();
        ViewGroup items = guide.findViewById(com.daltedex.permission.R.id.permission_buttons);
        // Clicking the activation row marks it done at once and sets isItemCanClick false.
        items.getChildAt(1).performClick();
        assertTrue(PrefUtil.getKeyBoolean("done_setted_activation_permission", false));
        assertFalse(guide.isItemCanClick);
        // While isItemCanClick is false, the first row still opens the overlay page, but the third
        // row starts nothing.
        items.getChildAt(0).performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, next(guide));
        items.getChildAt(2).performClick();
        assertNull(next(guide));
        // After resume the third row works again and opens the app details page.
        controller.pause().resume();
        items.getChildAt(2).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next(guide));

        // Exit asks first: the negative button keeps the guide open and the positive one finishes
        // it.
        guide.findViewById(com.daltedex.permission.R.id.permission_guide_exit).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.tdialog_negative);
        assertFalse(guide.isFinishing());
        guide.findViewById(com.daltedex.permission.R.id.permission_guide_exit).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.tdialog_positive);
        assertTrue(guide.isFinishing());
    }

    @Test
    public void theDenyAndOuterScreensDoWhatTheirButtonsSay() {
        // With EXTRA_PERMISSION_TYPE 4, the deny screen's dialog leads to notification settings,
        // as the asserts below expect.
        Intent deny = new Intent(RuntimeEnvironment.getApplication(), PermissionDenyActivity.class)
                .putExtra(PermissionDenyActivity.EXTRA_PERMISSION_TYPE, 4);
        PermissionDenyActivity denied = Robolectric.buildActivity(PermissionDenyActivity.class, deny).setup().get();
        click(ShadowDialog.getLatestDialog(), R.id.tdialog_positive);
        // The settings start only shows up after the looper idles, so it is posted rather than
        // started inside the click.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, next(denied));
        assertTrue(denied.isFinishing());

        // Both the setup button and a tap on the root layout finish the outer screen; a fresh
        // activity is built for each case because the first one is already finishing.
        OuterPermissionActivity outer = Robolectric.buildActivity(OuterPermissionActivity.class).setup().get();
        outer.findViewById(com.daltedex.permission.R.id.btn_setup).performClick();
        assertTrue(outer.isFinishing());
        OuterPermissionActivity tapped = Robolectric.buildActivity(OuterPermissionActivity.class).setup().get();
        tapped.findViewById(com.daltedex.permission.R.id.permission_layout_root).performClick();
        assertTrue(tapped.isFinishing());

        // The two-step variant starts the help screen with key_is_two_steps true and then
        // finishes.
        OuterTwoStepPermissionActivity twoStep = Robolectric.buildActivity(OuterTwoStepPermissionActivity.class).setup().get();
        twoStep.findViewById(com.daltedex.permission.R.id.btn_setup).performClick();
        Intent help = shadowOf(twoStep).getNextStartedActivity();
        assertNotNull(help);
        assertTrue(help.getBooleanExtra("key_is_two_steps", false));
        assertTrue(twoStep.isFinishing());
    }
}
