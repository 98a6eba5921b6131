/*
 * Robolectric tests of click, page and session tracking. Clicks reach the listener and add CLICK
 * lines to LogModule's log, a repeat of the same click within 50 ms is dropped, page hide and show
 * lines follow activity switches, and TracerWrapper ends the session after 120 s in the
 * background. StatRecorder.realTimeSend posts to GameServerRule's server, whose body the tests
 * search for the expected stats.
 */
package com.cloud.autotrack.tracer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.cloud.autotrack.debugView.module.LogModule;
import com.cloud.autotrack.tracer.aspect.ClickMgr;
import com.daltedex.dialer.base.baseutil.R;
import com.daltedex.dialer.base.fragment.ErrorPageFragment;
import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.dialer.base.ubt.TracerWrapper;
import com.daltedex.testing.GameServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.ref.WeakReference;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TrackingTest {
    @Rule
    public GameServerRule server = new GameServerRule();

    /**
     * Moves the main looper's clock ahead and runs the tasks due in that time, so timed tracking
     * work happens without real waiting.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * LogModule is a shared singleton, so tests compare against a size taken before they act or
     * look only at the newest line.
     */
    private static List<String> log() {
        return LogModule.getInstance().getData();
    }

    @Test
    public void clickRunsTheListenerAndReachesTheUsageStats() throws Exception {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        final boolean[] retried = {false};
        ErrorPageFragment fragment = ErrorPageFragment.newInstance(new ErrorPageFragment.ErrorPageListener() {
            @Override
            public void onRetryClick() {
                retried[0] = true;
            }

            @Override
            public boolean onSettingClick() {
                return true;
            }
        });
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Gives the fragment's page events 200 ms of looper time before the click.
        idle(200);

        fragment.getView().findViewById(R.id.base_frag_error_retry).performClick();
        assertTrue(retried[0]);
        // Besides running the listener, the click must have added a CLICK line as the newest log
        // entry.
        assertTrue(log().get(log().size() - 1).startsWith("CLICK: "));

        controller.pause().stop().destroy();
        idle(200);
        StatRecorder.realTimeSend();
        String body = server.uploads(1);
        // The upload must carry the click path, the fragment class and the view, named Button#1.
        assertTrue(body, body.contains("path_ubt_click"));
        assertTrue(body, body.contains("ErrorPageFragment"));
        assertTrue(body, body.contains("Button#1"));
    }

    @Test
    public void aRepeatOfTheSameClickWithin50msIsDropped() throws Exception {
        View view = Robolectric.buildActivity(Activity.class).setup().get().getWindow().getDecorView();
        int before = log().size();
        ClickMgr.Companion.getInstance().onViewClick(view);
        // Two back-to-back clicks on one view add only one line.
        ClickMgr.Companion.getInstance().onViewClick(view);
        assertEquals(before + 1, log().size());
        // 60 ms is past the 50 ms window, so the third click counts again: before + 2.
        Thread.sleep(60);
        ClickMgr.Companion.getInstance().onViewClick(view);
        assertEquals(before + 2, log().size());
    }

    @Test
    public void pagesShowAndHideInPairsAndTheSessionPausesAndEnds() throws Exception {
        ActivityController<FragmentActivity> first = Robolectric.buildActivity(FragmentActivity.class).setup();
        idle(200);
        int before = log().size();
        // The first activity pauses before the second starts and stops after it; between them they
        // must add exactly the hide of the first and the show of the second, in that order.
        first.pause();
        Robolectric.buildActivity(Activity.class).setup();
        first.stop();
        idle(200);
        List<String> lines = log().subList(before, log().size());
        assertEquals(List.of("PAGE_HIDE: FragmentActivity", "PAGE_SHOW: Activity"), lines);

        TracerWrapper.onAppBackground(new WeakReference<>(first.get()));
        // 121 s is just past the 120 s background limit, so both SESSION_PAUSE and SESSION_END
        // must be in the next upload.
        idle(121 * 1000);
        StatRecorder.realTimeSend();
        String body = server.uploads(1);
        assertTrue(body, body.contains("SESSION_PAUSE"));
        assertTrue(body, body.contains("SESSION_END"));
    }

    @Test
    public void theSessionIdIsRenewedAfter120sInTheBackground() {
        WeakReference<Activity> top = new WeakReference<>(Robolectric.buildActivity(Activity.class).setup().get());
        TracerWrapper.onAppBackground(top);
        idle(121 * 1000);
        // "-1" means no session once the background time has run out; returning to the front makes
        // a new id.
        assertEquals("-1", TracerWrapper.getAppSession());
        TracerWrapper.onAppFront(top);
        String session = TracerWrapper.getAppSession();
        assertNotEquals("-1", session);

        TracerWrapper.onAppBackground(top);
        // 100 s stays under the limit, so returning keeps the same id.
        idle(100 * 1000);
        TracerWrapper.onAppFront(top);
        assertEquals(session, TracerWrapper.getAppSession());

        TracerWrapper.onAppBackground(top);
        idle(121 * 1000);
        assertEquals("-1", TracerWrapper.getAppSession());
        TracerWrapper.onAppFront(top);
        // The third session must be new: neither the earlier id nor "-1".
        assertFalse(session.equals(TracerWrapper.getAppSession()) || "-1".equals(TracerWrapper.getAppSession()));
    }
}
