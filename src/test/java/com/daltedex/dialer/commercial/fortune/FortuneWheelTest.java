/*
 * Drives the fortune wheel screens under Robolectric. FortuneWheelSetting's notify switch stores
 * its state in prefs and posts or cancels a notification. The reward-ad tips dialog, the result
 * dialog and the times-limit dialog are shown inside a FortuneWheelADActivity opened through its
 * start method. Stat events are checked in the GameServerRule server's uploads after
 * StatRecorder.realTimeSend(). The main looper is idled after shows and clicks so that posted work
 * such as dismissals and toasts runs before the assertions.
 */
package com.daltedex.dialer.commercial.fortune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.dialer.commercial.R;
import com.daltedex.dialer.commercial.fortune.dialogfragment.RewardADTipsFragment;
import com.daltedex.dialer.commercial.fortune.dialogfragment.RewardResultDialogFragment;
import com.daltedex.dialer.commercial.fortune.dialogfragment.TimesLimiteDialogFragment;
import com.daltedex.dialer.commercial.fortune.view.TSwitchNew;
import com.daltedex.smartdialer.commercial.AdConstants;
import com.daltedex.smartdialer.commercial.RewardAdPresenter;
import com.daltedex.testing.GameServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FortuneWheelTest {
    @Rule
    public GameServerRule server = new GameServerRule();

    /**
     * Records each onActivityResult as requestCode * 10 + resultCode. For example, request 1314
     * with RESULT_OK (-1) gives 13139.
     */
    public static class TargetFragment extends Fragment {
        final List<Integer> results = new ArrayList<>();

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            results.add(requestCode * 10 + resultCode);
        }
    }

    /**
     * Runs every task queued on the main looper.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The intent that start() fired is taken from the application shadow and used to build the
     * activity, so the box-type extra is exactly what start() put there.
     */
    private static FortuneWheelADActivity openHost(String boxType) {
        Application app = RuntimeEnvironment.getApplication();
        FortuneWheelADActivity.start(app, boxType);
        return Robolectric.buildActivity(FortuneWheelADActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /**
     * Running the pending transactions creates the dialog's view before it returns, and idling
     * then runs anything the dialog posted.
     */
    private static <T extends DialogFragment> T show(FortuneWheelADActivity host, T dialog) {
        dialog.show(host.getSupportFragmentManager(), "dialog");
        host.getSupportFragmentManager().executePendingTransactions();
        idle();
        return dialog;
    }

    /**
     * Throws if the dialog has no view or the id does not name a TextView.
     */
    private static String text(DialogFragment dialog, int id) {
        return ((TextView) dialog.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void theSettingsSwitchStoresItsStateAndShowsOrCancelsTheNotification() {
        PrefUtil.setKey("interval_config_fortunewheel_notify", "0##24##0");
        FortuneWheelSetting setting = Robolectric.buildActivity(FortuneWheelSetting.class).setup().get();
        TSwitchNew toggle = setting.findViewById(R.id.fortunewheel_notify_switch);
        NotificationManager notifications = (NotificationManager) setting.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(toggle.isChecked());

        // Each click on the row flips the switch and writes fortunewheel_setting_switch. Turning
        // it on posts one notification and turning it off cancels it.
        View row = setting.findViewById(R.id.fortunewheel_notify_row);
        row.performClick();
        assertFalse(toggle.isChecked());
        assertFalse(PrefUtil.getKeyBoolean("fortunewheel_setting_switch", true));
        row.performClick();
        assertTrue(PrefUtil.getKeyBoolean("fortunewheel_setting_switch", false));
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        row.performClick();
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
        // Switching off records fortunewheel_close_notification_switch, which shows in the upload
        // once stats are flushed.
        StatRecorder.realTimeSend();
        assertTrue(server.uploads(1).contains("fortunewheel_close_notification_switch"));

        // Clicking the switch itself behaves like clicking the row: same pref and same
        // notification.
        toggle.performClick();
        assertTrue(toggle.isChecked());
        assertTrue(PrefUtil.getKeyBoolean("fortunewheel_setting_switch", false));
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        toggle.performClick();
        assertFalse(toggle.isChecked());
        assertFalse(PrefUtil.getKeyBoolean("fortunewheel_setting_switch", true));
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
        setting.findViewById(R.id.fortunewheel_setting_close).performClick();
        assertTrue(setting.isFinishing());

        // A newly built settings screen reads the stored false state.
        FortuneWheelSetting again = Robolectric.buildActivity(FortuneWheelSetting.class).setup().get();
        assertFalse(((TSwitchNew) again.findViewById(R.id.fortunewheel_notify_switch)).isChecked());
    }

    @Test
    public void theTipsDialogPlaysTheRewardAdOrReportsToItsTarget() {
        // The box type passed to start() is shown in the fortunewheel_box text.
        FortuneWheelADActivity host = openHost("gold_box");
        assertEquals("gold_box", ((TextView) host.findViewById(R.id.fortunewheel_box)).getText().toString());
        TargetFragment target = new TargetFragment();
        // commitNow attaches the target at once, before it is set as the dialogs' target fragment.
        host.getSupportFragmentManager().beginTransaction().add(target, "target").commitNow();

        RewardADTipsFragment withAd = RewardADTipsFragment.newInstance(true);
        withAd.setTargetFragment(target, RewardADTipsFragment.REQUEST_CODE);
        show(host, withAd);
        assertEquals("等30分钟之后再抽奖 >", text(withAd, R.id.give_up));
        // onKey returns true for back, so the tips dialog consumes the back key.
        assertTrue(withAd.onKey(withAd.getDialog(), KeyEvent.KEYCODE_BACK, null));
        // No reward ad is available yet, so tapping the video button shows a load-failure toast
        // and dismisses the dialog.
        withAd.getView().findViewById(R.id.go_to_rewardvideo).performClick();
        idle();
        assertEquals("视频加载失败，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertFalse(withAd.isAdded());

        // give() makes a reward ad available for the wheel's tu, so startRewardAD runs to
        // completion and records fortunewheel_reward_video_complete.
        RewardAdPresenter.give(AdConstants.AD_FORTUNE_WHEEL_TU);
        host.startRewardAD();
        idle();
        StatRecorder.realTimeSend();
        assertTrue(server.uploads(1).contains("fortunewheel_reward_video_complete"));

        // Both close and give_up send RESULT_OK under REQUEST_CODE to the target, so two entries
        // of 13139 are expected.
        for (int button : new int[]{R.id.close, R.id.give_up}) {
            RewardADTipsFragment tips = RewardADTipsFragment.newInstance(true);
            tips.setTargetFragment(target, RewardADTipsFragment.REQUEST_CODE);
            show(host, tips).getView().findViewById(button).performClick();
        }
        assertEquals(List.of(13140 + Activity.RESULT_OK, 13140 + Activity.RESULT_OK), target.results);

        // With false, the dialog shows the used-up texts and hides give_up. It has no target set,
        // so its confirm button adds no result and the count stays at two.
        RewardADTipsFragment withoutAd = show(host, RewardADTipsFragment.newInstance(false));
        assertEquals("本次抽奖次数已用完", text(withoutAd, R.id.first_text));
        assertEquals("满30分钟才能继续抽奖喔～", text(withoutAd, R.id.third_text));
        assertEquals("好的", text(withoutAd, R.id.go_to_rewardvideo));
        assertEquals(View.GONE, withoutAd.getView().findViewById(R.id.give_up).getVisibility());
        withoutAd.getView().findViewById(R.id.go_to_rewardvideo).performClick();
        assertEquals(2, target.results.size());
    }

    @Test
    public void theResultDialogShowsWinsAndLossesAndReopensTheWheel() {
        FortuneWheelADActivity host = openHost(null);
        // A loss shows the fail image and hides the reward layout. Closing it starts the wheel
        // again with the same box type.
        RewardResultDialogFragment loss = show(host, RewardResultDialogFragment.newInstance(false, "", 2, "silver_box"));
        assertEquals("可惜了，没有中奖", text(loss, R.id.first_text));
        assertEquals(View.VISIBLE, loss.getView().findViewById(R.id.content_fail_img).getVisibility());
        assertEquals(View.GONE, loss.getView().findViewById(R.id.first_reward_layout).getVisibility());
        loss.getView().findViewById(R.id.close).performClick();
        Intent reopened = shadowOf(host).getNextStartedActivity();
        assertEquals("silver_box", reopened.getStringExtra(FortuneWheelADActivity.EXTRA_BOX_TYPE));

        // A win with "5元" and kind 2 adds "(可提现)" to the reward text and hides close.
        RewardResultDialogFragment cash = show(host, RewardResultDialogFragment.newInstance(true, "5元", 2, "gold_box"));
        assertEquals("恭喜您获得", text(cash, R.id.first_text));
        assertEquals("5元(可提现)", text(cash, R.id.second_text));
        assertEquals(View.GONE, cash.getView().findViewById(R.id.close).getVisibility());
        LottieAnimationView success = cash.getView().findViewById(R.id.content_success_Lottie);
        // The Lottie composition loads asynchronously, so the test polls until it is set before
        // tapping.
        GameServerRule.until(() -> success.getComposition() != null);
        // Giving up restarts the wheel with no box-type extra and records the give-up stat next to
        // the first-reward show.
        cash.getView().findViewById(R.id.give_up).performClick();
        assertNull(shadowOf(host).getNextStartedActivity().getStringExtra(FortuneWheelADActivity.EXTRA_BOX_TYPE));
        StatRecorder.realTimeSend();
        String uploads = server.uploads(1);
        assertTrue(uploads.contains("fortunewheel_first_reward_show"));
        assertTrue(uploads.contains("fortunewheel_give_up_share"));

        // The third argument picks how the reward text is shown: 1 appends "免费时长", 3 shows the
        // text as given, and 2 on a win appends "(可提现)".
        RewardResultDialogFragment time = show(host, RewardResultDialogFragment.newInstance(false, "30分钟", 1, null));
        assertEquals("30分钟免费时长", text(time, R.id.second_text));
        assertEquals("7天会员", text(show(host, RewardResultDialogFragment.newInstance(false, "7天会员", 3, null)), R.id.second_text));

        // Closing the times-limit dialog removes it once the looper is idled.
        TimesLimiteDialogFragment limit = show(host, TimesLimiteDialogFragment.newInstance(0));
        limit.getView().findViewById(R.id.close).performClick();
        idle();
        assertFalse(limit.isAdded());
    }
}
