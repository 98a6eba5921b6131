/*
 * Shows an animated guide for switching on the accessibility permission. Callers start it with a
 * flag choosing one-step or two-step instructions. onCreate reads that flag, binds the views and
 * calls initShow. initShow wires the close button, fills the instruction text with coloured spans
 * and starts the looping Lottie animation. A stat event is recorded on every creation.
 */
package com.daltedex.permission;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.permission.handler.ConfigHandler;
import com.daltedex.permission.utils.ResUtils;
import com.daltedex.permission.utils.StringUtils;
import com.daltedex.smartdialer.TPBaseActivity;

public class AnimStepsPermissionActivity extends TPBaseActivity {
    /**
     * This Intent extra key is shared by start, getIntent and onCreate.
     */
    private static final String KEY_IS_TWO_STEPS = "key_is_two_steps";
    private TextView closeButton;
    private LottieAnimationView lottieAnimationView;
    private boolean mIsTwoSteps;
    private TextView tvOneStep;
    private TextView tvTwoStepA;
    private TextView tvTwoStepB;
    private TextView tvTwoStepTagA;
    private TextView tvTwoStepTagB;

    public static void start(Context context, boolean isTwoSteps) {
        Intent intent = new Intent(context, AnimStepsPermissionActivity.class);
        intent.putExtra(KEY_IS_TWO_STEPS, isTwoSteps);
        context.startActivity(intent);
    }

    /**
     * Builds the same Intent as start but returns it without launching.
     */
    public static Intent getIntent(Context context, boolean isTwoSteps) {
        Intent intent = new Intent(context, AnimStepsPermissionActivity.class);
        intent.putExtra(KEY_IS_TWO_STEPS, isTwoSteps);
        return intent;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.anim_steps_permission_layout);
        // If the extra is absent, the screen falls back to one-step mode.
        this.mIsTwoSteps = getIntent().getBooleanExtra(KEY_IS_TWO_STEPS, false);
        this.lottieAnimationView = (LottieAnimationView) findViewById(R.id.lv_anim);
        this.tvOneStep = (TextView) findViewById(R.id.tv_one_step);
        this.tvTwoStepTagA = (TextView) findViewById(R.id.tv_two_step_tag_a);
        this.tvTwoStepA = (TextView) findViewById(R.id.tv_two_step_a);
        this.tvTwoStepTagB = (TextView) findViewById(R.id.tv_two_step_tag_b);
        this.tvTwoStepB = (TextView) findViewById(R.id.tv_two_step_b);
        this.closeButton = (TextView) findViewById(R.id.permission_two_step_button);
        // initShow dereferences every bound view, so it must run after all the findViewById calls.
        initShow();
        StatRecorder.record("path_permission", "key_permission_access_anim", "1");
    }

    private void initShow() {
        this.closeButton.setOnClickListener(new AnimStepsCloseClickListener(this));
        // Two-step mode reveals the four step views and one-step mode reveals only tvOneStep; any
        // other view keeps its layout visibility.
        if (this.mIsTwoSteps) {
            this.tvTwoStepTagA.setVisibility(0);
            this.tvTwoStepA.setVisibility(0);
            this.tvTwoStepTagB.setVisibility(0);
            this.tvTwoStepB.setVisibility(0);
            this.tvTwoStepA.setText(getStepAString());
            this.tvTwoStepB.setText(getStepBString());
        } else {
            this.tvOneStep.setVisibility(0);
            StringBuilder text = new StringBuilder("找到【");
            text.append(ConfigHandler.getInstance().getAppName());
            text.append("】并开启开关");
            SpannableString spannable = new SpannableString(text);
            // lastIndexOf finds the template's 并 even if the app name contains one. For the name
            // AB the text is 找到【AB】并开启开关, 并 sits at index 6, and the red span covers 2..6, which
            // is 【AB】.
            int indexFlagAb = text.lastIndexOf("并");
            ForegroundColorSpan black = new ForegroundColorSpan(ResUtils.getColor(R.color.permission_dialog_first_line_text_color));
            ForegroundColorSpan colorRed = new ForegroundColorSpan(ResUtils.getColor(R.color.permission_dialog_highlight_text_color));
            // Flag 18 is SPAN_INCLUSIVE_INCLUSIVE and 17 is SPAN_INCLUSIVE_EXCLUSIVE. The first
            // black span covers only the first character.
            spannable.setSpan(black, 0, 1, 18);
            spannable.setSpan(colorRed, 2, indexFlagAb, 17);
            spannable.setSpan(black, indexFlagAb, text.length(), 18);
            this.tvOneStep.setText(spannable);
        }
        this.lottieAnimationView.setAnimation("lottie_animations/json_wuzhangai/data.json", LottieAnimationView.CacheStrategy.Weak);
        // The images_2 folder is used only for this exact app name on API 26 or higher; every
        // other case uses images.
        if (ConfigHandler.getInstance().getAppName().equals("\u89e6\u5b9d\u7535\u8bdd")) {
            if (Build.VERSION.SDK_INT >= 26) {
                this.lottieAnimationView.setImageAssetsFolder("lottie_animations/json_wuzhangai/images_2");
            } else {
                this.lottieAnimationView.setImageAssetsFolder("lottie_animations/json_wuzhangai/images");
            }
        } else {
            this.lottieAnimationView.setImageAssetsFolder("lottie_animations/json_wuzhangai/images");
        }
        // The animation loops until the activity is gone, since nothing here stops it.
        this.lottieAnimationView.loop(true);
        this.lottieAnimationView.playAnimation();
    }

    private SpannableString getStepAString() {
        SpannableString str = new SpannableString("找到【无障碍】点击进入");
        ForegroundColorSpan black = new ForegroundColorSpan(ResUtils.getColor(R.color.permission_dialog_first_line_text_color));
        ForegroundColorSpan blue = new ForegroundColorSpan(ResUtils.getColor(R.color.permission_dialog_highlight_text_color));
        // In 找到【无障碍】点击进入, 点 is at index 7, so blue spans 2..7 (【无障碍】) and black runs from 7 to the
        // end.
        int indexTagB = "找到【无障碍】点击进入".indexOf("点");
        str.setSpan(black, 0, 1, 18);
        str.setSpan(blue, 2, 7, 18);
        str.setSpan(black, indexTagB, str.length(), 18);
        return str;
    }

    private SpannableString getStepBString() {
        // The resource text must contain 并 after index 2. Otherwise lastIndexOf gives -1, or an
        // index below 2, and setSpan rejects the range.
        String simAppStr = StringUtils.getFullStringWithAppName(R.string.anim_step_two_b);
        SpannableString str = new SpannableString(simAppStr);
        ForegroundColorSpan black = new ForegroundColorSpan(ResUtils.getColor(R.color.permission_dialog_first_line_text_color));
        ForegroundColorSpan blue = new ForegroundColorSpan(ResUtils.getColor(R.color.permission_dialog_highlight_text_color));
        int index = simAppStr.lastIndexOf("并");
        str.setSpan(black, 0, 1, 18);
        str.setSpan(blue, 2, index, 17);
        str.setSpan(black, index, simAppStr.length(), 18);
        return str;
    }

    protected void onDestroy() {
        super.onDestroy();
    }
}
