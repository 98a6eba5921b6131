package com.daltedex.smartdialer.lottery.viewmanager;

import android.app.Activity;

import com.daltedex.smartdialer.lottery.IView;

/**
 * A manager of one part of a screen. It sets its part up (init) as soon as it is made, from the
 * screen's views; onDestroy releases it and drops the screen.
 */
public abstract class AbsViewManager {
    protected Activity mActivity;
    protected IView mCallback;

    public AbsViewManager(Activity activity, IView callback) {
        mActivity = activity;
        mCallback = callback;
        init();
    }

    public abstract void init();

    protected abstract void destroy();

    public void onDestroy() {
        destroy();
        mActivity = null;
    }
}
