/*
 * Checks BrowserActivity against Robolectric's WebView shadow. The activity is opened through
 * startWithUrl, and the test then calls the chrome and view clients the activity registered, as a
 * WebView would. It checks the title text, progress bar, error widget, back navigation and how
 * each URL scheme is routed.
 */
package com.daltedex.smartdialer.commercial.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.http.SslError;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.game.matrix_archer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {
    private static final String URL = "https://example.org/rule.html";

    /**
     * Goes through the public entry point so the test uses the exact intent startWithUrl builds,
     * taken back from the application's shadow.
     */
    private BrowserActivity open(String url) {
        Application app = RuntimeEnvironment.getApplication();
        BrowserActivity.startWithUrl(app, url);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
    }

    /**
     * The WebView is child 0 of the body container, and the progress bar is child 2 there.
     */
    private static WebView webView(BrowserActivity activity) {
        return (WebView) ((ViewGroup) activity.findViewById(R.id.body)).getChildAt(0);
    }

    private static WebViewClient client(BrowserActivity activity) {
        return shadowOf(webView(activity)).getWebViewClient();
    }

    @Test
    public void theScreenLoadsTheUrlAndShowsTitleAndProgress() {
        BrowserActivity activity = open(URL);
        WebView webView = webView(activity);
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());

        // The shadow never loads pages, so the client callbacks are invoked directly to simulate
        // them.
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "活动规则");
        assertEquals("活动规则", ((TextView) activity.findViewById(com.compat.R.id.text)).getText().toString());

        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 60);
        // Idling lets any posted UI update run before the bar's progress and visibility are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewGroup body = activity.findViewById(R.id.body);
        ProgressBar bar = (ProgressBar) body.getChildAt(2);
        assertEquals(60, bar.getProgress());
        assertEquals(View.VISIBLE, bar.getVisibility());

        // An empty URL makes the activity load about:blank instead.
        assertEquals("about:blank", shadowOf(webView(open(""))).getLastLoadedUrl());
    }

    @Test
    public void anErrorShowsTheWidgetWhoseButtonsReloadAndOpenSettings() {
        BrowserActivity activity = open(URL);
        WebView webView = webView(activity);
        // An error callback hides the WebView and shows mWebError.
        client(activity).onReceivedError(webView, -2, "net::ERR", URL);
        assertEquals(View.GONE, webView.getVisibility());
        assertEquals(View.VISIBLE, activity.mWebError.getVisibility());

        // about:blank is loaded first so that the reload check shows the button reloads the failed
        // URL, not whatever page is current.
        webView.loadUrl("about:blank");
        activity.mWebError.findViewById(R.id.web_error_reload).performClick();
        assertEquals(View.GONE, activity.mWebError.getVisibility());
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
        // The WebView becomes visible again only once the page finishes.
        client(activity).onPageFinished(webView, URL);
        assertEquals(View.VISIBLE, webView.getVisibility());

        // SslErrorHandler has no public constructor, so reflection creates one; an SSL error takes
        // the same path as a load error.
        SslErrorHandler handler = ReflectionHelpers.callConstructor(SslErrorHandler.class);
        client(activity).onReceivedSslError(webView, handler, new SslError(SslError.SSL_UNTRUSTED, (android.net.http.SslCertificate) null, URL));
        assertEquals(View.GONE, webView.getVisibility());
        assertEquals(View.VISIBLE, activity.mWebError.getVisibility());

        View settings = activity.mWebError.findViewById(R.id.web_error_settings);
        settings.performClick();
        // While nothing resolves ACTION_SETTINGS, the settings button starts nothing. Once a
        // ResolveInfo is registered, it starts that intent.
        assertNull(shadowOf(activity).getNextStartedActivity());
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.android.settings";
        info.activityInfo.name = "Settings";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_SETTINGS), info);
        settings.performClick();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void backGoesBackInHistoryFirstThenCloses() {
        BrowserActivity activity = open(URL);
        ShadowWebView shadow = shadowOf(webView(activity));
        // While history can go back, the toolbar back and the system back each call goBack, giving
        // 2 invocations, and the screen stays open.
        shadow.setCanGoBack(true);
        activity.findViewById(R.id.funcbar_back).performClick();
        activity.onBackPressed();
        assertEquals(2, shadow.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        // With no history left, the toolbar back closes the screen.
        shadow.setCanGoBack(false);
        activity.findViewById(R.id.funcbar_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void telOpensTheDialerOtherSchemesAViewIntentAndWebLinksLoadInPlace() {
        BrowserActivity activity = open(URL);
        WebView webView = webView(activity);
        // tel: URLs are handled, so the method returns true, and ACTION_DIAL is started with the
        // same data string.
        assertTrue(client(activity).shouldOverrideUrlLoading(webView, "tel:10086"));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());

        // Other non-web schemes also return true and start ACTION_VIEW.
        assertTrue(client(activity).shouldOverrideUrlLoading(webView, "market://details?id=x"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());

        // https returns false so the WebView loads it itself, and no activity is started.
        assertFalse(client(activity).shouldOverrideUrlLoading(webView, "https://example.org/next"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
