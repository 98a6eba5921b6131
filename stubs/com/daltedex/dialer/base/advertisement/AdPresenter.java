/*
 * Stand-in for the ad SDK's presenter of the base library: the same ad service stand-in as
 * CommercialAdPresenter (fill, exposures, clicks), with the IFetchAd callback that tells whether
 * a fetched ad could be shown.
 */
package com.daltedex.dialer.base.advertisement;

import android.content.Context;

import com.daltedex.dialer.commercial.strategy.interfaces.IAdView;
import com.daltedex.dialer.commercial.strategy.presenters.CommercialAdPresenter;

public class AdPresenter extends CommercialAdPresenter {

    public interface IFetchAd {
        void isSuccess(boolean success);
    }

    public AdPresenter(Context context, int tu, IAdView view) {
        super(context, tu, view, 3);
    }
}
