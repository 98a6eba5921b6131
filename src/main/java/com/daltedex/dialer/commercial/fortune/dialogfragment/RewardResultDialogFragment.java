/*
 * Shows the outcome of one fortune-wheel spin in a dialog that the user can only leave through its
 * buttons. A caller builds it with newInstance, which packs the first-reward flag, reward text,
 * reward type and box type into the fragment arguments. onCreateView reads those back, finds the
 * widgets and hands the values to bindView, which picks the win or lose content. Clicks go from
 * onClick through ClickAspect to onClick_aroundBody0, which reopens FortuneWheelADActivity and
 * dismisses the dialog. The close branch depends on mBoxType, so onCreateView must have run before
 * any click is handled.
 */
package com.daltedex.dialer.commercial.fortune.dialogfragment;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.cloud.autotrack.tracer.aspect.ClickAspect;
import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.dialer.base.ui.ToastUtil;
import com.daltedex.dialer.commercial.CommercialManager;
import com.daltedex.dialer.commercial.R;
import com.daltedex.dialer.commercial.fortune.FortuneWheelADActivity;
import com.daltedex.dialer.commercial.util.LottieAnimUtils;

import java.util.HashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import rx.subscriptions.CompositeSubscription;

/*
 * Show the result of luck wheel game.
 */
public class RewardResultDialogFragment extends DialogFragment implements View.OnClickListener {


    private TextView mFirstTextView;
    private TextView mSecondTextView;
    private TextView mThirdTextView;
    private ImageView mFailImageView;
    private LottieAnimationView mSuccessLottieView;
    private TextView mBtnClose;
    private TextView mWechatShareTextView;
    private TextView mGiveUpTextView;
    private LinearLayout mFirstRewardLayout;
    /**
     * Cleared in onDestroyView; clear() unsubscribes whatever the container holds but leaves it
     * usable if the view is created again.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    private boolean mIsFirstReward;
    private String mRewardInfo;
    private int mRewardType;
    private String mBoxType;
    public static final String TAG = "RewardResultDialogFragment";
    public static final String FIRST_REWARD = "first_reward";
    public static final String REWARD_INFO = "reward_info";
    public static final String REWARD_TYPE = "reward_type";
    public static final String BOX_TYPE = "box_type";
    /**
     * Static description of the onClick execution, built once in the static block so that each
     * click only has to create the per-call JoinPoint.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("RewardResultDialogFragment.java", RewardResultDialogFragment.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.daltedex.dialer.commercial.fortune.dialogfragment.RewardResultDialogFragment",
                        "android.view.View", "view", "", "void"), 169);
    }

    // Clicks are routed through ClickAspect, which then runs onClick_aroundBody0.
    @Override
    public void onClick(View view) {
        // Captures this call, with the fragment as both this and target and the clicked view as
        // argument, so ClickAspect can inspect it before the real handler runs.
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
        ClickAspect clickAspect = ClickAspect.aspectOf();
        // The order must match the casts in RewardResultClickClosure.run: fragment,
        // view, join point.
        Object[] args = {this, view, joinPoint};
        clickAspect.aspectViewOnClick(new RewardResultClickClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Only the give-up and close buttons act here, and both reopen FortuneWheelADActivity. Give-up
     * uses the overload without a box type and also records a stat event. Close passes the
     * mBoxType read from the arguments.
     */
    static final void onClick_aroundBody0(RewardResultDialogFragment fragment, View view, JoinPoint joinPoint) {
        if (view.getId() == R.id.give_up) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("event", "fortunewheel_give_up_share");
            StatRecorder.record("path_fortune_wheel", map);

            FortuneWheelADActivity.start(fragment.getActivity());
            // dismissAllowingStateLoss avoids the IllegalStateException that a plain dismiss
            // throws once the host has already saved its state.
            fragment.dismissAllowingStateLoss();
        }
        else if(view.getId() == R.id.close) {
            FortuneWheelADActivity.start(fragment.getActivity(), fragment.mBoxType);
            fragment.dismissAllowingStateLoss();
        }
    }

    /**
     * noticeType is stored under BOX_TYPE. If filling the Bundle throws, a toast is shown and null
     * is returned, so callers must check the result before showing it.
     */
    public static RewardResultDialogFragment newInstance(boolean isFirstReward, String rewardInfo, int rewardType, String noticeType) {

        Bundle result = new Bundle();
        try {
            result.putBoolean(FIRST_REWARD, isFirstReward);
            result.putString(REWARD_INFO, rewardInfo);
            result.putInt(REWARD_TYPE, rewardType);
            result.putString(BOX_TYPE, noticeType);
        } catch (Exception e) {
            ToastUtil.showMessage(CommercialManager.CommercialWrapper.getApplication(), "未知错误");
            return null;
        }

        RewardResultDialogFragment f = new RewardResultDialogFragment();
        f.setArguments(result);
        return f;
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Dims the screen behind the dialog to 75%, and is reapplied on every resume.
            params.dimAmount = 0.75f;
            window.setAttributes(params);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        getDialog().setCanceledOnTouchOutside(false);
        // Returning true for KEYCODE_BACK consumes both the down and the up event. Together with
        // setCanceledOnTouchOutside(false), this leaves the buttons handled in onClick_aroundBody0
        // as the way to close the dialog.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        if (window != null) {
            // The transparent background lets the layout's own shape show. requestFeature must run
            // before the dialog's content view is set, and that happens only after onCreateView
            // returns.
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.module_fortunewheel_reward_result_dialog, container);

        // init widgets
        mFirstTextView = (TextView) view.findViewById(R.id.first_text);
        mSecondTextView = (TextView) view.findViewById(R.id.second_text);
        mThirdTextView = (TextView) view.findViewById(R.id.third_text);
        mFailImageView = (ImageView) view.findViewById(R.id.content_fail_img);
        mSuccessLottieView = (LottieAnimationView) view.findViewById(R.id.content_success_Lottie);
        mBtnClose = (TextView) view.findViewById(R.id.close);
        mFirstRewardLayout = (LinearLayout) view.findViewById(R.id.first_reward_layout);
        mWechatShareTextView = (TextView) view.findViewById(R.id.goto_wechat_share);
        mGiveUpTextView = (TextView) view.findViewById(R.id.give_up);

        mBtnClose.setOnClickListener(this);
        mWechatShareTextView.setOnClickListener(this);
        mGiveUpTextView.setOnClickListener(this);

        // read fragment arguments.
        Bundle presentArguments = RewardResultDialogFragment.this.getArguments();
        mIsFirstReward = presentArguments.getBoolean(FIRST_REWARD, false);
        mRewardInfo = presentArguments.getString(REWARD_INFO);
        mRewardType = presentArguments.getInt(REWARD_TYPE);
        mBoxType = presentArguments.getString(BOX_TYPE);
        bindView(mIsFirstReward, mRewardInfo, mRewardType);
        return view;
    }

    /**
     * Shows either the first-reward layout or the close button, never both, and logs a stat event
     * only when the first-reward layout appears.
     */
    private void bindView(boolean isFirstReward, String rewardInfo, int reward_type) {
        if (isFirstReward) {
            mFirstRewardLayout.setVisibility(View.VISIBLE);
            mBtnClose.setVisibility(View.GONE);
            HashMap<String, Object> map = new HashMap<>();
            map.put("event", "fortunewheel_first_reward_show");
            StatRecorder.record("path_fortune_wheel", map);
        } else {
            mFirstRewardLayout.setVisibility(View.GONE);
            mBtnClose.setVisibility(View.VISIBLE);
        }

        // Only an exact empty string counts as no win; any other value, including null, takes the
        // success branch.
        if ("".equals(rewardInfo)) {
            // 运气不佳
            mFailImageView.setVisibility(View.VISIBLE);
            mSuccessLottieView.setVisibility(View.INVISIBLE);
            mFirstTextView.setText("可惜了，没有中奖");
            mSecondTextView.setText("再试一次！");
            mThirdTextView.setText("");
        } else {
            mFailImageView.setVisibility(View.INVISIBLE);
            mSuccessLottieView.setVisibility(View.VISIBLE);
            mFirstTextView.setText("恭喜您获得");
            // The reward type only picks a suffix for the displayed text. For example, type 1
            // appends the first suffix, type 2 appends the bracketed one, and 0 or any other value
            // leaves rewardInfo as it was passed.
            if (reward_type == 1) {
                rewardInfo += "免费时长";
            } else if (reward_type == 2) {
                rewardInfo += "(可提现)";
            }
            mSecondTextView.setText(rewardInfo);
            mThirdTextView.setText("-奖励已放入您的钱包中-");
            // The win animation starts only on this branch; the lose branch shows the static image
            // instead.
            LottieAnimUtils.startLottieAnim(mSuccessLottieView, "lottie_animations/fortunewheel");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mCompositeSubscription.clear();
    }

}
