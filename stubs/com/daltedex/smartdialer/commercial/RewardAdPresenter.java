/*
 * Stand-in for the ad SDK's reward video. No ad platform is reachable here: fetchIfNeeded()
 * plays, on the main thread, one of the videos that a run has given the ad space with give(tu);
 * the video shows, completes and closes. With no video given, it fails. After destroy() the
 * listener hears nothing more.
 */
package com.daltedex.smartdialer.commercial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.daltedex.dialer.commercial.strategy.interfaces.IRwardAdListener;

import java.util.HashMap;
import java.util.Map;

public class RewardAdPresenter {
    private static final Map<Integer, Integer> sVideos = new HashMap<>();

    private final int mTu;
    private final IRwardAdListener mListener;
    private boolean mDestroyed;

    /**
     * A presenter for the ad space tu; the two flags are the platform's display options, which
     * have no effect here.
     */
    public RewardAdPresenter(Activity activity, int tu, boolean preload, boolean landscape, IRwardAdListener listener) {
        mTu = tu;
        mListener = listener;
    }

    /**
     * Gives one video to the ad space tu.
     */
    public static synchronized void give(int tu) {
        Integer videos = sVideos.get(tu);
        sVideos.put(tu, videos == null ? 1 : videos + 1);
    }

    private static synchronized boolean take(int tu) {
        Integer videos = sVideos.get(tu);
        if (videos == null || videos == 0) {
            return false;
        }
        sVideos.put(tu, videos - 1);
        return true;
    }

    /**
     * Plays a video of the ad space.
     */
    public void fetchIfNeeded() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mDestroyed) {
                    return;
                }
                if (!take(mTu)) {
                    mListener.onVideoError();
                    return;
                }
                mListener.onAdShow();
                mListener.onVideoComplete();
                mListener.onAdClose();
            }
        });
    }

    public void destroy() {
        mDestroyed = true;
    }
}
