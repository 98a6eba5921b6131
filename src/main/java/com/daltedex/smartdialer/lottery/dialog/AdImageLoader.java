/*
 * Runnable that loads the AD's image URL into the renderer's adImage with Glide, at high priority
 * and through a GlideRoundTransform built with the dialog's context. AdRenderer posts it to
 * UiThreadExecutor.
 */
package com.daltedex.smartdialer.lottery.dialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.daltedex.ads.platform.AD;
import com.daltedex.dialer.base.advertisement.util.GlideRoundTransform;

class AdImageLoader implements Runnable {
    final AdRenderer renderer;
    final AD ad;

    AdImageLoader(AdRenderer adRenderer, AD ad) {
        this.renderer = adRenderer;
        this.ad = ad;
    }

    @Override
    public void run() {
        Glide.with(this.renderer.dialog.mContext).load(this.ad.getImageUrl()).priority(Priority.HIGH).transform((BitmapTransformation) new GlideRoundTransform(this.renderer.dialog.mContext, 8)).into(this.renderer.adImage);
    }
}
