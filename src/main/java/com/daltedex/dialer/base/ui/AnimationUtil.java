/*
 * Adds and removes a loading GIF inside a container view, and offers empty listener adapters.
 * showV6LoadingAnimation inflates the loading layout into the parent and hands its GifImageView to
 * showLoading, which gives it a GIF decoded from a raw resource. hideV6LoadingAnimation finds that
 * same view, stops and clears its GIF through hideLoading, and then detaches it, so the two calls
 * are meant to be used as a pair on the same parent.
 */
package com.daltedex.dialer.base.ui;

import android.animation.Animator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.daltedex.dialer.base.baseutil.R;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.FileNotFoundException;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifDrawableBuilder;
import pl.droidsonroids.gif.GifImageView;

public class AnimationUtil {
    /**
     * Implements every Animator callback as a no-op, so a subclass overrides only the callbacks it
     * needs.
     */
    public static class SimpleAnimatorListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {

        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }

    /**
     * Does the same no-op job for the view-animation listener interface.
     */
    public static class SimpleAnimationListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    public static void showV6LoadingAnimation(ViewGroup parent) {
        if (null == parent) {
            return;
        }

        // Returns early if the loading layout is already attached, so repeated calls never stack a
        // second spinner in the parent.
        if (parent.findViewById(R.id.base_loading_view) != null) {
            return;
        }
        // With a non-null root and no attach flag, inflate adds the layout to parent, which is why
        // the lookup on parent below finds the GIF view.
        LayoutInflater.from(parent.getContext()).inflate(R.layout.base_loading_view, parent);
        GifImageView img = (GifImageView) parent.findViewById(R.id.base_loading_anim);
        AnimationUtil.showLoading(img);
    }

    public static void hideV6LoadingAnimation(ViewGroup parent) {
        if (null == parent) {
            return;
        }
        View view = parent.findViewById(R.id.base_loading_view);
        if (view != null) {
            GifImageView img = (GifImageView) view.findViewById(R.id.base_loading_anim);
            AnimationUtil.hideLoading(img);
            // Runs after hideLoading, so the GIF is stopped and released from the view before the
            // view leaves the hierarchy.
            parent.removeView(view);
        }
    }

    public static void showLoading(GifImageView imgView) {
        if(imgView == null) {
            return;
        }
        try {
            Context context = imgView.getContext();
            // Decodes a new GifDrawable from the raw resource on every call, so each shown spinner
            // owns its own drawable.
            GifDrawable drawable = new GifDrawableBuilder().from(context.getResources(),R.raw.loading_animation).build();
            imgView.setImageDrawable(drawable);
        } catch (FileNotFoundException e) {
            // Only a missing resource is reported to crash reporting; in both failure cases the
            // view keeps whatever drawable it had.
            CrashReport.postCatchedException(e);
        } catch (IOException e) {
        }
    }

    public static void hideLoading(GifImageView imgView) {
        if (null == imgView){
            return;
        }
        // Acts only when the view currently holds a GifDrawable; any other drawable, or none, is
        // left alone.
        if (imgView.getDrawable() instanceof GifDrawable) {
            GifDrawable gifDrawable = (GifDrawable) imgView.getDrawable();
            if (gifDrawable != null && gifDrawable.isRunning()) {
                gifDrawable.stop();
            }
            imgView.setImageDrawable(null);
        }
    }
}
