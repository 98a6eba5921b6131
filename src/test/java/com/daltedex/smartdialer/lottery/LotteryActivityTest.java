/*
 * Robolectric tests that drive the lottery screen the way a player would. Each one opens the
 * screen through its real launch intent, clicks views, forces where a spin lands by setting a
 * presenter field, and advances the paused main looper so spins, dialogs and delayed work finish.
 * Results are read from on-screen text, from the count stored in PrefUtil, from the newest dialog
 * and toast, and from the list of messages sent through UnityMessageUtil. Several tests seed
 * preferences before opening, because the screen reads its chances and task progress from them at
 * startup.
 */
package com.daltedex.smartdialer.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.smartdialer.commercial.web.BrowserActivity;
import com.daltedex.smartdialer.lottery.dialog.LotteryPrizeDialog;
import com.daltedex.smartdialer.lottery.dialog.LotteryTipDialog;
import com.daltedex.smartdialer.lottery.viewmanager.PanelViewManager;
import com.daltedex.smartdialer.utils.DateAndTimeUtil;
import com.game.matrix_archer.R;
import com.unity.UnityMessageUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LotteryActivityTest {

    /**
     * Moves the paused main-looper clock forward by the given milliseconds, running every task
     * posted with a delay inside that window.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Launches through LotteryActivity.start so the test uses the intent the real entry point
     * builds, then creates and resumes the activity from that intent. The short idle lets work
     * posted during startup run before any assertion.
     */
    static LotteryActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        LotteryActivity.start(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        LotteryActivity activity = Robolectric.buildActivity(LotteryActivity.class, intent).setup().get();
        idle(100);
        return activity;
    }

    private static String text(LotteryActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads the newest message sent to the game; an empty message list makes get(-1) throw
     * IndexOutOfBoundsException.
     */
    private static String lastMessage() {
        List<String> messages = UnityMessageUtil.getMessages();
        return messages.get(messages.size() - 1);
    }

    /** Presses start, then makes the draw land on cell index. */
    private static void draw(LotteryActivity activity, int index) {
        activity.findViewById(R.id.btn_action).performClick();
        // The target index is written after the click and before the looper runs, so it is in
        // place while the spin plays out; the 20-second idle covers the whole spin and the dialog
        // that follows it.
        ReflectionHelpers.setField(activity.getPresenter(LotteryActivity.TAG_PANEL), "mCurrentResultPrize", index);
        idle(20 * 1000);
    }

    @Test
    public void aDrawSpendsAChanceAndPaysTheCoinCell() {
        LotteryActivity activity = open();
        // With nothing seeded, the player starts with one chance, shown both on the panel and in
        // the remaining-chances text.
        assertEquals("1", text(activity, R.id.panel_count));
        assertEquals("剩余1次机会", text(activity, R.id.txt_award_count));

        // Index 7 is the 2000-coin cell, and it is drawn on the view item4, which is why item4 is
        // the one with the selected background afterwards. The stored count drops from 1 to 0, and
        // the payout reaches the game as RewardCoin_A2U(2000).
        draw(activity, 7);
        assertEquals("0", text(activity, R.id.panel_count));
        assertEquals(0, PrefUtil.getKeyInt(PanelViewManager.KEY_HAVEEXCHANGE_COUNT, 1));
        assertEquals("GameMain.RewardCoin_A2U(2000)", lastMessage());
        assertTrue(ShadowDialog.getLatestDialog() instanceof LotteryPrizeDialog);
        assertEquals("恭喜抽到金币2000", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_prize)).getText().toString());
        assertEquals(R.drawable.bg_lucky_view_selected_ag,
                shadowOf(activity.findViewById(R.id.item4).getBackground()).getCreatedFromResId());
    }

    @Test
    public void theEmptyCellOffersAnotherDrawAndWithoutChancesNothingSpins() {
        // Two chances let the test spin once, land on the empty cell, and still have a chance left
        // for the tip dialog's extra draw.
        PrefUtil.setKey(PanelViewManager.KEY_HAVEEXCHANGE_COUNT, 2);
        LotteryActivity activity = open();
        // Index 4 is the empty cell, so the result is the tip dialog rather than a prize dialog.
        draw(activity, 4);
        assertTrue(ShadowDialog.getLatestDialog() instanceof LotteryTipDialog);
        // Saving the message count here lets the test show that the extra draw sends exactly one
        // message to the game.
        int sent = UnityMessageUtil.getMessages().size();

        // The tip dialog's action button starts the next spin by itself; forcing index 0 makes it
        // pay 500 coins. Two draws bring the count from 2 to 0.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_act).performClick();
        ReflectionHelpers.setField(activity.getPresenter(LotteryActivity.TAG_PANEL), "mCurrentResultPrize", 0);
        idle(20 * 1000);
        assertEquals("0", text(activity, R.id.panel_count));
        assertEquals("GameMain.RewardCoin_A2U(500)", lastMessage());
        assertEquals(sent + 1, UnityMessageUtil.getMessages().size());

        // With no chances left, pressing start only shows the out-of-chances toast: the wheel's
        // isGameRunning flag stays false and the panel still reads 0.
        ShadowDialog.getLatestDialog().dismiss();
        activity.findViewById(R.id.btn_action).performClick();
        assertEquals("您的抽奖次数已用完", ShadowToast.getTextOfLatestToast());
        assertFalse((Boolean) ReflectionHelpers.getField(activity.findViewById(R.id.luckpan), "isGameRunning"));
        assertEquals("0", text(activity, R.id.panel_count));
    }

    @Test
    @Config(qualifiers = "w360dp-h900dp")
    public void finishedTasksAreClaimedOnceAndUnfinishedOnesLeadToTheGame() {
        // Seeds one level finished today, under a key built from today's date, and a best level of
        // 80, so the level-80 task can be claimed while the daily and hero tasks are still
        // unfinished.
        PrefUtil.setKey("game_level_count_" + DateAndTimeUtil.getDate(System.currentTimeMillis()), 1);
        PrefUtil.setKey("max_game_level", 80);
        LotteryActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.task_list);
        // Row 4 is the level-80 task. Claiming it raises the chances from 1 to 3 and turns the
        // button into a disabled "claimed" label.
        TextView level80 = list.getChildAt(4).findViewById(R.id.action);
        assertEquals("领取", level80.getText().toString());
        level80.performClick();
        idle(100);
        assertEquals("3", text(activity, R.id.panel_count));
        level80 = list.getChildAt(4).findViewById(R.id.action);
        assertEquals("已领取", level80.getText().toString());
        assertFalse(level80.isEnabled());

        // Claiming row 1 adds one more chance, bringing the count to 4, and stores the level_80
        // flag as true.
        list.getChildAt(1).findViewById(R.id.action).performClick();
        idle(100);
        assertEquals("4", text(activity, R.id.panel_count));
        assertTrue(PrefUtil.getKeyBoolean("level_80", false));

        // An unfinished task shows its progress, here 1 of 4; clicking it closes the lottery and
        // resumes the game.
        TextView hero = list.getChildAt(2).findViewById(R.id.action);
        assertEquals("1/4", hero.getText().toString());
        hero.performClick();
        assertTrue(activity.isFinishing());
        assertEquals("GameMain.ResumeGame_A2U()", lastMessage());

        // A second screen opened afterwards still shows row 4 as claimed, so the claim survives in
        // preferences rather than in the first activity.
        LotteryActivity second = open();
        RecyclerView secondList = second.findViewById(R.id.task_list);
        assertEquals("已领取", ((TextView) secondList.getChildAt(4).findViewById(R.id.action)).getText().toString());
        TextView daily = secondList.getChildAt(0).findViewById(R.id.action);
        // The daily task shows 1 of 2 from the seeded level count, and clicking it sends the
        // player to the game with GotoGame_A2U instead of ResumeGame_A2U.
        assertEquals("1/2", daily.getText().toString());
        daily.performClick();
        assertTrue(second.isFinishing());
        assertEquals("GameMain.GotoGame_A2U()", lastMessage());
    }

    @Test
    public void theRuleLinkOpensThePrivacyPageAndCloseResumesTheGame() {
        LotteryActivity activity = open();
        // The rule link opens BrowserActivity with the privacy_url string resource as its URL
        // extra.
        activity.findViewById(R.id.lottery_guize).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(activity.getString(R.string.privacy_url), intent.getStringExtra(BrowserActivity.EXTRA_URL));

        // The close button finishes the screen and tells the game to resume.
        activity.findViewById(R.id.lottery_close).performClick();
        assertTrue(activity.isFinishing());
        assertEquals("GameMain.ResumeGame_A2U()", lastMessage());
    }
}
