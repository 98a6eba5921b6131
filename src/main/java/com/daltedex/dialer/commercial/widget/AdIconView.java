/*
 * Ad container that reads its tu and fetch options from XML attributes, can fetch on construction,
 * and shows the first returned ad as a full-size image. fetchAd rejects the call if a fetch is in
 * flight or VIP rules hide the tu, then resets the attempt counter and calls fetchAdInner. That
 * method asks a lazily built CommercialAdPresenter for ads. The presenter's renderAd callback
 * either retries until the attempt limit or renders ads.get(0) through rendAD; both outcomes
 * notify mOnAdEvent and clear mIsFetching. Call onDestroy to release the presenter.
 */
package com.daltedex.dialer.commercial.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.daltedex.ads.platform.AD;
import com.daltedex.base.tplog.TLog;
import com.daltedex.dialer.commercial.AdsUtils;
import com.daltedex.dialer.commercial.CommercialManager;
import com.daltedex.dialer.commercial.R;
import com.daltedex.dialer.commercial.adbase.sspstat.SSPStat;
import com.daltedex.dialer.commercial.strategy.interfaces.IAdView;
import com.daltedex.dialer.commercial.strategy.presenters.CommercialAdPresenter;
import com.daltedex.dialer.commercial.vip.VIP;

import java.util.List;

public class AdIconView extends BaseAdIconView {

    protected CommercialAdPresenter mCommercialAdPresenter;
    protected boolean mIsFetching;
    protected int mFetchIndex = 0;

    public AdIconView(Context context) {
        this(context, null);
    }

    public AdIconView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public AdIconView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);

        if (attributeSet != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.AdIconView);

            // A missing tu stays -1, which blocks the auto-fetch below.
            mTu = typedArray.getInteger(R.styleable.AdIconView_tu, -1);
            mIsAutoFetch = typedArray.getBoolean(R.styleable.AdIconView_isAutoFetch, false);
            mRefetchWhenClick = typedArray.getBoolean(R.styleable.AdIconView_refetch_when_click, false);
            mDispappearWhenClick = typedArray.getBoolean(R.styleable.AdIconView_disappear_when_click, true);
            mIsNeedAnimation = typedArray.getBoolean(R.styleable.AdIconView_need_animation, true);
            mIsControlByVIP = typedArray.getBoolean(R.styleable.AdIconView_isControlByVIP, true);
            // This is the total number of attempts: with 3, mFetchIndex runs 1, 2, 3, and an empty
            // result on attempt 3 fails because 3 < 3 is false.
            mRefetchCount = typedArray.getInteger(R.styleable.AdIconView_max_fetch_count, 3);

            // The TypedArray must be recycled after use so it can be reused.
            typedArray.recycle();
        }

        if (mIsAutoFetch && mTu != -1) {
            fetchAd(mTu);
        }

    }


    @Override
    public void init() {
    }


    /**
     * 加载广告
     *
     * @param tu 加载广告的tu
     */
    public void fetchAd(int tu) {
        // Calls made during a fetch are dropped; the flag is cleared only when renderAd finishes
        // with an ad or gives up.
        if (mIsFetching) {
            TLog.i("RedPacketUtil", "is_fetching");
            return;
        }
        if (mIsControlByVIP && !VIP.isNeedAD(tu)) {
            TLog.i("RedPacketUtil", "vip_no_need_ad");
            return;
        }
        mIsFetching = true;

        this.mTu = tu;
        // Resetting here gives each fetchAd call the full number of attempts.
        mFetchIndex = 0;

        fetchAdInner();

    }

    public void fetchAdInner() {

        if (getContext() == null) {
            return;
        }

        // Counted before each request, so it equals the number of attempts made so far.
        mFetchIndex++;
        SSPStat.getInst().addInVariableTu(mTu);

        TLog.i("RedPacketUtil", "fetchAdInner : " + mTu + " mFetchIndex : " + mFetchIndex);

        // The presenter is built on the first attempt and reused by retries and later fetches.
        if (mCommercialAdPresenter == null) {
            mCommercialAdPresenter = new CommercialAdPresenter(getContext(), mTu, new IAdView() {
                @Override
                public void renderAd(List<AD> ads) {

                    if (ads == null || ads.size() <= 0) {
                        TLog.i("RedPacketUtil", "ad = null");
                        // Each empty result starts another attempt until the limit, then reports
                        // failure.
                        if (mFetchIndex < mRefetchCount) {
                            fetchAdInner();
                        } else {
                            mIsHaveAD = false;
                            if (mOnAdEvent != null) {
                                mOnAdEvent.onFetchADFail();
                            }
                            mIsFetching = false;
                        }
                    } else {

                        // Clears any earlier ad image before the new one is added.
                        AdIconView.this.removeAllViews();

                        AD ad = ads.get(0);

                        mIsHaveAD = true;

                        // Render errors are swallowed so the success callback and the flag reset
                        // still run.
                        try {
                            rendAD(ad);
                        } catch (Exception e) {
                        }

                        TLog.i("RedPacketUtil", "ad : title" + ad.getTitle() + "  " + AdsUtils.getPlatform(ad));
                        TLog.i("RedPacketUtil", "icon_url : " + ad.getIconUrl());
                        if (mOnAdEvent != null) {
                            mOnAdEvent.onFetchADSuccess();
                        }
                        mIsFetching = false;
                    }


                }
            }, 3).setSerialRequestModel();
        }

        mCommercialAdPresenter.fetchIfNeeded();

    }

    /**
     * 将广告渲染到View容器中
     */
    public void rendAD(AD ad) {

        if (getContext() == null) {
            return;
        }
        if (mIsNeedAnimation) {
            takeAnimation();
        }
        ImageView imageView = new ImageView(getContext());
        Glide.with(CommercialManager.CommercialWrapper.getApplication()).load(ad.getImageUrl()).into(imageView);
        // Width and height of -1 are MATCH_PARENT, so the image fills the container.
        addView(imageView, -1, -1);

        imageView.setOnClickListener(new AdIconClickListener(this, ad, imageView));
        // Exposure is reported after the image is attached to the view.
        mCommercialAdPresenter.onNativeExposed(imageView, ad);
        if (mOnAdEvent != null) {
            mOnAdEvent.onExposeAD(ad);
        }

    }


    /**
     * 不使用的时候调用onDestroy进行释放
     */
    @Override
    public void onDestroy() {
        // The presenter is null if no fetch ever reached fetchAdInner.
        if (mCommercialAdPresenter != null) {
            mCommercialAdPresenter.onDestroy();
        }

    }


}
