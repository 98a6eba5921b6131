/*
 * Shows a looping GIF loading screen, optionally tagged with the name of the page it covers.
 * newInstance stores that name in the arguments, and onCreateView looks up the GIF and text views.
 * onActivityCreated makes the root transparent, sets a special caption for one page, starts the
 * animation and records a page-loading stat. The animation is stopped on pause and detach, and
 * restarted on resume when its drawable is gone.
 */
package com.daltedex.dialer.commercial.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltedex.dialer.base.fragment.BaseFragment;
import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.dialer.base.ui.AnimationUtil;
import com.daltedex.dialer.commercial.R;

import pl.droidsonroids.gif.GifImageView;

public class LoadingFragment extends BaseFragment {

    public static final String PAGE_NAME = "pageName";

    private GifImageView mGif;
    private TextView mText;

    public static LoadingFragment newInstance(String name) {
        LoadingFragment f = new LoadingFragment();
        Bundle bundle = new Bundle();
        try {
            bundle.putString(PAGE_NAME, name);
        } catch (Exception ignored) {
        }
        f.setArguments(bundle);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.base_frag_loading, container, false);
        mGif = (GifImageView) v.findViewById(R.id.frag_loading_gif);
        mText = (TextView) v.findViewById(R.id.frag_loading_text);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getView() != null) {
            getView().setBackgroundColor(getResources().getColor(android.R.color.transparent));
        }

        Bundle bundle = getArguments();
        if (bundle == null) {
            // Without arguments the animation is never started here, and onResume skips it too, so
            // a fragment built without newInstance shows no animation.
            return;
        }

        String pageName = bundle.getString(PAGE_NAME);
        // Only this exact name changes the caption; any other name keeps the layout's text.
        if (TextUtils.equals(pageName, "NearbyPersonsActivity")) {
            mText.setText(R.string.base_nearby_person_searching);
        }
        AnimationUtil.showLoading(mGif);
        // A null or empty page name still gets the animation but records no stat.
        if (!TextUtils.isEmpty(pageName)) {
            String tag = getString(R.string.base_show_page_loading, pageName);
            StatRecorder.record("page_path", "page_behaviour", tag);
        }
    }

    /**
     * Starts the animation again after a pause stopped it; the first start is in
     * onActivityCreated.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getArguments() != null && mGif.getDrawable() == null) {
            AnimationUtil.showLoading(mGif);
        }
    }

    /**
     * Stopped here and again on detach, so the animation stops even without a pause first.
     */
    @Override
    public void onPause() {
        super.onPause();
        AnimationUtil.hideLoading(mGif);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        AnimationUtil.hideLoading(mGif);
    }
}
