/*
 * Non-cancelable 352 by 500 dp dialog that shows a prize image and text, with an ad slot below.
 * The constructor records a show event tagged with the position, inflates the layout and hides the
 * ad container. It then wires the button to a DismissClickListener and creates a
 * CommercialAdPresenter that renders through an AdRenderer. AdRenderer reveals the container once
 * an ad arrives, and dismissing the dialog destroys the presenter.
 */
package com.daltedex.smartdialer.lottery.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltedex.dialer.commercial.DimentionUtil;
import com.daltedex.dialer.commercial.strategy.presenters.CommercialAdPresenter;
import com.daltedex.smartdialer.commercial.AdConstants;
import com.daltedex.dialer.base.stat.StatRecorder;
import com.game.matrix_archer.R;

public class LotteryPrizeDialog extends Dialog {

    private String mText;

    private int mPosition;

    private int mDrawable;

    /**
     * Kept for AdImageLoader, which loads the ad image with it.
     */
    Context mContext;

    /**
     * Shared with AdRenderer and AdClickListener, which show ads, report exposure and report
     * clicks through it.
     */
    CommercialAdPresenter streamPresenter;

    public LotteryPrizeDialog(@NonNull Context context, int drawable, String text, int position) {
        this(context, R.style.dialog_ad, drawable, text, position);
    }

    public LotteryPrizeDialog(@NonNull Context context, int themeResId, int drawable,
                              String text, int position) {
        super(context, themeResId);

        mContext = context;
        mDrawable = drawable;
        mText = text;
        mPosition = position;
        initDialog(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        final WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.height = DimentionUtil.dp2px(500);
        attributes.width = DimentionUtil.dp2px(352);
        getWindow().setAttributes(attributes);
    }

    private void initDialog(Context cxt) {
        StatRecorder.recordEventWithExtra("path_lottery", "lottery_prize_show", "lottery_prize_show", mPosition);

        View contentView = LayoutInflater.from(cxt).inflate(R.layout.dialog_lottery_prize_ag, null);
        setContentView(contentView);

        setCancelable(false);
        setCanceledOnTouchOutside(false);

        View btn = contentView.findViewById(R.id.btn_act);
        ImageView img = contentView.findViewById(R.id.img);
        TextView tv = contentView.findViewById(R.id.tv_prize);
        // These three views are looked up on the dialog rather than on contentView; setContentView
        // has just run, so they resolve within the same layout.
        FrameLayout adView = findViewById(R.id.adview);
        ImageView adImage = findViewById(R.id.adimage);
        RelativeLayout adViewContainer = findViewById(R.id.adviewcontainer);
        // Stays hidden until AdRenderer.renderAd receives an ad while the dialog is showing.
        adViewContainer.setVisibility(View.GONE);

        ImageView adLottie = contentView.findViewById(R.id.ad_lottie);
        tv.setText(mText);
        img.setImageDrawable(getContext().getResources().getDrawable(mDrawable));

        btn.setOnClickListener(new DismissClickListener(this));

        // Created last, because the AdRenderer needs the views found above.
        streamPresenter = new CommercialAdPresenter(mContext, AdConstants.AD_LOTTERY_PRIZE_DIALOG_TU, new AdRenderer(this, adViewContainer, adLottie, adImage, adView), 1);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The presenter is destroyed on every dismiss, after the base dismiss has closed the
        // window.
        if (streamPresenter != null) {
            streamPresenter.onDestroy();
        }
    }
}
