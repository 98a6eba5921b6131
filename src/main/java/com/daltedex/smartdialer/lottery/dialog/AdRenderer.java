/*
 * Renders a LotteryPrizeDialog's ad into views the dialog passes in. The dialog gives this object
 * to its CommercialAdPresenter, which calls renderAd with the loaded list. renderAd shows the
 * container, sets the lottie and image views according to the AD, and attaches an AdClickListener.
 * It then asks the presenter to show the native ad and report its exposure.
 */
package com.daltedex.smartdialer.lottery.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.daltedex.ads.platform.AD;
import com.daltedex.dialer.base.baseutil.BaseUtil;
import com.daltedex.dialer.base.baseutil.thread.UiThreadExecutor;
import com.daltedex.dialer.commercial.DimentionUtil;
import com.daltedex.dialer.commercial.strategy.interfaces.IAdView;
import com.game.matrix_archer.R;

import java.util.List;

class AdRenderer implements IAdView {
    final LotteryPrizeDialog dialog;
    final RelativeLayout adViewContainer;
    final ImageView adLottie;
    final ImageView adImage;
    final FrameLayout adView;

    AdRenderer(LotteryPrizeDialog dialog, RelativeLayout adViewContainer, ImageView adLottie, ImageView adImage, FrameLayout adView) {
        this.dialog = dialog;
        this.adViewContainer = adViewContainer;
        this.adLottie = adLottie;
        this.adImage = adImage;
        this.adView = adView;
    }

    @Override
    public void renderAd(List<AD> list) {
        // Does nothing if the dialog is no longer showing or the list is null or empty; only the
        // first AD is used.
        if (this.dialog.isShowing() && list != null && list.size() > 0) {
            AD ad = list.get(0);
            this.adViewContainer.setVisibility(View.VISIBLE);
            if (ad.isExpress()) {
                this.adLottie.setVisibility(View.GONE);
            } else {
                this.adLottie.setVisibility(View.VISIBLE);
                Glide.with(BaseUtil.getAppContext()).load(R.drawable.guanggaoshanshuo).into(this.adLottie);
            }
            // For type 1, adImage is cleared; every other type loads its image URL on the UI
            // thread through AdImageLoader.
            if (ad.getType() != 1) {
                UiThreadExecutor.execute(new AdImageLoader(this, ad));
            } else {
                this.adImage.setImageDrawable(null);
            }
            this.adView.setOnClickListener(new AdClickListener(this, ad));
            int width = DimentionUtil.dp2px(254);
            // The height keeps a 9:16 ratio to the width; for example, a width of 508 px gives
            // 4572/16 = 285 px, because integer division drops the fraction.
            int height = (width * 9) / 16;
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
            this.dialog.streamPresenter.showNativeAd(this.adView, layoutParams, ad, new AdResultListener(this, ad));
            this.dialog.streamPresenter.onNativeExposed(this.adView, ad);
        }
    }
}
