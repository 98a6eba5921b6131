/*
 * Routes ad requests to a platform implementation chosen by an integer id, and reads facts back
 * from the ads those platforms return. The splash, interstitial and banner entry points share one
 * pattern: they obtain the Platform, rewrite the request for id 118 through updateNagaReqJson, tag
 * the activity's intent with the ad type, then delegate. When no platform matches, they report
 * "platform error" to the listener. getPlatform infers the id from the raw ad's class package, and
 * isTouTiaoAd and getAdIcon build on that id.
 */
package com.daltedex.dialer.commercial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.mobad.feeds.NativeResponse;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.daltedex.ads.platform.AD;
import com.daltedex.ads.platform.ADListener;
import com.daltedex.ads.platform.Platform;
import com.daltedex.ads.platform.Platforms;
import com.daltedex.ads.platform.impl.gdt.GdtRewardRaw;
import com.daltedex.ads.platform.impl.naga.NagaAdReqEntity;
import com.daltedex.ads.platform.impl.toutiao.TtPlatform;
import com.daltedex.dialer.base.account.AccountUtil;
import com.daltedex.dialer.commercial.adbase.sspstat.SSPStat;

import rx.Observable;

public class AdsUtils {

    public static String EXPRESS_PREFIX = "express_prefix_";
    /**
     * Markers that getNativeAd looks for inside the request string to choose an ad kind; it
     * removes the marker before handing the rest to the platform.
     */
    public static String TTDRAW_PREFIX = "ttdraw_prefix_";

    public static String TTFULLSCREEN_PREFIX = "ttfullscreen_prefix_";
    public static String TTREWARD_PREFIX = "ttreward_prefix_";


    public static void splash(Context context, ViewGroup viewGroup, int platform, String reqString, ADListener adListener) {

        Platform splashPlatform = Platforms.obtain(platform);
        if (splashPlatform != null) {
            // 118 is the id getPlatform gives com.daltedex.ads.naga ads; their request JSON is
            // rewritten before use.
            if (platform == 118) {
                // For this platform the request string is JSON, so it is parsed and re-serialized;
                // any other id passes the string through unchanged.
                reqString = updateNagaReqJson(reqString);
            }
            // A null or non-Activity context skips the tagging but still requests the ad. Any
            // exception while tagging is swallowed, so the intent extra can never stop the
            // request.
            if (context != null && context instanceof Activity) {
                try {
                    Intent intent = ((Activity) context).getIntent();
                    // Stores the ad kind on the hosting activity's intent, and setIntent puts the
                    // modified intent back on the activity.
                    intent.putExtra("AD_TYPE_ACTION", "splash");
                    ((Activity) context).setIntent(intent);
                } catch (Exception e) {

                }
            }
            splashPlatform.getSplashAd(context, viewGroup, reqString, adListener);
        } else {
            if (adListener != null) {
                // A null listener means an unknown platform id fails silently.
                adListener.onADError("platform error");
            }
        }
    }

    public static void showInteractionAd(Activity context, int platform, String placementId, int width, int height, ADListener adListener) {
        Platform interactionPlatform = Platforms.obtain(platform);
        if (interactionPlatform != null) {
            if (platform == 118) {
                // The interstitial and banner paths apply the same id 118 rewrite to placementId,
                // treating it as that platform's JSON request.
                placementId = updateNagaReqJson(placementId);
            }
            if (context != null) {
                try {
                    Intent intent = context.getIntent();
                    intent.putExtra("AD_TYPE_ACTION", "interstitial");
                    context.setIntent(intent);
                } catch (Exception e) {

                }
            }
            interactionPlatform.showInteractionAd(context, placementId, width, height, adListener);
        } else {
            if (adListener != null) {
                adListener.onADError("platform error");
            }
        }
    }

    public static void showBannerAd(Activity activity, ViewGroup viewGroup, int platform, String placementId, int width, int height, ADListener adListener) {
        Platform bannerPlatform = Platforms.obtain(platform);
        if (bannerPlatform != null) {
            if (platform == 118) {
                placementId = updateNagaReqJson(placementId);
            }
            if (activity != null) {
                try {
                    Intent intent = activity.getIntent();
                    intent.putExtra("AD_TYPE_ACTION", "banner");
                    activity.setIntent(intent);
                } catch (Exception e) {
                }
            }
            bannerPlatform.showBannerAd(activity, viewGroup, placementId, width, height, adListener);
        } else {
            if (adListener != null) {
                adListener.onADError("platform error");
            }
        }
    }


    @Deprecated
    public static Observable<AD> getNativeAd(Context context, int platform, String reqJson) {
        Platform p = Platforms.obtain(platform);

        // The prefixes are checked in a fixed order: reward, then full-screen, then draw. For
        // example, "ttdraw_prefix_123" on a TtPlatform calls getDrawAd with "123". The reward
        // prefix works on any platform with the current user id. The full-screen and draw prefixes
        // need a TtPlatform; otherwise the string falls through to getNativeAd with its prefix
        // still in place.
        if (p != null && reqJson.contains(TTREWARD_PREFIX)) {
            Log.i(GdtRewardRaw.TAG, "platform : "+platform+" placementId : "+reqJson);
            return p.getRewardAd(context, reqJson.replace(TTREWARD_PREFIX, ""), AccountUtil.getUserId());
        }
        if (p != null && reqJson.contains(TTFULLSCREEN_PREFIX) && p instanceof TtPlatform) {
            return ((TtPlatform) p).getFullScreenAd(context, reqJson.replace(TTFULLSCREEN_PREFIX, ""), 1);
        }

        if (p != null && reqJson.contains(TTDRAW_PREFIX) && p instanceof TtPlatform) {
            return ((TtPlatform) p).getDrawAd(context, reqJson.replace(TTDRAW_PREFIX, ""));
        }

        if (null != p) {
            return p.getNativeAd(context, reqJson.replace(TTREWARD_PREFIX, ""), null);
        }
        // An unknown platform id yields an Observable that completes without emitting an ad.
        return Observable.empty();
    }

    @Deprecated
    public static Observable<AD> getNativeAd(Context context, int platform, String reqJson, boolean isExpress) {
        Platform p = Platforms.obtain(platform);
        if (p != null) {
            // The boolean becomes the last argument: 2 for express and 1 otherwise.
            return p.getNativeAd(context, reqJson, null, isExpress ? 2 : 1);
        }
        return Observable.empty();
    }


    /**
     * Maps the raw ad's class name to a platform id, or -1 for a null ad, a null raw object or an
     * unmatched class. The gdt and naga prefixes must be tested before plain "com.daltedex", which
     * would also match them.
     */
    public static int getPlatform(AD ad) {
        if (null != ad) {
            Object o = ad.getRaw();
            if (null != o) {
                String clazzName = o.getClass().getName();
                // Two prefixes map to 101, both this gdt package and "com.qq". For example, a raw
                // class under "com.daltedex.ads.naga" fails the gdt test, returns 118, and never
                // reaches the generic "com.daltedex" branch that gives 1.
                if (clazzName.startsWith("com.daltedex.ads.platform.impl.gdt")) {
                    return 101;
                } else if (clazzName.startsWith("com.daltedex.ads.naga")) {
                    return 118;
                } else if (clazzName.startsWith("com.daltedex")) {
                    return 1;
                } else if (clazzName.startsWith("com.baidu")) {
                    return 100;
                } else if (clazzName.startsWith("com.qq")) {
                    return 101;
                } else if (clazzName.startsWith("com.bytedance")) {
                    return 107;
                }
            }
        }

        return -1;
    }

    public static boolean isTouTiaoAd(AD ad) {
        if (null != ad) {
            int platform = getPlatform(ad);
            // True only when the raw ad's class name starts with "com.bytedance", the one prefix
            // getPlatform maps to 107.
            if (platform == 107) {
                return true;
            }
        }

        return false;
    }

    public static String updateNagaReqJson(String str) {
        // If parsing yields null, the input string is returned untouched.
        NagaAdReqEntity entity = NagaAdReqEntity.fromJsonString(str);
        if (entity != null) {
            // Refreshes the entity's s field from SSPStat for platform 118 and the entity's tu
            // before serializing it back.
            entity.s = SSPStat.getInst().getS(118, entity.tu, 0);
            str = entity.toJsonString();
        }

        return str;
    }

    /**
     * Either sets the platform badge on imageView directly and returns "", or, for id 100, returns
     * a logo URL for the caller to load.
     */
    public static String getAdIcon(ImageView imageView, AD ad) {
        if (imageView == null || ad == null) {
            return "";
        }
        int platform = getPlatform(ad);
        if (platform == 101) {
            // Uses the bundled icon for both packages that map to 101.
            imageView.setImageResource(R.drawable.gdt_icon);

        } else if (platform == 107) {
            if (ad.getRaw() instanceof TTFeedAd) {
                Bitmap icon = ((TTFeedAd) ad.getRaw()).getAdLogo();
                if (icon != null) {
                    imageView.setImageBitmap(icon);
                } else {
                    // The view is cleared rather than left showing a logo from a previous ad.
                    imageView.setImageDrawable(null);
                }
            } else {
                imageView.setImageDrawable(null);
            }

        } else if (platform == 100) {
            if (ad.getRaw() instanceof NativeResponse) {
                String baiduLogoUrl = ((NativeResponse) ad.getRaw()).getBaiduLogoUrl();
                if (!TextUtils.isEmpty(baiduLogoUrl)) {
                    // The URL is returned and imageView is not touched. If the raw ad is not a
                    // NativeResponse or has no URL, the view keeps its old image and "" is
                    // returned.
                    return baiduLogoUrl;
                }
            }

        } else {
            imageView.setImageDrawable(null);
        }
        return "";
    }
}
