package com.daltedex.smartdialer.commercial.web;

import android.annotation.SuppressLint;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

/**
 * Holds the page's WebView, which it puts into the given body, and passes the screen's calls and
 * lifecycle on to it.
 */
public class WebViewHolder {
    private final WebView mWebView;

    @SuppressLint("SetJavaScriptEnabled")
    public WebViewHolder(FrameLayout body) {
        mWebView = new WebView(body.getContext());
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        body.addView(mWebView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public void setWebChromeClient(WebChromeClient client) {
        mWebView.setWebChromeClient(client);
    }

    public void setWebViewClient(WebViewClient client) {
        mWebView.setWebViewClient(client);
    }

    public void setVisibility(int visibility) {
        mWebView.setVisibility(visibility);
    }

    public void clearView() {
        mWebView.clearView();
    }

    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    public boolean canGoBack() {
        return mWebView.canGoBack();
    }

    public void goBack() {
        mWebView.goBack();
    }

    /**
     * A WebView has no start of its own; resume does the work.
     */
    public void onStart() {
    }

    public void onResume() {
        mWebView.onResume();
    }

    public void onPause() {
        mWebView.onPause();
    }

    /**
     * A WebView has no stop of its own; pause does the work.
     */
    public void onStop() {
    }

    public void onDestroy() {
        if (mWebView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
        }
        mWebView.destroy();
    }
}
