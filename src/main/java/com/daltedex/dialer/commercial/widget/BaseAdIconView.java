package com.daltedex.dialer.commercial.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.daltedex.ads.platform.AD;

/**
 * A small ad slot that fetches and shows one ad of an ad space (tu). The defaults are those of
 * the AdIconView attributes: no tu, no auto-fetch, the ad goes away when clicked, it pops in,
 * VIP rules apply, and three fetch attempts.
 */
public abstract class BaseAdIconView extends FrameLayout {
    protected int mTu = -1;
    protected boolean mIsAutoFetch;
    protected boolean mRefetchWhenClick;
    protected boolean mDispappearWhenClick = true;
    protected boolean mIsNeedAnimation = true;
    protected boolean mIsControlByVIP = true;
    protected int mRefetchCount = 3;
    protected boolean mIsHaveAD;
    protected OnAdEvent mOnAdEvent;

    /**
     * What happens to the slot's ad.
     */
    public interface OnAdEvent {
        void onFetchADSuccess();

        void onFetchADFail();

        void onExposeAD(AD ad);

        void onClickAD(AD ad);
    }

    public BaseAdIconView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init();
    }

    public abstract void init();

    /**
     * Releases what the slot holds when it is no longer used.
     */
    public abstract void onDestroy();

    public void setOnAdEvent(OnAdEvent onAdEvent) {
        mOnAdEvent = onAdEvent;
    }

    /**
     * The slot pops in: it grows from 60% to its size.
     */
    protected void takeAnimation() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(this, "scaleX", 0.6f, 1f),
                ObjectAnimator.ofFloat(this, "scaleY", 0.6f, 1f));
        set.setDuration(300);
        set.start();
    }
}
