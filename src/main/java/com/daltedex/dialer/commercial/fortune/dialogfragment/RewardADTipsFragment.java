/*
 * Shows a centred dialog of fixed size whose texts and buttons depend on one ad flag. newInstance
 * puts the flag into the arguments, and onCreate reads it back. onCreateView then inflates the
 * layout, gives each of the three buttons a listener that holds this fragment, and fills the texts
 * from the flag and the "fortune_reactivate" control value. startTimeIdle reports REQUEST_CODE
 * with RESULT_OK to the target fragment, if one is set. Outside touches don't cancel the dialog,
 * and onKey consumes the back key.
 */
package com.daltedex.dialer.commercial.fortune.dialogfragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltedex.base.tplog.TLog;
import com.daltedex.dialer.commercial.CommercialManager;
import com.daltedex.dialer.commercial.DimentionUtil;
import com.daltedex.dialer.commercial.R;
import com.daltedex.dialer.commercial.fortune.util.FortuneUtil;

public class RewardADTipsFragment extends DialogFragment implements DialogInterface.OnKeyListener {
    /**
     * The target fragment's onActivityResult receives this code from startTimeIdle, which lets the
     * target tell this result apart from others.
     */
    public static final int REQUEST_CODE = 1314;
    private TextView mFirstTV;
    private TextView mThirdTV;

    private ImageView mBtnClose;
    private TextView mGoToRewardVideo;
    private TextView mGiveUp;

    /**
     * Holds a meaningful value only after onCreate has copied the flag from the arguments.
     */
    boolean mIsHaveAD = false;

    public static RewardADTipsFragment newInstance(boolean isHaveAD) {
        RewardADTipsFragment fragment = new RewardADTipsFragment();

        Bundle args = new Bundle();
        // The flag goes into the arguments bundle rather than a field, so it survives when the
        // framework recreates the fragment.
        args.putBoolean("IsHaveAD", isHaveAD);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the fragment to be built through newInstance; otherwise there are no arguments to
        // read.
        mIsHaveAD = getArguments().getBoolean("IsHaveAD");
    }

    @Override
    public void onResume() {
        super.onResume();
        int width = 0;
        int height = 0;
        // The size is applied here, once the dialog window exists, so it replaces the layout's own
        // size.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.CENTER_HORIZONTAL;
            width = DimentionUtil.dp2px(270);
            height = DimentionUtil.dp2px(385);
            attributes.width = width;
            attributes.height = height;
            // Darkens whatever is behind the dialog to 75% dim.
            attributes.dimAmount = 0.75f;
            window.setAttributes(attributes);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        // Outside touches can't close the dialog.
        getDialog().setCanceledOnTouchOutside(false);
        if (window != null) {
            // A transparent colour lets the layout's own background show. requestFeature must run
            // before any content is added, which is why it comes before the inflate.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }

        View view = inflater.inflate(R.layout.module_reward_ad_tips, container);

        mBtnClose = (ImageView) view.findViewById(R.id.close);
        mGoToRewardVideo = (TextView) view.findViewById(R.id.go_to_rewardvideo);
        mGiveUp = (TextView) view.findViewById(R.id.give_up);
        mFirstTV = (TextView) view.findViewById(R.id.first_text);
        mThirdTV = (TextView) view.findViewById(R.id.third_text);

        mBtnClose.setOnClickListener(new TipsCloseClickListener(this));

        mGiveUp.setOnClickListener(new TipsGiveUpClickListener(this));

        mGoToRewardVideo.setOnClickListener(new TipsWatchClickListener(this));

        // The control value is placed as the number of minutes in the texts below.
        String reactivateTime = CommercialManager.CommercialWrapper.getControlResult("fortune_reactivate");
        // With no ad, the watch button becomes a plain acknowledgement, the give-up link is
        // hidden, and the first and third texts change.
        if (!mIsHaveAD) {
            mThirdTV.setText("满" + reactivateTime + "分钟才能继续抽奖喔～");
            mGoToRewardVideo.setText("好的");
            mGiveUp.setVisibility(View.GONE);
            mFirstTV.setText("本次抽奖次数已用完");
        }
        // This runs for both flag values; when the link is hidden, the text has no visible effect.
        mGiveUp.setText("等" + reactivateTime + "分钟之后再抽奖 >");

        // The dialog grows from 10% to full size around its centre while fading in from 0.1 to
        // full opacity. Both animations last 300 ms because the set applies its duration to each.
        ScaleAnimation mScaleAnimation = new ScaleAnimation(0.1f, 1.0f, 0.1f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation mAlphaAnimation = new AlphaAnimation(0.1f, 1.0f);
        AnimationSet mAnimationSet = new AnimationSet(true);
        mAnimationSet.addAnimation(mScaleAnimation);
        mAnimationSet.addAnimation(mAlphaAnimation);
        mAnimationSet.setDuration(300);
        view.setAnimation(mAnimationSet);
        getDialog().setOnKeyListener(this);
        return view;
    }

    final void startTimeIdle() {
        TLog.i(FortuneUtil.TAG, "RewardADTipsFragment startTimeIdle()");
        // Without a target fragment set through setTargetFragment, nothing is reported. The data
        // is null, so the target gets only the code and the result.
        if (getTargetFragment() != null) {
            TLog.i(FortuneUtil.TAG, "RewardADTipsFragment startTimeIdle() ================== gogogo");
            getTargetFragment().onActivityResult(REQUEST_CODE, Activity.RESULT_OK, null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    // Consumes the back key so the dialog can't be dismissed with it.
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            return true;
        }
        // Any other key falls through to default handling.
        return false;
    }
}
