/*
 * Stand-in for the ad SDK's presenter of one ad space (tu). No ad service is reachable here: a
 * presenter delivers the ads that a run has given its tu with fill() (none by default), on the
 * main thread, and records the exposures and clicks that the app reports. A presenter asks for
 * ads when it is made; that request is answered once the tu has ads. fetchIfNeeded() asks again
 * and is answered with what the tu has when the answer comes, maybe nothing.
 */
package com.daltedex.dialer.commercial.strategy.presenters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltedex.ads.platform.AD;
import com.daltedex.dialer.commercial.strategy.interfaces.IAdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommercialAdPresenter {
    private static final Handler sMain = new Handler(Looper.getMainLooper());
    private static final Map<Integer, List<AD>> sFills = new HashMap<>();
    private static final List<CommercialAdPresenter> sLive = new ArrayList<>();
    private static final List<AD> sExposed = new ArrayList<>();
    private static final List<AD> sClicked = new ArrayList<>();

    private final Context mContext;
    private final int mTu;
    private final IAdView mView;
    private final int mCount;
    private boolean mAnswered;
    private boolean mAnswerPosted;

    /**
     * Told whether an ad could be shown.
     */
    public interface IShowListener {
        void onShowResult(boolean success);
    }

    public CommercialAdPresenter(Context context, int tu, IAdView view, int count) {
        mContext = context;
        mTu = tu;
        mView = view;
        mCount = count;
        sLive.add(this);
        answerIfFilled();
    }

    /**
     * Asks for the ads one after another; the answer is the same here.
     */
    public CommercialAdPresenter setSerialRequestModel() {
        return this;
    }

    /**
     * Gives ads to a tu: later answers carry them, and a live presenter of the tu whose first
     * request is still open gets them now. No ads takes the fill away.
     */
    public static void fill(int tu, AD... ads) {
        List<AD> list = new ArrayList<>();
        for (AD ad : ads) {
            list.add(ad);
        }
        sFills.put(tu, list);
        for (CommercialAdPresenter presenter : new ArrayList<>(sLive)) {
            if (presenter.mTu == tu) {
                presenter.answerIfFilled();
            }
        }
    }

    /**
     * Answers the first request now when the tu has ads and that request is still open.
     */
    private void answerIfFilled() {
        List<AD> fill = sFills.get(mTu);
        if (fill != null && !fill.isEmpty() && !mAnswered) {
            deliver();
        }
    }

    public static List<AD> getExposed() {
        return new ArrayList<>(sExposed);
    }

    public static List<AD> getClicked() {
        return new ArrayList<>(sClicked);
    }

    /**
     * Asks for ads: the answer is the tu's fill, at most count ads, or an empty list.
     */
    public void fetchIfNeeded() {
        deliver();
    }

    private void deliver() {
        if (mAnswerPosted) {
            return;
        }
        mAnswerPosted = true;
        sMain.post(new Runnable() {
            @Override
            public void run() {
                mAnswerPosted = false;
                List<AD> fill = sFills.get(mTu);
                List<AD> ads = fill == null ? new ArrayList<AD>()
                        : new ArrayList<>(fill.subList(0, Math.min(mCount, fill.size())));
                mAnswered |= !ads.isEmpty();
                if (sLive.contains(CommercialAdPresenter.this)) {
                    mView.renderAd(ads);
                }
            }
        });
    }

    /**
     * An express ad is drawn into the container (here: its title); any other ad is drawn by the
     * app itself.
     */
    public void showNativeAd(ViewGroup container, ViewGroup.LayoutParams params, AD ad, IShowListener listener) {
        if (ad.isExpress()) {
            TextView view = new TextView(mContext);
            view.setText(ad.getTitle());
            container.addView(view, params);
        }
        listener.onShowResult(true);
    }

    public void onNativeExposed(View view, AD ad) {
        sExposed.add(ad);
    }

    public void onNativeClicked(View view, AD ad) {
        sClicked.add(ad);
    }

    public void onDestroy() {
        sLive.remove(this);
    }
}
