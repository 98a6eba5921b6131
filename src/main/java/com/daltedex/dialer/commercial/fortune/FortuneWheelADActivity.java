/*
 * Hosts the fortune wheel's ad screen: start() opens it with an optional box type, onCreate shows
 * that type in its label, and startRewardAD builds a reward-video presenter for the wheel's ad
 * space. Of the video callbacks, only two do anything: an error shows a toast, and a completed
 * video records a stat event.
 */
package com.daltedex.dialer.commercial.fortune;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.dialer.base.ui.ToastUtil;
import com.daltedex.dialer.commercial.R;
import com.daltedex.dialer.commercial.fortune.interfaces.IFetchRewardAdCall;
import com.daltedex.dialer.commercial.strategy.interfaces.IRwardAdListener;
import com.daltedex.smartdialer.commercial.AdConstants;
import com.daltedex.smartdialer.commercial.RewardAdPresenter;

/**
 * The fortune wheel's host screen: it keeps the box type it was opened with and plays the
 * wheel's reward videos for its dialogs.
 */
public class FortuneWheelADActivity extends FragmentActivity implements IFetchRewardAdCall {
    public static final String EXTRA_BOX_TYPE = "box_type";
    /**
     * Box type read from the intent in onCreate; it is null when the screen was opened without
     * one.
     */
    String mBoxType;

    public static void start(Context context) {
        start(context, null);
    }

    public static void start(Context context, String boxType) {
        Intent intent = new Intent(context, FortuneWheelADActivity.class);
        // A context that is not an activity has no task to join, so starting an activity from it
        // needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // A null boxType is still put, so getStringExtra returns null and the label keeps its
        // layout text.
        intent.putExtra(EXTRA_BOX_TYPE, boxType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_fortunewheel_ad);
        mBoxType = getIntent().getStringExtra(EXTRA_BOX_TYPE);
        if (mBoxType != null) {
            ((TextView) findViewById(R.id.fortunewheel_box)).setText(mBoxType);
        }
    }

    @Override
    public void startRewardAD() {
        // Each call builds a fresh presenter, and fetchIfNeeded decides whether anything is
        // loaded.
        new RewardAdPresenter(this, AdConstants.AD_FORTUNE_WHEEL_TU, false, false, new IRwardAdListener() {
            @Override
            public void onVideoError() {
                ToastUtil.showMessage(FortuneWheelADActivity.this, getString(R.string.fortunewheel_video_error));
            }

            @Override
            public void onVideoComplete() {
                StatRecorder.recordEvent("path_fortune_wheel", "fortunewheel_reward_video_complete");
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onSkippedVideo() {
            }

            @Override
            public void onAdVideoBarClick() {
            }

            @Override
            public void onAdClose() {
            }
        }).fetchIfNeeded();
    }
}
