/*
 * Tests AdIconView fetching from CommercialAdPresenter, which is filled per tu with canned ads or
 * with none. The tests cover empty answers retried up to max_fetch_count, exposure and click
 * reporting with a refetch on click, VIP gating by listed tu, and auto fetch driven by attributes.
 * Every OnAdEvent callback is appended to mEvents in order. Answers arrive as main-looper tasks,
 * so runOneTask steps through them one at a time while idle drains them all.
 */
package com.daltedex.dialer.commercial.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.daltedex.ads.platform.AD;
import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.dialer.commercial.R;
import com.daltedex.dialer.commercial.strategy.presenters.CommercialAdPresenter;
import com.daltedex.dialer.commercial.vip.VIP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdIconViewTest {
    private final Activity mActivity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> mEvents = new ArrayList<>();

    /**
     * The tu, max_fetch_count and refetch_when_click values are given as attribute strings, the
     * way a layout would pass them.
     */
    private AdIconView view(String tu, String maxFetch, String refetch) {
        AdIconView view = new AdIconView(mActivity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.tu, tu)
                .addAttribute(R.attr.max_fetch_count, maxFetch)
                .addAttribute(R.attr.refetch_when_click, refetch)
                .build());
        view.setOnAdEvent(new BaseAdIconView.OnAdEvent() {
            @Override
            public void onFetchADSuccess() {
                mEvents.add("success");
            }

            @Override
            public void onFetchADFail() {
                mEvents.add("fail");
            }

            @Override
            public void onExposeAD(AD ad) {
                mEvents.add("expose " + ad.getTitle());
            }

            @Override
            public void onClickAD(AD ad) {
                mEvents.add("click " + ad.getTitle());
            }
        });
        return view;
    }

    /**
     * Runs exactly one queued main-looper task, so a single presenter answer is delivered.
     */
    private static void answerOnce() {
        shadowOf(Looper.getMainLooper()).runOneTask();
    }

    @Test
    public void anEmptyAnswerIsRetriedUpToTheMaxCountThenFails() {
        shadowOf(Looper.getMainLooper()).idle();
        CommercialAdPresenter.fill(103830);
        AdIconView view = view("103830", "3", "false");
        // Two fetches are started before any answer arrives. After one empty answer the index
        // reads 2.
        view.fetchAd(103830);
        view.fetchAd(103830);
        answerOnce();
        assertEquals(2, view.mFetchIndex);
        // The next answer carries an AD, so it is exposed and reported as success without raising
        // the index past 2.
        CommercialAdPresenter.fill(103830, new AD("icon", "http://127.0.0.1:1/icon.png"));
        answerOnce();
        assertEquals(List.of("expose icon", "success"), mEvents);
        assertEquals(2, view.mFetchIndex);

        // This tu is filled with no ads and allows two fetches. Draining the looper ends in one
        // "fail", the index at 2 and fetching stopped.
        CommercialAdPresenter.fill(103831);
        AdIconView failing = view("103831", "2", "false");
        failing.fetchAd(103831);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("expose icon", "success", "fail"), mEvents);
        assertEquals(2, failing.mFetchIndex);
        assertFalse(failing.mIsFetching);
    }

    @Test
    public void aShownAdIsExposedAndAClickReportsRemovesAndRefetches() {
        AD ad = new AD("icon", "http://127.0.0.1:1/icon.png");
        CommercialAdPresenter.fill(103832, ad);
        AdIconView view = view("103832", "3", "true");
        // With refetch_when_click true, a click reports the ad, removes the view, and the refetch
        // after idling shows the ad again. That adds a second expose and success.
        view.fetchAd(103832);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, view.getChildCount());
        assertTrue(CommercialAdPresenter.getExposed().contains(ad));

        view.getChildAt(0).performClick();
        assertTrue(CommercialAdPresenter.getClicked().contains(ad));
        assertEquals(0, view.getChildCount());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, view.getChildCount());
        assertEquals(List.of("expose icon", "success", "click icon", "expose icon", "success"), mEvents);
    }

    @Test
    public void aVipGetsNoFetchForAnUnlistedAdSpace() {
        // A VIP gets no fetch for a tu that is not listed, so nothing is added and mIsFetching
        // stays false.
        CommercialAdPresenter.fill(103833, new AD("icon", "http://127.0.0.1:1/icon.png"));
        PrefUtil.setKey("VIPInfo", "{\"is_vip\":1}");
        VIP.loadVIP();
        AdIconView view = view("103833", "3", "false");
        view.fetchAd(103833);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(view.mIsFetching);
        assertEquals(0, view.getChildCount());

        // Once the tu is listed, the same fetch shows the ad. clearVIP then resets the static VIP
        // state for later tests.
        VIP.setVIPADTU(103833);
        view.fetchAd(103833);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, view.getChildCount());
        VIP.clearVIP();
    }

    @Test
    public void anAutoFetchViewFetchesItsAdSpaceWhenMade() {
        CommercialAdPresenter.fill(103834, new AD("auto", "http://127.0.0.1:1/auto.png"));
        // With isAutoFetch true the view fetches its tu when it is constructed. A view made in
        // code with no attributes fetches nothing.
        AdIconView view = new AdIconView(mActivity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.tu, "103834").addAttribute(R.attr.isAutoFetch, "true").build());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, view.getChildCount());
        view.onDestroy();
        AdIconView inCode = new AdIconView(mActivity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, inCode.getChildCount());
    }
}
