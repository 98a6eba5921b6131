/*
 * Builds a horizontal ProgressBar over a clipped drawable, adds it to a FrameLayout and animates
 * its progress property toward each value passed to setProgress. Each call cancels the previous
 * animator, so at most one runs; reaching 100 hides and resets the bar.
 */
package com.daltedex.smartdialer.commercial.web;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A thin load progress bar across the top of a page: it slides to each new progress and hides
 * once the page is loaded.
 */
public class ProgressAnimator {
    private static final int HEIGHT_DP = 3;
    private static final long DURATION = 200;

    private final ProgressBar mBar;
    private ObjectAnimator mAnimator;

    private ProgressAnimator(ProgressBar bar) {
        mBar = bar;
    }

    /**
     * Puts a bar drawn with drawable at the top of layout.
     */
    public static ProgressAnimator obtain(FrameLayout layout, Drawable drawable) {
        ProgressBar bar = new ProgressBar(layout.getContext(), null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(100);
        // With left gravity the clip shows the drawable's left part in proportion to the bar's
        // level, so the fill grows from the left.
        bar.setProgressDrawable(new ClipDrawable(drawable, Gravity.LEFT, ClipDrawable.HORIZONTAL));
        // Dp to pixels: density 2.0 gives 6 px; the cast truncates, so density 1.5 gives 4 px.
        int height = (int) (HEIGHT_DP * layout.getResources().getDisplayMetrics().density);
        layout.addView(bar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
        return new ProgressAnimator(bar);
    }

    public void setProgress(final int progress) {
        if (mAnimator != null) {
            // Cancelling also runs the old animator's onAnimationEnd, which may hide the bar for
            // an old 100; the next line shows it again.
            mAnimator.cancel();
        }
        mBar.setVisibility(View.VISIBLE);
        // A lower value, as when a new load starts, jumps to 0 first so the bar slides up from the
        // left instead of back.
        if (progress < mBar.getProgress()) {
            mBar.setProgress(0);
        }
        mAnimator = ObjectAnimator.ofInt(mBar, "progress", progress);
        mAnimator.setDuration(DURATION);
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // progress is this call's captured target, so only an animation toward 100 hides
                // and resets the bar.
                if (progress >= 100) {
                    mBar.setVisibility(View.GONE);
                    mBar.setProgress(0);
                }
            }
        });
        mAnimator.start();
    }
}
