/*
 * Part of the ad SDK stand-in (see Platform): the Toutiao platform, which also has full-screen
 * and draw ads.
 */
package com.daltedex.ads.platform.impl.toutiao;

import android.content.Context;

import com.daltedex.ads.platform.AD;
import com.daltedex.ads.platform.Platform;

import rx.Observable;

public class TtPlatform extends Platform {
    public TtPlatform(int id) {
        super(id);
    }

    public Observable<AD> getFullScreenAd(Context context, String placementId, int orientation) {
        return answer("fullscreen", placementId);
    }

    public Observable<AD> getDrawAd(Context context, String placementId) {
        return answer("draw", placementId);
    }
}
