/*
 * Robolectric tests for the smaller lottery dialogs, each hosted on a plain Activity. Tip and
 * exchange-tip dialogs report button presses through callbacks that append labels to one shared
 * list, so a single final assertion checks both which callbacks fired and their order. The prize
 * dialog is driven through CommercialAdPresenter's fill, exposure and click records to show that
 * its ad area appears only after an ad is delivered. The rule and VIP dialogs are checked for
 * closing and, on the VIP dialog, for a button that appears after a delay.
 */
package com.daltedex.smartdialer.lottery.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.daltedex.ads.platform.AD;
import com.daltedex.dialer.commercial.strategy.presenters.CommercialAdPresenter;
import com.daltedex.smartdialer.commercial.AdConstants;
import com.game.matrix_archer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LotteryDialogsTest {
    /**
     * JUnit builds a new test instance for every test method, so each test gets its own host
     * activity and an empty call list.
     */
    private final Activity mActivity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> mCalls = new ArrayList<>();

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Both callback objects append the same labels, so the shared list records the order of
     * presses across the tip dialog and the failed exchange dialog.
     */
    private final LotteryTipDialog.callback mTipCallback = new LotteryTipDialog.callback() {
        @Override
        public void onAction() {
            mCalls.add("action");
        }

        @Override
        public void onClose() {
            mCalls.add("close");
        }
    };

    private final LotteryExchangeTipDialog.callback mExchangeCallback = new LotteryExchangeTipDialog.callback() {
        @Override
        public void onClose() {
            mCalls.add("close");
        }

        @Override
        public void onAction() {
            mCalls.add("action");
        }
    };

    @Test
    public void tipAndExchangeTipDialogsCallBackAndDismiss() {
        LotteryTipDialog tip = new LotteryTipDialog(mActivity, 1, true);
        tip.setCallBack(mTipCallback);
        tip.show();
        // Both the action button and the close button dismiss the tip dialog.
        tip.findViewById(R.id.btn_act).performClick();
        assertFalse(tip.isShowing());
        tip.show();
        tip.findViewById(R.id.close).performClick();
        assertFalse(tip.isShowing());
        // With the arguments 0 and false, the action button is hidden.
        assertEquals(View.GONE, new LotteryTipDialog(mActivity, 0, false).findViewById(R.id.btn_act).getVisibility());

        LotteryExchangeTipDialog ok = new LotteryExchangeTipDialog(mActivity, true);
        // The success variant has its own message and an acknowledge button, and its text view
        // comes from the com.compat resource package; the failed variant's button offers to submit
        // again.
        assertEquals("提交成功\n工作人员会在3天内联系你", text(ok, com.compat.R.id.text));
        assertEquals("我知道了", text(ok, R.id.btn_act));
        LotteryExchangeTipDialog failed = new LotteryExchangeTipDialog(mActivity, false);
        assertEquals("重新提交", text(failed, R.id.btn_act));
        failed.setCallBack(mExchangeCallback);
        failed.show();
        failed.findViewById(R.id.btn_act).performClick();
        failed.show();
        failed.findViewById(R.id.close).performClick();
        assertFalse(failed.isShowing());
        // The first two entries come from the tip dialog and the last two from the failed exchange
        // dialog, so every click reached its callback exactly once.
        assertEquals(List.of("action", "close", "action", "close"), mCalls);
    }

    @Test
    public void thePrizeDialogShowsItsAdOnlyOnceTheServiceDeliversOne() {
        // Empties the ad slot first, so the dialog starts with nothing to show and keeps its
        // container hidden.
        CommercialAdPresenter.fill(AdConstants.AD_LOTTERY_PRIZE_DIALOG_TU);
        LotteryPrizeDialog dialog = new LotteryPrizeDialog(mActivity, R.drawable.lottery_xscj_coin_more, "恭喜抽到金币500", 0);
        dialog.show();
        idle(100);
        View container = dialog.findViewById(R.id.adviewcontainer);
        assertEquals(View.GONE, container.getVisibility());

        AD ad = new AD("广告", "https://ads.example/1.png").setType(1);
        // The ad is delivered after the dialog is already showing; after idling, the container
        // becomes visible and the ad is recorded as exposed.
        CommercialAdPresenter.fill(AdConstants.AD_LOTTERY_PRIZE_DIALOG_TU, ad);
        idle(100);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertTrue(CommercialAdPresenter.getExposed().contains(ad));

        // Clicking the ad view is recorded as a click on that same ad.
        dialog.findViewById(R.id.adview).performClick();
        assertTrue(CommercialAdPresenter.getClicked().contains(ad));
        dialog.findViewById(R.id.btn_act).performClick();
        assertFalse(dialog.isShowing());
        // Empties the slot again so the delivered ad does not carry over to later tests through
        // the presenter's state.
        CommercialAdPresenter.fill(AdConstants.AD_LOTTERY_PRIZE_DIALOG_TU);
    }

    @Test
    public void ruleAndVipDialogsCloseThroughTheirButtons() {
        LotteryRuleDialog rule = new LotteryRuleDialog(mActivity);
        rule.show();
        rule.findViewById(R.id.close).performClick();
        assertFalse(rule.isShowing());

        LotteryVipDialog.OnLotteryClickListener listener = new LotteryVipDialog.OnLotteryClickListener() {
            @Override
            public void onLotteryNormal() {
                mCalls.add("normal");
            }

            @Override
            public void onLotteryVip() {
                mCalls.add("vip");
            }
        };
        LotteryVipDialog vip = new LotteryVipDialog(mActivity);
        vip.setOnLotteryClickListener(listener);
        vip.show();
        // The normal-draw button starts hidden and appears only after the 2100 ms idle.
        assertEquals(View.GONE, vip.findViewById(R.id.lottery_normal).getVisibility());
        idle(2100);
        assertEquals(View.VISIBLE, vip.findViewById(R.id.lottery_normal).getVisibility());
        vip.findViewById(R.id.lottery_normal).performClick();
        assertFalse(vip.isShowing());
        vip.show();
        vip.findViewById(R.id.lottery_vip).performClick();
        vip.show();
        // The close button also reports onLotteryNormal, which is why the list ends normal, vip,
        // normal.
        vip.findViewById(R.id.lottery_close).performClick();
        assertFalse(vip.isShowing());
        assertEquals(List.of("normal", "vip", "normal"), mCalls);
    }
}
