/*
 * Tests the phone-patch prize dialog in its two states, decided by the running total of patches.
 * Below ten, a double button is shown that needs a rewarded ad, which RewardAdPresenter supplies.
 * From ten up, the dialog offers the exchange form. Button presses are recorded through the
 * DoublePatchCallback labels, and the dialog's network work runs against GameServerRule.
 */
package com.daltedex.smartdialer.lottery.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.daltedex.dialer.base.account.AccountUtil;
import com.daltedex.smartdialer.commercial.AdConstants;
import com.daltedex.smartdialer.commercial.RewardAdPresenter;
import com.daltedex.smartdialer.lottery.LotteryExchangeActivity;
import com.daltedex.testing.GameServerRule;
import com.game.matrix_archer.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class LotteryPrizeDialogExpTest {
    @Rule
    public GameServerRule server = new GameServerRule();

    private final Activity mActivity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> mCalls = new CopyOnWriteArrayList<>();

    /**
     * Builds the dialog for the given number of new patches, the patch type "phone_patch", the
     * player's total and the double flag, registers a recording callback, and shows it.
     */
    private LotteryPrizeDialogExp show(float patches, float total, boolean isDouble) {
        LotteryPrizeDialogExp dialog = new LotteryPrizeDialogExp(mActivity, patches, "phone_patch", total,
                R.drawable.lottery_xscj_coin_more, isDouble);
        dialog.setmDoublePatchCallback(new LotteryPrizeDialogExp.DoublePatchCallback() {
            @Override
            public void normalCallback() {
                mCalls.add("normal");
            }

            @Override
            public void getDoublePatchCallback() {
                mCalls.add("double");
            }
        });
        dialog.show();
        return dialog;
    }

    private static String text(LotteryPrizeDialogExp dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void belowTenPatchesTheDoubleButtonPlaysAnAdThenClaimsTheDouble() {
        AccountUtil.login("token-1", "archer");
        // The dialog shows the 2.5 patches just won and the shortfall 10 − 3.5 = 6.5, so ten
        // patches are needed for a phone. In double mode, the close and normal buttons are hidden.
        LotteryPrizeDialogExp dialog = show(2.5f, 3.5f, true);
        assertEquals("手机碎片*2.5", text(dialog, R.id.patch_num));
        assertEquals("还差6.5个碎片即可兑换手机", text(dialog, R.id.tv_prize));
        assertEquals(View.GONE, dialog.findViewById(R.id.close).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.normal_btn).getVisibility());
        LottieAnimationView animation = dialog.findViewById(R.id.double_btn);
        // Waits until the Lottie composition has loaded and the animation is past its first frame.
        GameServerRule.until(() -> animation.getComposition() != null && animation.getFrame() > 0);

        // No rewarded ad is available yet, so the click only shows the network-error toast and the
        // dialog stays open.
        dialog.findViewById(R.id.double_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("网络错误，请检查网络后再试", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // Once an ad is made available for the double slot, the same click plays it; the dialog
        // then closes and reports the double.
        RewardAdPresenter.give(AdConstants.AD_LOTTERY_DOUBLE_TU);
        dialog.findViewById(R.id.double_btn).performClick();
        GameServerRule.until(() -> !dialog.isShowing());
        assertEquals(List.of("double"), mCalls);

        LotteryPrizeDialogExp normal = show(1f, 2f, true);
        // The plain button in the double row closes the dialog and reports a normal claim.
        normal.findViewById(R.id.double_normal_btn).performClick();
        assertFalse(normal.isShowing());
        assertEquals(List.of("double", "normal"), mCalls);
    }

    @Test
    public void fromTenPatchesTheButtonOpensTheExchangeForm() {
        // A total of exactly 10 already counts as complete: the text says the set is collected,
        // the main button reads "redeem now", and the double row is hidden.
        LotteryPrizeDialogExp dialog = show(1f, 10f, false);
        assertEquals("已集齐手机碎片，立即兑换手机", text(dialog, R.id.tv_prize));
        assertEquals("立即兑换", text(dialog, R.id.normal_btn));
        assertEquals(View.GONE, dialog.findViewById(R.id.double_ll).getVisibility());
        // Redeeming closes the dialog and starts LotteryExchangeActivity.
        dialog.findViewById(R.id.normal_btn).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(LotteryExchangeActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // Above the threshold the close button is available and dismisses the dialog.
        LotteryPrizeDialogExp closing = show(1f, 12f, false);
        closing.findViewById(R.id.close).performClick();
        assertFalse(closing.isShowing());
    }
}
