/*
 * Robolectric tests of StatRecorder's setup and channel rules, with uploads posted to
 * GameServerRule's server through an AbsUsageAssist that names its upload path.
 */
package com.daltedex.dialer.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.testing.GameServerRule;
import com.daltedex.usage.AbsUsageAssist;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class StatRecorderTest {
    @Rule
    public GameServerRule server = new GameServerRule();

    @Test
    public void recordsThrowUntilInitialized() {
        // Clearing sIsGoogleChannel by reflection puts StatRecorder back in the uninitialized
        // state, whatever earlier tests did, so recordEvent must throw.
        ReflectionHelpers.setStaticField(StatRecorder.class, "sIsGoogleChannel", null);
        try {
            StatRecorder.recordEvent("path_test", "before_init");
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("initialize method not called!", e.getMessage());
        }
    }

    @Test
    public void theGoogleChannelRecordsOnlyActiveStatsAndRealTimeSendSendsTheRest() throws Exception {
        AbsUsageAssist assist = new AbsUsageAssist() {
            @Override
            public String getUsageUrl() {
                return server.server().url() + "/yellowpage_v3/usage/upload";
            }
        };
        // On the Google channel the plain event is dropped and the active stat is kept, and after
        // 300 ms nothing has been posted.
        StatRecorder.initialize("matrix_fate", assist, true);
        StatRecorder.recordEvent("path_test", "google_event");
        StatRecorder.recordActive("path_active", new HashMap<>());
        StatRecorder.realTimeSend();
        Thread.sleep(300);
        assertTrue(server.server().usageUploads().isEmpty());

        // Off the Google channel realTimeSend posts the active stat kept earlier together with the
        // new event, with os_version in the body, but never the dropped Google event.
        StatRecorder.initialize("matrix_fate", assist, false);
        StatRecorder.recordEvent("path_test", "other_event");
        StatRecorder.realTimeSend();
        String body = server.uploads(1);
        assertTrue(body.contains("path_active"));
        assertTrue(body.contains("other_event"));
        assertTrue(body.contains("os_version"));
        assertFalse(body.contains("google_event"));
    }
}
