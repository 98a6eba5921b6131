/*
 * Robolectric tests for TPDTabActivity, the launcher activity that hosts the game view and the
 * methods the game calls into. Each test starts it with launch(). It then checks the effects in
 * preferences, in the activities and services started, in the usage uploads received by the
 * GameServerRule server, and in the messages sent back to the game through UnityMessageUtil.
 * Main-looper time is advanced explicitly with idle or GameServerRule.until, so delayed work runs
 * only when a test asks for it.
 */
package com.daltedex.smartdialer.v6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltedex.dialer.base.account.AccountUtil;
import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.smartdialer.TService;
import com.daltedex.smartdialer.commercial.AdConstants;
import com.daltedex.smartdialer.commercial.RewardAdPresenter;
import com.daltedex.smartdialer.commercial.web.BrowserActivity;
import com.daltedex.smartdialer.lottery.LotteryActivity;
import com.daltedex.smartdialer.utils.DateAndTimeUtil;
import com.daltedex.testing.GameServerRule;
import com.game.matrix_archer.R;
import com.unity.UnityMessageUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TPDTabActivityTest {
    @Rule
    public GameServerRule server = new GameServerRule();

    /**
     * Today's date in the form used in date-keyed preferences such as game_level_count_ plus the
     * date; computed once when the class loads.
     */
    private static final String TODAY = DateAndTimeUtil.getDate(System.currentTimeMillis());

    /** Starts the launcher activity that the manifest names, as Android does. */
    static ActivityController<TPDTabActivity> launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Fails unless the manifest resolves the MAIN/LAUNCHER intent to TPDTabActivity; setup()
        // then takes the activity through create, start, postCreate, resume and visible.
        assertEquals(TPDTabActivity.class.getName(), app.getPackageManager().resolveActivity(main, 0).activityInfo.name);
        return Robolectric.buildActivity(TPDTabActivity.class, main).setup();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The newest message sent to the game; throws if none has been sent.
     */
    private static String lastMessage() {
        List<String> messages = UnityMessageUtil.getMessages();
        return messages.get(messages.size() - 1);
    }

    @Test
    public void theLauncherShowsTheGameAndTheLotteryAndSendsTheLaunchStats() {
        ActivityController<TPDTabActivity> controller = launch();
        TPDTabActivity activity = controller.get();
        ViewGroup container = activity.findViewById(R.id.container);
        // The first child of the container is a TextView reading Unity game view.
        assertEquals("Unity game view", ((TextView) container.getChildAt(0)).getText().toString());
        // A first start sets first_launch, stores today's date as the start date and sets the
        // start count to 0.
        assertTrue(PrefUtil.getKeyBoolean("first_launch", false));
        assertEquals(TODAY, PrefUtil.getKeyString("tp_app_start_date", ""));
        assertEquals(0, PrefUtil.getKeyInt("tp_app_start_times", -1));

        // uploads(1) waits for at least one batch, which must carry all three launch stats.
        String uploads = server.uploads(1);
        assertTrue(uploads.contains("open_app"));
        assertTrue(uploads.contains("event_android_login"));
        assertTrue(uploads.contains("eden_path_active_in"));

        activity.findViewById(R.id.lottery).performClick();
        assertEquals(LotteryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The first focus gain starts TService within 2.1 s of looper time; a second focus gain
        // starts no further service.
        activity.onWindowFocusChanged(true);
        idle(2100);
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(TService.class.getName(), service.getComponent().getClassName());
        activity.onWindowFocusChanged(true);
        idle(2100);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

        // A pause and resume sends another batch with the active_out path stat and the keep-page
        // stat.
        controller.pause().resume();
        String later = server.uploads(2);
        assertTrue(later.contains("eden_path_active_out"));
        assertTrue(later.contains("app_keep_page_active"));
    }

    @Test
    public void onlyTheFirstStartIsAFirstLaunch() {
        // The first launch stores FIRST_START_TIME; a second launch clears first_launch and leaves
        // that time unchanged.
        launch();
        long firstStart = PrefUtil.getKeyLong(TPDTabActivity.FIRST_START_TIME, 0);
        assertTrue(firstStart > 0);
        launch();
        assertFalse(PrefUtil.getKeyBoolean("first_launch", true));
        assertEquals(firstStart, PrefUtil.getKeyLong(TPDTabActivity.FIRST_START_TIME, 0));
    }

    @Test
    public void gameStatsAreRecordedAndMalformedOnesSkipped() {
        TPDTabActivity activity = launch().get();
        // The cases show that an empty path, a path without a dash and a path with one dash are
        // skipped, while one with three dash-separated parts is uploaded under its first part.
        activity.record("");
        activity.record("path_game_nodash");
        activity.record("path_game_onedash-level");
        activity.record("path_game_level-level-12");
        // The key/value pair is uploaded as a JSON field of the path_game_json stat.
        activity.recordJsonMapData("{\"path\":\"path_game_json\",\"statMapList\":[{\"key\":\"hero\",\"value\":\"archer\"}]}");
        StatRecorder.realTimeSend();
        // Waits until the JSON stat has arrived, then checks everything uploaded so far.
        GameServerRule.until(() -> String.join("", server.server().usageUploads()).contains("path_game_json"));
        String uploads = String.join("", server.server().usageUploads());
        assertTrue(uploads.contains("path_game_level"));
        assertTrue(uploads.contains("\"hero\":\"archer\""));
        assertFalse(uploads.contains("path_game_nodash"));
        assertFalse(uploads.contains("path_game_onedash"));
    }

    @Test
    public void gameProgressCountsOnlyNewHighestLevelsAndShowsInTheLottery() {
        TPDTabActivity activity = launch().get();
        // Only a level above the highest so far counts: 3 is new (count 1), 2 and the repeated 3
        // are not, and 5 is new (count 2), so max_game_level ends at 5.
        activity.gameLevelPass(3);
        activity.gameLevelPass(2);
        activity.gameLevelPass(3);
        activity.gameLevelPass(5);
        assertEquals(2, PrefUtil.getKeyInt("game_level_count_" + TODAY, 0));
        assertEquals(5, PrefUtil.getKeyInt("max_game_level", 0));
        activity.heroGot(4);
        activity.addExchangeCount(2);

        activity.gotoLottery();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Built from the intent that gotoLottery started; after 100 ms of looper time its panel
        // count and first task label reflect the progress recorded here.
        LotteryActivity lottery = Robolectric.buildActivity(LotteryActivity.class, intent).setup().get();
        idle(100);
        assertEquals("3", ((TextView) lottery.findViewById(R.id.panel_count)).getText().toString());
        android.support.v7.widget.RecyclerView tasks = lottery.findViewById(R.id.task_list);
        assertEquals("领取", ((TextView) tasks.getChildAt(0).findViewById(R.id.action)).getText().toString());
    }

    @Test
    public void theGameOpensPagesReadsValuesRollsTreasureAndPlaysRewardAds() throws Exception {
        TPDTabActivity activity = launch().get();
        // openUrl opens BrowserActivity with the URL in EXTRA_URL; finishActivity moves the task
        // to the back after a looper turn.
        activity.openUrl("https://example.org/help");
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://example.org/help", page.getStringExtra(BrowserActivity.EXTRA_URL));
        activity.finishActivity();
        idle(100);
        assertTrue(shadowOf(activity).isTaskMovedToBack());

        // getEzValue looks a value up by three keys and returns an empty string for a missing key;
        // getToken is empty until AccountUtil.login stores a token.
        assertEquals("2", activity.getEzValue("div_reward", "archer_reward", "coin_multiple"));
        assertEquals("", activity.getEzValue("div_reward", "archer_reward", "missing"));
        assertEquals("", activity.getToken());
        AccountUtil.login("token-1", "archer");
        assertEquals("token-1", activity.getToken());

        // The refresh completes asynchronously, so the test polls until mConfigList holds the
        // server's four items; every roll after that is one of ids 1001 to 1004.
        activity.refreshTreasureConfig();
        List<?> configs = ReflectionHelpers.getField(ReflectionHelpers.getField(activity, "mTreasureHelper"), "mConfigList");
        GameServerRule.until(() -> configs.size() == 4);
        for (int i = 0; i < 50; i++) {
            int id = activity.rollTreasure();
            assertTrue(String.valueOf(id), id >= 1001 && id <= 1004);
        }

        // With no reward ad the game gets AdResultFailed_A2U with the same request number; after
        // RewardAdPresenter.give supplies one for the game reward placement, the next request gets
        // AdResultSuccess_A2U.
        activity.startRewardAd(3);
        idle(100);
        assertEquals("GameMain.AdResultFailed_A2U(3)", lastMessage());
        RewardAdPresenter.give(AdConstants.AD_GAME_REWARD_TU);
        activity.startRewardAd(4);
        idle(100);
        assertEquals("GameMain.AdResultSuccess_A2U(4)", lastMessage());
    }
}
