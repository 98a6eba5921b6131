/*
 * Tests that ServerTimeUtil stores the time fetched from the server, fetches again only when the
 * last update is more than ten minutes old, and checks per-key intervals against that stored clock
 * rather than the device clock. Updates run in the background, so the test polls
 * GameServerRule.until and counts hits on the time path.
 */
package com.daltedex.smartdialer.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.testing.GameServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServerTimeUtilTest {
    private static final String TIME_PATH = "/yellowpage_v3/time";

    @Rule
    public GameServerRule server = new GameServerRule();

    @Test
    public void updateStoresTheServerTimeAtMostOnceIn10Minutes() throws Exception {
        // Rounded down to the whole second so that a server time with only second precision still
        // clears the lower bound.
        long before = System.currentTimeMillis() / 1000 * 1000;
        ServerTimeUtil.update();
        GameServerRule.until(() -> PrefUtil.getKeyLong("stu_server_time_key", 0) != 0);
        long stored = PrefUtil.getKeyLong("stu_server_time_key", 0);
        assertTrue(stored >= before && stored <= System.currentTimeMillis());

        ServerTimeUtil.update();
        // The pause gives a second fetch time to show up in the hit count if throttling let it
        // through.
        Thread.sleep(300);
        assertEquals(1, server.server().hits(TIME_PATH));

        // Backdating the last update by 11 minutes puts it past the 10-minute limit, so the next
        // update must fetch again.
        PrefUtil.setKey("stu_last_update_t", System.currentTimeMillis() - 11 * 60 * 1000);
        ServerTimeUtil.update();
        GameServerRule.until(() -> server.server().hits(TIME_PATH) == 2);
    }

    @Test
    public void isTimeValidAppliesTheHoursAndTheIntervalOnTheServerClock() {
        // The stored server time is 1,000,000 ms, and the push rule is "0##24##60000": hours 0 to
        // 24 with a 60,000 ms interval.
        PrefUtil.setKey("stu_server_time_key", 1000000L);
        PrefUtil.setKey(IntervalUtil.getKey("push"), "0##24##60000");
        assertTrue(ServerTimeUtil.isTimeValid("push"));
        // Recording a use at 1,000,000 blocks the key until 1,000,000 + 60,000 = 1,060,000, the
        // value set next.
        ServerTimeUtil.setTime("push");
        assertFalse(ServerTimeUtil.isTimeValid("push"));
        PrefUtil.setKey("stu_server_time_key", 1060000L);
        assertTrue(ServerTimeUtil.isTimeValid("push"));

        // A rule with the hour window 0 to 0 makes the key invalid at any time.
        PrefUtil.setKey(IntervalUtil.getKey("push"), "0##0##0");
        assertFalse(ServerTimeUtil.isTimeValid("push"));
    }
}
