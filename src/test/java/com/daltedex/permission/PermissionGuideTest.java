/*
 * Drives the permission library's guide screens through Robolectric: the adapter the app installs,
 * the step buttons of PermissionGuideActivity and the state it keeps across pause and resume, its
 * exit dialog and about link, and the animated help screen. Statistic checks flush StatRecorder
 * with realTimeSend and then look for an event key in the upload the rule's server received. The
 * two helpers build a guide from permission names and read back the next started activity as an
 * action or a class name.
 */
package com.daltedex.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.dialer.base.ui.TouchPalTypeface;
import com.daltedex.permission.adapter.PermissionAdapter;
import com.daltedex.permission.utils.PrefUtil;
import com.daltedex.smartdialer.TPApplication;
import com.daltedex.smartdialer.commercial.web.BrowserActivity;
import com.daltedex.smartdialer.tools.PermissionWrapper;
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
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionGuideTest {
    /**
     * Gives each test its own server to receive StatRecorder uploads, which are read with
     * uploads(1) after realTimeSend.
     */
    @Rule
    public GameServerRule server = new GameServerRule();

    /**
     * Puts the given permission keys, in order, into EXTRA_PERMISSIONS. It also adds a force-quit
     * stat key that the exit test later looks for in the upload.
     */
    private static PermissionGuideActivity open(String... permissions) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, PermissionGuideActivity.class)
                .putStringArrayListExtra(PermissionGuideActivity.EXTRA_PERMISSIONS, new ArrayList<>(List.of(permissions)))
                .putExtra("EXTRA_STAT_FORCE_QUIT", "permission_guide_force_quit");
        return Robolectric.buildActivity(PermissionGuideActivity.class, intent).setup().get();
    }

    /**
     * Pops the next started intent, so each call consumes one. Returns null when none is queued,
     * otherwise the action if set, otherwise the explicit component's class name. An intent with
     * neither an action nor a component would throw NullPointerException here.
     */
    private static String next(PermissionGuideActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getAction() != null ? intent.getAction() : intent.getComponent().getClassName();
    }

    @Test
    public void theAppInstallsItsAdapterOnceAndTheLibraryReadsTheAppThroughIt() {
        // The adapter is read before PermissionWrapper.getInst() and compared afterwards, which
        // shows that getInst leaves an adapter already installed in place.
        PermissionAdapter.IPermissionAdapter adapter = PermissionAdapter.getAdapter();
        PermissionWrapper.getInst();
        assertSame(adapter, PermissionAdapter.getAdapter());
        // Writes through the library's PrefUtil and reads through the base module's PrefUtil, so
        // both must reach the same preference store.
        PrefUtil.setKey("permission_probe", true);
        assertTrue(com.daltedex.dialer.base.pref.PrefUtil.getKeyBoolean("permission_probe", false));
        assertSame(TouchPalTypeface.ICON1_V6, adapter.skinGetTypeface("ICON1_V6"));
        // An unknown typeface name gives null rather than a fallback typeface.
        assertNull(adapter.skinGetTypeface("icon9"));
        assertEquals("30", adapter.touchLifeControllerGetExperimentResult("fortune_reactivate"));
        assertSame(TPApplication.getAppContext(), adapter.getAppContext());
    }

    @Test
    public void eachButtonOpensItsPermissionPageAndTheStateOnlyGrows() {
        Application app = RuntimeEnvironment.getApplication();
        // Built by hand instead of through open() so the controller is kept for pause/resume; this
        // guide has no force-quit stat extra.
        ActivityController<PermissionGuideActivity> controller = Robolectric.buildActivity(PermissionGuideActivity.class,
                new Intent(app, PermissionGuideActivity.class).putStringArrayListExtra(PermissionGuideActivity.EXTRA_PERMISSIONS,
                        new ArrayList<>(List.of(IPermissionGuideStrategy.FLOAT_WINDOW, IPermissionGuideStrategy.NOTIFICATION,
                                IPermissionGuideStrategy.ACCESSIBILITY)))).setup();
        PermissionGuideActivity guide = controller.get();
        // Initial state: the first step is selected, the second is enabled, and the third stays
        // locked until the earlier steps are done.
        assertTrue(guide.buttons.get(0).isSelected());
        assertTrue(guide.buttons.get(1).isEnabled());
        assertFalse(guide.buttons.get(2).isEnabled());

        guide.buttons.get(0).performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, next(guide));
        // The state advances in the pause/resume that follows the return from the settings page,
        // not on the click itself. After only the float-window step it is 1 and the third button
        // is still locked.
        controller.pause().resume();
        assertEquals(1, guide.mCurrentState);
        assertFalse(guide.buttons.get(2).isEnabled());

        guide.buttons.get(1).performClick();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, next(guide));
        controller.pause().resume();
        assertTrue(guide.buttons.get(1).isSelected());
        assertTrue(guide.buttons.get(2).isEnabled());

        guide.buttons.get(2).performClick();
        // The accessibility step starts two activities in order, first the animated help and then
        // the system accessibility settings, and next() pops them in that order.
        assertEquals(AnimStepsPermissionActivity.class.getName(), next(guide));
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, next(guide));
        controller.pause().resume();
        // Clicking the first button again is added to mClickedButtion, yet mCurrentState stays 13
        // and mSelectedIndex stays 2, so revisiting a step never lowers the state.
        guide.buttons.get(0).performClick();
        assertEquals(13, guide.mCurrentState);
        assertEquals(2, guide.mSelectedIndex);
        assertTrue(guide.buttons.get(2).isSelected());
        // Visiting all three steps does not by itself close the guide.
        assertFalse(guide.isFinishing());
        assertEquals(List.of("floatwindow_permission", "notification_permission", "accessibility_permission", "floatwindow_permission"),
                guide.mClickedButtion);

        // With this system property set and only accessibility requested, the click opens
        // accessibility settings directly with no help screen queued first, and the guide finishes
        // at once.
        ShadowSystemProperties.override("ro.miui.ui.version.name", "V8");
        PermissionGuideActivity accessibilityOnly = open(IPermissionGuideStrategy.ACCESSIBILITY);
        accessibilityOnly.buttons.get(0).performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, next(accessibilityOnly));
        assertTrue(accessibilityOnly.isFinishing());
        StatRecorder.realTimeSend();
        assertTrue(server.uploads(1).contains("permission_guide_click_index"));
    }

    @Test
    public void exitAsksFirstAndTheAboutLinkOpensTheWebPage() {
        // Each exit click shows a new confirmation dialog, so getLatestDialog is read again after
        // the second click.
        PermissionGuideActivity guide = open(IPermissionGuideStrategy.NOTIFICATION, IPermissionGuideStrategy.AUTO_BOOT);
        guide.findViewById(R.id.permission_guide_exit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The negative button only dismisses the dialog, and the guide stays open.
        dialog.findViewById(com.daltedex.dialer.base.baseutil.R.id.tdialog_negative).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(guide.isFinishing());

        guide.findViewById(R.id.permission_guide_exit).performClick();
        Dialog quit = ShadowDialog.getLatestDialog();
        // The positive button finishes the guide, and the upload then carries the force-quit key
        // that open() passed in.
        quit.findViewById(com.daltedex.dialer.base.baseutil.R.id.tdialog_positive).performClick();
        assertFalse(quit.isShowing());
        assertTrue(guide.isFinishing());
        StatRecorder.realTimeSend();
        assertTrue(server.uploads(1).contains("permission_guide_force_quit"));

        guide.findViewById(R.id.permission_guide_about).performClick();
        // The about intent resolves to an entry whose targetActivity is BrowserActivity, so it
        // reaches that class through another manifest name.
        Intent about = shadowOf(guide).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(),
                guide.getPackageManager().resolveActivity(about, 0).activityInfo.targetActivity);
        // BrowserActivity is launched with the same intent to show it reads the url and title the
        // guide put in.
        BrowserActivity page = Robolectric.buildActivity(BrowserActivity.class, about).setup().get();
        // url is not public on BrowserActivity, so the test reads it by reflection.
        assertEquals(guide.getString(R.string.about_permissions_url), ReflectionHelpers.getField(page, "url"));
        assertEquals(guide.getString(R.string.about_permissions_title),
                ((TextView) page.findViewById(com.compat.R.id.text)).getText().toString());
    }

    @Test
    public void theAnimatedHelpShowsOneOrTwoStepsAndCloses() {
        // A plain Activity serves as host so that its shadow records the intent start() launches;
        // that intent is then used to build the help screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // false asks for the one-step layout, and getIntent(host, true) below builds the two-step
        // one.
        AnimStepsPermissionActivity.start(host, false);
        AnimStepsPermissionActivity one = Robolectric.buildActivity(AnimStepsPermissionActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        TextView oneStep = one.findViewById(R.id.tv_one_step);
        assertEquals("找到【弓箭手大作战】并开启开关", oneStep.getText().toString());
        Spanned spanned = (Spanned) oneStep.getText();
        // The span covering offsets 2 to 3 of the text must carry the highlight colour resource.
        ForegroundColorSpan highlight = spanned.getSpans(2, 3, ForegroundColorSpan.class)[0];
        assertEquals(one.getResources().getColor(R.color.permission_dialog_highlight_text_color), highlight.getForegroundColor());
        LottieAnimationView animation = one.findViewById(R.id.lv_anim);
        // The composition is set asynchronously, so the test waits for it before checking the
        // image folder.
        GameServerRule.until(() -> animation.getComposition() != null);
        assertEquals("lottie_animations/json_wuzhangai/images", animation.getImageAssetsFolder());
        // In the one-step layout, this button closes the help screen.
        one.findViewById(R.id.permission_two_step_button).performClick();
        assertTrue(one.isFinishing());

        AnimStepsPermissionActivity two = Robolectric.buildActivity(AnimStepsPermissionActivity.class,
                AnimStepsPermissionActivity.getIntent(host, true)).setup().get();
        assertEquals("找到【无障碍】点击进入", ((TextView) two.findViewById(R.id.tv_two_step_a)).getText().toString());
        assertEquals("找到【弓箭手大作战】并开启开关", ((TextView) two.findViewById(R.id.tv_two_step_b)).getText().toString());
        StatRecorder.realTimeSend();
        // Showing the help screen records this stat key.
        assertTrue(server.uploads(1).contains("key_permission_access_anim"));
    }
}
