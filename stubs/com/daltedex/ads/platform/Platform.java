/*
 * Stand-in for one ad platform of the ad SDK. No ad platform is reachable here: a platform
 * answers every request with the ads that a run has given it with fill() (none by default), and
 * keeps each request as "kind request", oldest first.
 */
package com.daltedex.ads.platform;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class Platform {
    private final int mId;
    private final List<AD> mFill = new ArrayList<>();
    private final List<String> mRequests = new ArrayList<>();

    public Platform(int id) {
        mId = id;
    }

    public int getId() {
        return mId;
    }

    /**
     * The ads that every later request gets; no ads takes the fill away.
     */
    public synchronized void fill(AD... ads) {
        mFill.clear();
        for (AD ad : ads) {
            mFill.add(ad);
        }
    }

    public synchronized List<String> getRequests() {
        return new ArrayList<>(mRequests);
    }

    protected synchronized Observable<AD> answer(String kind, String request) {
        mRequests.add(kind + " " + request);
        return Observable.from(new ArrayList<>(mFill));
    }

    /**
     * Shows the first ad of the fill in container (its title), or reports that there is none.
     */
    protected void show(String kind, String request, ViewGroup container, ADListener listener) {
        List<AD> ads = answer(kind, request).toList().toBlocking().single();
        if (ads.isEmpty()) {
            listener.onADError("no fill");
            return;
        }
        if (container != null) {
            TextView view = new TextView(container.getContext());
            view.setText(ads.get(0).getTitle());
            container.addView(view);
        }
        listener.onADShow(ads.get(0));
    }

    public void getSplashAd(Context context, ViewGroup container, String request, ADListener listener) {
        show("splash", request, container, listener);
    }

    public void showInteractionAd(Activity activity, String placementId, int width, int height, ADListener listener) {
        show("interstitial", placementId, null, listener);
    }

    public void showBannerAd(Activity activity, ViewGroup container, String placementId, int width, int height, ADListener listener) {
        show("banner", placementId, container, listener);
    }

    public Observable<AD> getRewardAd(Context context, String placementId, String userId) {
        return answer("reward", placementId + " " + userId);
    }

    public Observable<AD> getNativeAd(Context context, String request, Map<String, String> extra) {
        return answer("native", request);
    }

    /**
     * adType 2 asks for express ads, 1 for plain ones.
     */
    public Observable<AD> getNativeAd(Context context, String request, Map<String, String> extra, int adType) {
        return answer("native" + adType, request);
    }
}
