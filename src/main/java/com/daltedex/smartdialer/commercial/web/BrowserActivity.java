/*
 * Shows a web page inside the app, with a title bar, a back button, a progress bar and an error
 * panel that offers reload or system settings. onCreate builds a WebViewHolder in the body frame
 * and attaches callbacks. These update the title and progress, send tel: and non-web links to
 * other apps, and swap in the error panel on load or certificate errors. The address comes from
 * the launching intent. mReload, url and the views are package-visible so the separate click
 * listeners can drive reload and back navigation.
 */
package com.daltedex.smartdialer.commercial.web;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.daltedex.dialer.base.ui.StatusBarUtil;
import com.daltedex.smartdialer.TPBaseActivity;
import com.daltedex.smartdialer.model.ModelManager;
import com.daltedex.smartdialer.widget.WebErrorWidget;
import com.game.matrix_archer.R;

import java.util.List;

public class BrowserActivity extends TPBaseActivity {

    public static final String EXTRA_URL = "EXTRA_URL";

    /**
     * Set to null when creating or configuring the holder in onCreate throws, so code outside the
     * web callbacks checks it before use.
     */
    WebViewHolder mWebView;
    View mWebError;
    /**
     * Set to true by a reload click and cleared on the next finished page or error; tells
     * onPageFinished to show the web view again after the error panel hid it.
     */
    boolean mReload = false;
    String url = "";

    private TextView mTitle;
    private ProgressAnimator mProgress;

    private static final String TAG = "BrowserActivity_web";

    private static final String ABOUT_BLANK = "about:blank";

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a non-Activity context.
     */
    public static void startWithUrl(Context context, String url) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarUtil.changeStatusBarV1(this, Color.parseColor("#fd495b"), false);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ads_browser);

        findViewById(R.id.funcbar_back).setOnClickListener(new BackClickListener(this));

        mTitle = (TextView) findViewById(com.compat.R.id.text);
        FrameLayout layout = (FrameLayout) findViewById(R.id.body);

        // If the holder or its clients fail here, the screen still opens with its error panel and
        // progress bar, but nothing is loaded.
        try {
            mWebView = new WebViewHolder(layout);
            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    mTitle.setText(title);
                }

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // mProgress is assigned later in onCreate, but progress only arrives after
                    // loadUrl at the end of onCreate.
                    mProgress.setProgress(newProgress);
                }
            });
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning true keeps the WebView from loading the URL. tel: links open the
                    // dialer with the number filled in. Other non-http(s) schemes, such as
                    // mailto:, go to any app handling ACTION_VIEW. If no app handles them, the
                    // exception is only logged.
                    if (url.startsWith("tel:")) {
                        Intent intent = new Intent(Intent.ACTION_DIAL,
                                Uri.parse(url));
                        try {
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    } else if (!url.startsWith("http:") && !url.startsWith("https:")) {
                        try {
                            Intent browerIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(browerIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                    return super.shouldOverrideUrlLoading(view, url);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    updateCloseButton();
                }

                @Override
                public void onReceivedError(WebView view, int errorCode,
                                            String description, String failingUrl) {
                    // clearView blanks stale content, and resetting mReload keeps a finishing
                    // error page from revealing the web view.
                    mWebView.setVisibility(View.GONE);
                    mWebError.setVisibility(View.VISIBLE);
                    mWebView.clearView();
                    mReload = false;
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    mWebView.setVisibility(View.GONE);
                    mWebError.setVisibility(View.VISIBLE);
                    mWebView.clearView();
                    mReload = false;
                    // cancel aborts the load instead of proceeding past the certificate error, so
                    // the error panel stays up.
                    handler.cancel();
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // Only a reload from the error panel turns the web view back on; ordinary
                    // loads leave its visibility alone.
                    if (mReload) {
                        mWebView.setVisibility(View.VISIBLE);
                        mReload = false;
                    }
                    String title = view.getTitle();
                    if (!TextUtils.isEmpty(title)) {
                        mTitle.setText(title);
                    }
                    if (!view.getSettings().getLoadsImagesAutomatically()) {
                        view.getSettings().setLoadsImagesAutomatically(true);
                    }
                    updateCloseButton();
                }

                private void updateCloseButton() {

                }
            });
        } catch (Exception e) {
            mWebView = null;
        }

        mWebError = new WebErrorWidget(this, new ReloadClickListener(this), new SettingsClickListener(this), true);
        mWebError.setVisibility(View.GONE);
        ((ViewGroup) findViewById(R.id.body)).addView(mWebError);

        mProgress = ProgressAnimator.obtain(layout, new ColorDrawable(getResources().getColor(R.color.highlight_color)));

        // Tries EXTRA_URL, then the forwarded URL, then about:blank, so loadUrl always gets a
        // non-empty address.
        url = getIntent().getStringExtra(EXTRA_URL);
        if (TextUtils.isEmpty(url)) {
            // Opened under the assist alias, the screen gets its page and title as forwarded extras.
            url = getIntent().getStringExtra("target_forward_url");
            mTitle.setText(getIntent().getStringExtra("target_forward_title"));
        }
        if (TextUtils.isEmpty(url)) {
            url = ABOUT_BLANK;
        }
        if (mWebView != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView history first; the activity closes only when there is none.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each lifecycle callback reaches the holder only if it was created.
        if (mWebView != null) {
            mWebView.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mWebView != null) {
            mWebView.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            mWebView.onDestroy();
        }
    }

    public static boolean hasActivityResolver(Intent intent) {
        // True only when at least one activity matches with MATCH_DEFAULT_ONLY. A null intent, an
        // empty result or any Throwable from the package manager gives false.
        if (intent == null) {
            return false;
        }
        PackageManager pm = ModelManager.getContext().getPackageManager();
        boolean res = false;
        try {
            List<ResolveInfo> li = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (li != null && !li.isEmpty()) {
                res = true;
            }
        } catch (Throwable e) {
            res = false;
        }
        return res;
    }

}
