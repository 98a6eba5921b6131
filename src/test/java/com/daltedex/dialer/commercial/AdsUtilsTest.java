/*
 * Tests AdsUtils against stub ad platforms, each obtained by id from Platforms, under Robolectric.
 * Each test puts canned AD objects into a Platform and calls an AdsUtils entry point. It then
 * checks the request string the platform recorded last, the AD_TYPE_ACTION extra written to the
 * activity's intent, and the show or error callbacks that one shared listener collects in order.
 * The last test checks how the class of an AD's raw object picks a platform id, and which logo
 * getAdIcon puts into an ImageView.
 */
package com.daltedex.dialer.commercial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.mobad.feeds.NativeResponse;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.daltedex.ads.naga.NagaRaw;
import com.daltedex.ads.platform.AD;
import com.daltedex.ads.platform.ADListener;
import com.daltedex.ads.platform.Platform;
import com.daltedex.ads.platform.Platforms;
import com.daltedex.ads.platform.impl.gdt.GdtRewardRaw;
import com.daltedex.dialer.base.account.AccountUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsUtilsTest {
    /**
     * The activity is built and set up once per test instance, and AdsUtils tags the ad type on
     * its intent, so each assertion reads the latest tag.
     */
    private final Activity mActivity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Holds the listener callbacks in the order they arrive, so one assertEquals can check the
     * whole sequence of shows and errors.
     */
    private final List<String> mResults = new ArrayList<>();
    /**
     * Records "show " plus the title for each shown ad, and the bare reason text for each error.
     */
    private final ADListener mListener = new ADListener() {
        @Override
        public void onADShow(AD ad) {
            mResults.add("show " + ad.getTitle());
        }

        @Override
        public void onADError(String reason) {
            mResults.add(reason);
        }
    };

    /**
     * Returns the newest request the platform recorded; with no requests recorded, size() - 1 is
     * -1 and get throws.
     */
    private static String lastRequest(Platform platform) {
        List<String> requests = platform.getRequests();
        return requests.get(requests.size() - 1);
    }

    @Test
    public void splashInterstitialAndBannerTagTheIntentAndCallThePlatform() {
        Platform platform = Platforms.obtain(1);
        // The expected results list "show 开屏" twice, so this single AD is shown by both the splash
        // call and the interstitial call below.
        platform.fill(new AD("开屏", "https://ads.example/1.png"));
        FrameLayout container = new FrameLayout(mActivity);
        AdsUtils.splash(mActivity, container, 1, "splash_req", mListener);
        assertEquals("splash", mActivity.getIntent().getStringExtra("AD_TYPE_ACTION"));
        assertEquals("splash splash_req", lastRequest(platform));
        // The splash call adds exactly one view to the container it was given.
        assertEquals(1, container.getChildCount());
        AdsUtils.showInteractionAd(mActivity, 1, "inter_req", 300, 200, mListener);
        assertEquals("interstitial", mActivity.getIntent().getStringExtra("AD_TYPE_ACTION"));
        // Calling fill with no ads leaves the platform empty, so the banner request ends in the
        // "no fill" reason instead of a show.
        platform.fill();
        AdsUtils.showBannerAd(mActivity, container, 1, "banner_req", 300, 50, mListener);
        assertEquals("banner", mActivity.getIntent().getStringExtra("AD_TYPE_ACTION"));
        // Per the expected list, a splash on id 999 reports "platform error" to the listener.
        AdsUtils.splash(mActivity, container, 999, "splash_req", mListener);
        // The order is splash show, interstitial show, banner no fill, then the error for id 999.
        assertEquals(List.of("show 开屏", "show 开屏", "no fill", "platform error"), mResults);

        // For id 118 the request is a JSON string, and AdsUtils appends an "s" field whose value
        // starts with the platform id, the tu value and 0, joined by colons. Only that prefix is
        // fixed, so the check uses startsWith.
        AdsUtils.splash(mActivity, container, 118, "{\"tu\":103820,\"app\":\"archer\"}", mListener);
        String request = lastRequest(Platforms.obtain(118));
        assertTrue(request, request.startsWith("splash {\"tu\":103820,\"app\":\"archer\",\"s\":\"118:103820:0:"));
        // Input that does not parse as JSON comes back unchanged.
        assertEquals("not json", AdsUtils.updateNagaReqJson("not json"));
    }

    @Test
    public void nativeRequestsAreChosenByPrefix() {
        // The second login argument shows up at the end of reward requests, as in "reward 42
        // archer".
        AccountUtil.login("token", "archer");
        Platform tt = Platforms.obtain(107);
        Platform own = Platforms.obtain(1);
        AD ad = new AD("信息流", "https://ads.example/2.png");
        tt.fill(ad);
        // On id 107 the "ttreward" prefix turns into a reward request carrying the trailing
        // number, and the filled AD is the Observable's single emission.
        assertSame(ad, AdsUtils.getNativeAd(mActivity, 107, "ttreward_prefix_42").toBlocking().single());
        assertEquals("reward 42 archer", lastRequest(tt));
        // toList() gathers every emission, so the blocking call returns even when the platform
        // yields nothing; "ttfullscreen" and "ttdraw" map to fullscreen and draw requests.
        AdsUtils.getNativeAd(mActivity, 107, "ttfullscreen_prefix_43").toList().toBlocking().single();
        assertEquals("fullscreen 43", lastRequest(tt));
        AdsUtils.getNativeAd(mActivity, 107, "ttdraw_prefix_44").toList().toBlocking().single();
        assertEquals("draw 44", lastRequest(tt));
        // On id 1 the "ttdraw" prefix is not special and the whole string goes into a plain native
        // request. The "ttreward" prefix still becomes a reward request.
        AdsUtils.getNativeAd(mActivity, 1, "ttdraw_prefix_45").toList().toBlocking().single();
        assertEquals("native ttdraw_prefix_45", lastRequest(own));
        AdsUtils.getNativeAd(mActivity, 1, "ttreward_prefix_46").toList().toBlocking().single();
        assertEquals("reward 46 archer", lastRequest(own));
        // The boolean overload picks a "native2" request for true and a "native1" request for
        // false.
        AdsUtils.getNativeAd(mActivity, 1, "express_req", true).toList().toBlocking().single();
        assertEquals("native2 express_req", lastRequest(own));
        AdsUtils.getNativeAd(mActivity, 1, "plain_req", false).toList().toBlocking().single();
        assertEquals("native1 plain_req", lastRequest(own));
        // An unknown id gives an empty result, not an error, with both overloads.
        assertTrue(AdsUtils.getNativeAd(mActivity, 999, "req").toList().toBlocking().single().isEmpty());
        assertTrue(AdsUtils.getNativeAd(mActivity, 999, "req", true).toList().toBlocking().single().isEmpty());
    }

    @Test
    public void theRawAdTellsThePlatformAndItsLogo() {
        // A 4×4 bitmap is carried by the TTFeedAd raw, so assertSame can later prove the same logo
        // object reached the ImageView.
        Bitmap logo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        AD gdt = new AD("a", "u").setRaw(new GdtRewardRaw());
        AD tt = new AD("b", "u").setRaw(new TTFeedAd(logo));
        AD baidu = new AD("c", "u").setRaw(new NativeResponse("https://ads.example/logo.png"));
        // getPlatform goes by the class of the raw object. An AD used as the raw gives 1. A String
        // raw, no raw at all, or a null AD each give -1.
        assertEquals(101, AdsUtils.getPlatform(gdt));
        assertEquals(118, AdsUtils.getPlatform(new AD("d", "u").setRaw(new NagaRaw())));
        assertEquals(1, AdsUtils.getPlatform(new AD("e", "u").setRaw(new AD("raw", "u"))));
        assertEquals(100, AdsUtils.getPlatform(baidu));
        assertEquals(107, AdsUtils.getPlatform(tt));
        assertEquals(-1, AdsUtils.getPlatform(new AD("f", "u").setRaw("text")));
        assertEquals(-1, AdsUtils.getPlatform(new AD("g", "u")));
        assertEquals(-1, AdsUtils.getPlatform(null));
        // Of the two ads checked, only the one with a TTFeedAd raw counts as isTouTiaoAd.
        assertTrue(AdsUtils.isTouTiaoAd(tt));
        assertFalse(AdsUtils.isTouTiaoAd(gdt));

        ImageView icon = new ImageView(mActivity);
        // For a GdtRewardRaw, getAdIcon returns an empty string and sets the gdt_icon drawable
        // resource.
        assertEquals("", AdsUtils.getAdIcon(icon, gdt));
        assertEquals(R.drawable.gdt_icon, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // For a NativeResponse raw, getAdIcon returns the logo URL and leaves the earlier drawable
        // untouched, so gdt_icon is still shown.
        assertEquals("https://ads.example/logo.png", AdsUtils.getAdIcon(icon, baidu));
        assertEquals(R.drawable.gdt_icon, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // For a TTFeedAd raw, getAdIcon sets the raw's bitmap directly.
        AdsUtils.getAdIcon(icon, tt);
        assertSame(logo, ((BitmapDrawable) icon.getDrawable()).getBitmap());
        // A TTFeedAd with a null logo clears the image.
        AdsUtils.getAdIcon(icon, new AD("h", "u").setRaw(new TTFeedAd(null)));
        assertNull(icon.getDrawable());
        // A resource is set first, so the next check proves that an AD with no raw clears the
        // image rather than leaving it as it was.
        icon.setImageResource(R.drawable.gdt_icon);
        AdsUtils.getAdIcon(icon, new AD("i", "u"));
        assertNull(icon.getDrawable());
    }
}
