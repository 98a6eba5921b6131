/*
 * Builds ad views inside a host ViewGroup. The layout is picked by the integer tu code in
 * doShowAdView. getInst captures a presenter, context, container, ad list and fetch callback, and
 * each deal* method reads that shared state. The ratio path shows one rounded, aspect-constrained
 * image and reports load success or failure to IFetchAd, and the three-picture path fills up to
 * three slots. A Handler-driven Runnable can step through the ads as text banners, ten seconds
 * apart. destroy nulls the shared references so that late callbacks do nothing.
 */
package com.daltedex.dialer.base.advertisement;

import android.content.Context;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.daltedex.ads.platform.AD;
import com.daltedex.base.tplog.TLog;
import com.daltedex.dialer.base.advertisement.util.GlideRoundTransform;
import com.daltedex.dialer.base.baseutil.BaseUtil;
import com.daltedex.dialer.base.baseutil.R;
import com.daltedex.dialer.base.ui.TouchPalTypeface;

import java.util.List;

public class AdViewShowHelper {
    private static final String TAG = "AdViewShowHelper";
    Context context;
    public ViewGroup viewGroup;
    /**
     * Placement code that doShowAdView switches on; codes not listed there render nothing.
     */
    private int tu;
    AdPresenter.IFetchAd iFetchAd;
    public AdPresenter adPresenter;
    /**
     * Order matters: the single-image paths use only index 0, the three-picture row uses 0 to 2,
     * and the banner rotation walks every entry.
     */
    private List<AD> ads;
    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so the helper must
     * be built on a thread that has one, normally the main thread.
     */
    public Handler mHandler = new Handler();
    /**
     * index lives in the anonymous Runnable, so it survives between posts and is never reset; with
     * three ads it shows ad 0 at 0 s, ad 1 at 10 s and ad 2 at 20 s, then at 30 s it hides the
     * container.
     */
    public Runnable run = new Runnable() {
        int index = 0;

        @Override public void run() {
            if (index == ads.size()) {
                // Once every ad has been shown, the presenter may fetch more, and the container is
                // hidden.
                adPresenter.fetchIfNeeded();
                viewGroup.setVisibility(View.GONE);
                mHandler.removeCallbacks(run);
            } else {
                AD ad = ads.get(index);
                if (ad != null) {
                    triggerInappAd(ad);
                }
                index++;
                if (ad != null) {
                    // A shown ad stays up for 10 * 1000 ms, that is ten seconds, before the next
                    // one.
                    mHandler.postDelayed(this, 10 * 1000);
                } else {
                    // A null entry is skipped at once with an undelayed post, so no blank
                    // ten-second gap appears.
                    mHandler.post(this);
                }
            }
        }
    };

    private AdViewShowHelper() {}

    private AdViewShowHelper(AdPresenter adPresenter, Context context, ViewGroup viewGroup, int tu,
            List<AD> ads, AdPresenter.IFetchAd iFetchAd) {

        this.viewGroup = viewGroup;
        this.tu = tu;
        this.ads = ads;
        this.iFetchAd = iFetchAd;
        this.adPresenter = adPresenter;
        this.context = context;
    }

    /**
     * Returns a fresh instance on every call; no instance is cached or shared.
     */
    public static AdViewShowHelper getInst(AdPresenter adPresenter, Context context, final ViewGroup viewGroup,
            int tu, List<AD> ads, AdPresenter.IFetchAd iFetchAd) {
        return new AdViewShowHelper(adPresenter, context, viewGroup, tu, ads, iFetchAd);
    }

    /**
     * 103803 and 103805 both use 340:140. The method returns this so callers can chain onto the
     * helper.
     */
    public AdViewShowHelper doShowAdView() {
        switch (tu) {
            case 103802:
                dealNoBgRatioAdView("340:160");
                break;
            case 103804:
                dealThreePicView();
                break;
            case 103803:
                dealNoBgRatioAdView("340:140");
                break;
            case 103805:
                dealNoBgRatioAdView("340:140");
                break;
        }
        return this;
    }

    private void dealThreePicView() {
        // With no ads or no context the whole container is hidden instead of showing empty slots.
        if (ads == null || ads.size() == 0 || context == null) {
            viewGroup.setVisibility(View.GONE);
            return;
        }
        // Clearing first keeps repeated calls from stacking several rows in the container.
        viewGroup.removeAllViews();
        View inflate = LayoutInflater.from(context).inflate(R.layout.base_ad_three_pic, null);
        ImageView ad_image_1 = inflate.findViewById(R.id.ad_image_1);
        ImageView ad_image_2 = inflate.findViewById(R.id.ad_image_2);
        ImageView ad_image_3 = inflate.findViewById(R.id.ad_image_3);
        viewGroup.setVisibility(View.VISIBLE);

        AD ad = ads.get(0);
        // A null first ad leaves slot one empty, with no image and no click handler.
        if (ad != null) {
            Glide.with(BaseUtil.getAppContext())
                    .load(ad.getImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(ad_image_1);
            adPresenter.onNativeExposed(ad_image_1, ad);
            ad_image_1.setOnClickListener(new LeftImageClickListener(this, ad_image_1, ad));
        }
        if (ads.size() > 1) {
            ad_image_2.setVisibility(View.VISIBLE);
            AD ad2 = ads.get(1);
            if (ad2 != null) {
                Glide.with(BaseUtil.getAppContext())
                        .load(ad2.getImageUrl())
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(ad_image_2);
                adPresenter.onNativeExposed(ad_image_2, ad2);
                ad_image_2.setOnClickListener(new CenterImageClickListener(this, ad_image_2, ad2));
            }
        } else {
            // INVISIBLE rather than GONE keeps the slot's layout space, so the filled slots keep
            // their positions.
            ad_image_2.setVisibility(View.INVISIBLE);
        }
        if (ads.size() > 2) {
            ad_image_3.setVisibility(View.VISIBLE);
            AD ad3 = ads.get(2);
            if (ad3 != null) {
                Glide.with(BaseUtil.getAppContext())
                        .load(ad3.getImageUrl())
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(ad_image_3);
                adPresenter.onNativeExposed(ad_image_3, ad3);
                ad_image_3.setOnClickListener(new RightImageClickListener(this, ad_image_3, ad3));
            }
        } else {
            ad_image_3.setVisibility(View.INVISIBLE);
        }
        // Width fills the container and height wraps the inflated row.
        viewGroup.addView(inflate, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Sets up the banner frame and starts the rotation that run carries on.
     */
    private void dealInappAdView() {
        if (ads == null || ads.size() == 0 || context == null) {
            return;
        }
        // Pending posts are removed before posting again, so two rotation chains never run at
        // once; index is not reset, so a second call resumes where the last one stopped.
        mHandler.removeCallbacks(run);
        viewGroup.setVisibility(View.VISIBLE);
        viewGroup.removeAllViews();
        // attachToRoot is true, so the returned view is viewGroup itself, and the lookups below
        // search the whole container.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.tu_ad_inapp_layout, viewGroup, true);
        TextView close_btn = view.findViewById(R.id.ad_close);
        close_btn.setTypeface(TouchPalTypeface.ICON1_V6);
        close_btn.setOnClickListener(new BannerCloseClickListener(this));
        view.setVisibility(View.VISIBLE);
        mHandler.post(run);
    }

    /**
     * Expects the tu_ad_inapp_layout views with ids text and root to be in viewGroup already;
     * dealInappAdView inflates them before run first calls this.
     */
    private void triggerInappAd(AD ad) {
        TextView tv = viewGroup.findViewById(R.id.text);
        final View root = viewGroup.findViewById(R.id.root);
        String desc = ad.getDesc();
        // The description is preferred, and the title is used only when the description is null or
        // empty.
        tv.setText(TextUtils.isEmpty(desc) ? ad.getTitle() : desc);
        tv.setSelected(true);
        adPresenter.onNativeExposed(root, ad);
        root.setOnClickListener(new BannerClickListener(this, root, ad));
    }

    /**
     * Uses only the first ad; a null ad or context leaves the container untouched.
     */
    private void dealBgAdView() {
        final AD ad = ads.get(0);
        if (ad == null || context == null) {
            return;
        }
        viewGroup.removeAllViews();
        View view =
                LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tu_ad_image_zhuanyun_layout,
                        viewGroup, true);
        final ImageView adImage = view.findViewById(R.id.tv_ad);
        view.setVisibility(View.VISIBLE);
        Glide.with(BaseUtil.getAppContext())
                .load(ad.getImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .listener(new BgAdImageListener(this, view))
                .transform(new CenterCrop(BaseUtil.getAppContext()),
                        new GlideRoundTransform(BaseUtil.getAppContext(), 12))
                .into(adImage);
        adPresenter.onNativeExposed(adImage, ad);
        adImage.setOnClickListener(new BgAdClickListener(this, adImage, ad));
    }

    private void dealNoBgRatioAdView(String ratio) {
        TLog.i("ADLOG", "showAdWtihTu");
        // Only the first ad is rendered on this path.
        final AD ad = ads.get(0);
        TLog.e("AdUtils", tu + "ad url = " + (ad == null ? null : ad.getImageUrl()));

        // A missing image URL counts as a failed fetch, so the callback learns of it at once
        // instead of waiting for a load.
        if (ad == null || context == null || TextUtils.isEmpty(ad.getImageUrl())) {
            TLog.e("AdUtils", tu + "ads.get(0)==null || ad url =null");
            checkIFetchAdSuccess(false, iFetchAd);
            return;
        }
        // Inflated without a parent and then added explicitly as a child of the container.
        final ConstraintLayout tuView = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.tu_ad_image_item_layout, null, false);
        viewGroup.addView(tuView);
        final ImageView adImage = tuView.findViewById(R.id.tv_ad);
        // The ratio is set before Glide loads, so the image view is already sized. With "340:160"
        // and a constrained width of 340dp, the height comes out at 160dp.
        dealImageVideShowRatio(tuView, adImage, ratio);
        Glide.with(BaseUtil.getAppContext())
                .load(ad.getImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .fitCenter()
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target,
                                               boolean isFirstResource) {
                        TLog.i("ADLOG", "onException");
                        // The item is hidden on a load failure, and IFetchAd gets false.
                        tuView.setVisibility(View.GONE);

                        checkIFetchAdSuccess(false, iFetchAd);
                        // Returning false lets Glide go on with its default failure handling for
                        // the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                                   boolean isFirstResource, boolean isFromMemoryCache) {
                        TLog.i("ADLOG ", "onResourceReady");

                        // A null context means destroy has already run, so neither the view nor
                        // the callback is touched.
                        if (context != null) {
                            tuView.setVisibility(View.VISIBLE);
                            checkIFetchAdSuccess(true, iFetchAd);
                            // The tag view is revealed only after the image has actually arrived.
                            tuView.findViewById(R.id.tv_tag).setVisibility(View.VISIBLE);
                        }
                        return false;
                    }
                })
                .transform(new CenterCrop(BaseUtil.getAppContext()),
                        new GlideRoundTransform(BaseUtil.getAppContext(), 4))
                .into(adImage);
        // adPresenter may have been nulled by destroy before this point.
        if (adPresenter != null) {
            adPresenter.onNativeExposed(adImage, ad);
        }
        adImage.setOnClickListener(new RatioAdClickListener(this, adImage, ad));
    }

    private void dealImageVideShowRatio(ConstraintLayout tuView, ImageView adImage, String ratio) {
        if (tuView == null || adImage == null || TextUtils.isEmpty(ratio)) {
            return;
        }
        ConstraintSet set = new ConstraintSet();
        // The existing constraints are copied first, so only the ratio of adImage changes when the
        // set is applied back.
        set.clone(tuView);
        set.setDimensionRatio(adImage.getId(), ratio);
        set.applyTo(tuView);
    }

    final void checkIFetchAdSuccess(boolean isSuccess, AdPresenter.IFetchAd iFetchAd) {
        TLog.i("ADLOG", "checkIFetchAdSuccess");

        // Both checks stop a result from reaching the caller after destroy has run.
        if (iFetchAd != null && context != null) {
            TLog.i("ADLOG", "!= null");

            iFetchAd.isSuccess(isSuccess);
        }
    }

    /**
     * Drops references and stops rotation. Callbacks arriving later see nulls;
     * checkIFetchAdSuccess and RatioAdClickListener check for this.
     */
    public void destroy() {
        if (context != null) {
            context = null;
        }
        if (viewGroup != null) {
            viewGroup = null;
        }
        if (iFetchAd != null) {
            iFetchAd = null;
        }
        if (adPresenter != null) {
            adPresenter = null;
        }
        // mHandler and run stay non-null, so this removal still works after the other references
        // are gone.
        mHandler.removeCallbacks(run);
    }

    /**
     * Stops the rotation but keeps every reference, unlike destroy. Because index lives in run,
     * posting run again resumes from the next ad.
     */
    public void removeHandler() {
        mHandler.removeCallbacks(run);
    }
}
