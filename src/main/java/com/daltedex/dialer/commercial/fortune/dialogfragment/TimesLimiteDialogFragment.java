/*
 * Shows a dialog when no draws are left, growing and fading in from its centre. newInstance puts
 * the remaining count into the arguments, and onCreate reads it back into mRemainTimes before any
 * view exists. onCreateView then makes the window transparent and untitled, wires the close button
 * to TimesLimiteCloseClickListener and attaches the entry animation. onResume sets placement and
 * dimming each time the fragment resumes.
 */
package com.daltedex.dialer.commercial.fortune.dialogfragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.daltedex.dialer.commercial.R;

import rx.subscriptions.CompositeSubscription;

/*
 * Show this view when user's draw times is exceed.
 */
public class TimesLimiteDialogFragment extends DialogFragment {

    private TextView mBtnClose;
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    private int mRemainTimes;
    public static final String REMAIN_TIMES = "remain_times";
    public static final String TAG = "TimesLimiteDialogFragment";


    public static TimesLimiteDialogFragment newInstance(int remainTimes) {
        Bundle result = new Bundle();
        result.putInt(REMAIN_TIMES, remainTimes);
        TimesLimiteDialogFragment f = new TimesLimiteDialogFragment();
        f.setArguments(result);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws if the fragment was not built by newInstance, since getArguments() is then null;
        // a missing key reads as 0.
        mRemainTimes = getArguments().getInt(REMAIN_TIMES);
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Centres the window horizontally and dims the screen behind it to 75%, reapplied on
            // every resume.
            params.gravity = Gravity.CENTER_HORIZONTAL;
            params.dimAmount = 0.75f;
            window.setAttributes(params);
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        // No key listener is set here, so unlike the reward dialog, the back key can still cancel
        // this one.
        getDialog().setCanceledOnTouchOutside(false);
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.module_fortunewheel_times_limit_dialog, container);

        // init widgets
        mBtnClose = (TextView) view.findViewById(R.id.close);

        mBtnClose.setOnClickListener(new TimesLimiteCloseClickListener(this));

        // Scales from 10% to full size on both axes around the view's own centre (pivot 0.5
        // relative to itself) while alpha goes from 0.1 to 1. The set shares one interpolator,
        // runs both over 300 ms and starts when the view is first drawn.
        ScaleAnimation scale = new ScaleAnimation(0.1f,1.0f,0.1f,1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alpha = new AlphaAnimation(0.1f, 1.0f);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(scale);
        set.addAnimation(alpha);
        set.setDuration(300);
        view.setAnimation(set);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mCompositeSubscription.clear();
    }


}
