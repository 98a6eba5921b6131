/*
 * Tests the prize exchange form, which is backed by a local game server through GameServerRule.
 * Typing into the four fields enables the post button only when the form is valid. Submitting
 * checks the fields in a fixed order and shows one toast for the first problem. A successful post
 * emits a LotteryEvent on RxBus and closes the form, while a refused or failed post leaves it
 * open. The identity-number rules in IdCardUtil are checked directly as well.
 */
package com.daltedex.smartdialer.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.daltedex.dialer.base.account.AccountUtil;
import com.daltedex.smartdialer.tools.RxBus;
import com.daltedex.smartdialer.utils.IdCardUtil;
import com.daltedex.testing.GameServerRule;
import com.game.matrix_archer.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Subscription;

@RunWith(RobolectricTestRunner.class)
public class LotteryExchangeTest {
    /**
     * An 18-character number whose last character is the check character X; it is accepted by
     * IdCardUtil, as the last test shows.
     */
    private static final String ID_CARD = "11010519491231002X";

    /**
     * Supplies a local game server for each test; server() exposes per-path hit counts and lets a
     * test stop it.
     */
    @Rule
    public GameServerRule server = new GameServerRule();

    private LotteryExchangeActivity mActivity;

    private void fill(String name, String phone, String address, String idCard) {
        ((EditText) mActivity.findViewById(R.id.username)).setText(name);
        ((EditText) mActivity.findViewById(R.id.userphone)).setText(phone);
        ((EditText) mActivity.findViewById(R.id.useraddress)).setText(address);
        ((EditText) mActivity.findViewById(R.id.useridentifier)).setText(idCard);
    }

    private String submit() {
        mActivity.findViewById(R.id.btnpost).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void theFormPostsToTheServerAndClosesOnSuccess() {
        // Unlike the refusal test below, this one logs in before posting.
        AccountUtil.login("token-1", "archer");
        // The list is thread-safe because the post finishes asynchronously while the test polls.
        // The subscription is made before the activity exists, so no event can be missed.
        List<Boolean> events = new CopyOnWriteArrayList<>();
        Subscription subscription = RxBus.getIns().toObservable(LotteryEvent.class).subscribe(event -> events.add(event.isOk));
        mActivity = Robolectric.buildActivity(LotteryExchangeActivity.class).setup().get();
        // An empty form keeps the post button disabled.
        assertFalse(mActivity.findViewById(R.id.btnpost).isEnabled());
        fill("张三", "13800138000", "北京市朝阳区", ID_CARD);
        assertTrue(mActivity.findViewById(R.id.btnpost).isEnabled());

        submit();
        // Polls until the activity finishes, because the post completes off the test thread.
        GameServerRule.until(() -> mActivity.isFinishing());
        // Exactly one event is expected, and it must report success.
        assertEquals(List.of(true), events);
        assertEquals(1, server.server().hits("/yellowpage_v3/matrix_general/pixel_paint/lottery_win_info"));
        // Unsubscribes so this listener does not keep collecting events from the shared bus.
        subscription.unsubscribe();
    }

    @Test
    public void aRefusedOrFailedPostKeepsTheForm() {
        mActivity = Robolectric.buildActivity(LotteryExchangeActivity.class).setup().get();
        fill("张三", "13800138000", "北京市朝阳区", ID_CARD);
        // With no login, the server refuses the post, and the form stays open and shows the "try
        // again later" toast.
        submit();
        GameServerRule.until(() -> "网络异常，请稍候重试!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(mActivity.isFinishing());

        // Once the server is stopped, the post fails at the network level, which gives a different
        // retry toast.
        server.server().stop();
        submit();
        GameServerRule.until(() -> "网络异常，请重试!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(mActivity.isFinishing());

        mActivity.findViewById(R.id.btn_back).performClick();
        assertTrue(mActivity.isFinishing());
    }

    @Test
    public void submitChecksTheFieldsInOrderAndTheButtonWaitsForAValidForm() {
        mActivity = Robolectric.buildActivity(LotteryExchangeActivity.class).setup().get();
        assertEquals("请输入用户名", submit());
        fill("张三", "", "", "");
        assertEquals("请输入用户手机号", submit());
        // A 10-digit phone number passes the empty check but fails the format check.
        fill("张三", "1380013800", "", "");
        assertEquals("手机号有误，请重新输入", submit());
        fill("张三", "13800138000", "", ID_CARD);
        assertEquals("请输入收货地址", submit());
        assertFalse(mActivity.findViewById(R.id.btnpost).isEnabled());
        // This number differs from ID_CARD only in its check character (1 instead of X), so the
        // form rejects it and the button stays disabled.
        fill("张三", "13800138000", "北京市朝阳区", "110105194912310021");
        assertEquals("请输入正确的身份证信息", submit());
        assertFalse(mActivity.findViewById(R.id.btnpost).isEnabled());
        // The button turns on even with a 3-digit phone number, so enabling it does not check the
        // phone format; only submit does.
        fill("张三", "138", "北京市朝阳区", ID_CARD);
        assertTrue(mActivity.findViewById(R.id.btnpost).isEnabled());
    }

    @Test
    public void idCardNumbersNeedTheirCheckCharacterAndARealBirthDate() {
        assertTrue(IdCardUtil.isIdCard(ID_CARD));
        assertTrue(IdCardUtil.isIdCard("11010519491231002x"));
        assertTrue(IdCardUtil.isIdCard("440304199001011233"));
        assertTrue(IdCardUtil.isIdCard("110105491231002"));
        assertFalse(IdCardUtil.isIdCard("440304199001011234"));
        assertFalse(IdCardUtil.isIdCard("440304199002301236"));
        assertFalse(IdCardUtil.isIdCard("110105491331002"));
        assertFalse(IdCardUtil.isIdCard("11010519491231002"));
        assertFalse(IdCardUtil.isIdCard(null));
    }
}
