package com.daltedex.smartdialer.lottery.dialog;

import android.view.View;

import com.daltedex.ads.platform.AD;
import com.daltedex.dialer.commercial.strategy.presenters.CommercialAdPresenter;

/**
 * The outcome of showing the prize dialog's ad: an ad that fails to show takes its slot away.
 */
class AdResultListener implements CommercialAdPresenter.IShowListener {
    final AdRenderer renderer;
    final AD ad;

    AdResultListener(AdRenderer renderer, AD ad) {
        this.renderer = renderer;
        this.ad = ad;
    }

    @Override
    public void onShowResult(boolean success) {
        if (!success) {
            renderer.adViewContainer.setVisibility(View.GONE);
        }
    }
}
