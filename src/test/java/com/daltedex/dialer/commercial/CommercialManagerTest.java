/*
 * Checks how VIP state follows the account. Logging in fetches VIP info from the GameServerRule's
 * server and posts an EventVip. An EventPullVip on CsBus fetches again. Logging out clears the
 * stored VIP info and posts NOT_VIP_USER. The second test checks that VIP.isNeedAD answers true
 * only for listed ad spaces while a VIP is loaded, and true for every space after logout.
 */
package com.daltedex.dialer.commercial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.daltedex.dialer.base.account.AccountUtil;
import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.dialer.commercial.EventBus.CsBus;
import com.daltedex.dialer.commercial.EventBus.HandleBusUtil;
import com.daltedex.dialer.commercial.EventBus.events.EventPullVip;
import com.daltedex.dialer.commercial.EventBus.events.EventVip;
import com.daltedex.dialer.commercial.vip.VIP;
import com.daltedex.testing.GameServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Subscription;

@RunWith(RobolectricTestRunner.class)
public class CommercialManagerTest {
    /**
     * The server path whose hit count shows each VIP info fetch.
     */
    private static final String VIP_INFO_PATH = "/yellowpage_v3/matrix_vip/user_info";

    @Rule
    public GameServerRule server = new GameServerRule();

    @Test
    public void vipStateIsFetchedOnLoginAndOnRequestAndClearedOnLogout() {
        // The bus subscriber adds to this list while the test thread polls it through until(), so
        // a copy-on-write list keeps those reads and writes apart.
        List<Integer> events = new CopyOnWriteArrayList<>();
        Subscription subscription = HandleBusUtil.toObervable(EventVip.class, event -> events.add(event.type));
        assertFalse(AccountUtil.isLogged());
        assertNull(VIP.getVIP());

        AccountUtil.login("token-1", "archer");
        GameServerRule.until(() -> events.contains(EventVip.NOT_VIP_USER));
        assertFalse(VIP.sIsVip);
        assertEquals(EventVip.NOT_VIP_USER, VIP.getVIP().getIs_vip());

        // The hit count is taken first, so the wait below proves the EventPullVip caused a new
        // request rather than counting the fetch made at login.
        int hits = server.server().hits(VIP_INFO_PATH);
        CsBus.getIns().post(new EventPullVip());
        GameServerRule.until(() -> server.server().hits(VIP_INFO_PATH) > hits);

        events.clear();
        AccountUtil.logout();
        assertNull(VIP.getVIP());
        // The event is read right after logout with no wait, so logout must post NOT_VIP_USER
        // before it returns.
        assertEquals(EventVip.NOT_VIP_USER, (int) events.get(0));
        subscription.unsubscribe();
    }

    @Test
    public void aVipSeesAdsOnlyInListedSpacesUntilLogout() {
        // VIP info is stored as JSON in prefs, and loadVIP reads it. setVIPADTU(5) then lists
        // space 5 as one where a VIP still sees ads.
        PrefUtil.setKey("VIPInfo", "{\"is_vip\":1}");
        VIP.loadVIP();
        VIP.setVIPADTU(5);
        assertTrue(VIP.isNeedAD(5));
        assertFalse(VIP.isNeedAD(7));

        // Logout resets the VIPInfo pref to an empty string, and every space needs ads again.
        AccountUtil.logout();
        assertFalse(VIP.sIsVip);
        assertTrue(VIP.isNeedAD(7));
        assertEquals("", PrefUtil.getKeyString("VIPInfo", null));
    }
}
