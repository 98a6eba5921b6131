/*
 * Handles the reload button on the browser's error panel. Each click is wrapped in a join point
 * and a ReloadClickClosure and handed to ClickAspect.aspectViewOnClick. The closure's run calls
 * onClickBody, which hides the panel and reloads the stored URL. The static join-point part is
 * built once when the class loads and shared by all clicks.
 */
package com.daltedex.smartdialer.commercial.web;

import android.view.View;

import com.cloud.autotrack.tracer.aspect.ClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ReloadClickListener implements View.OnClickListener {
    final BrowserActivity browser;

    ReloadClickListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
        ClickAspect clickAspect = ClickAspect.aspectOf();
        clickAspect.aspectViewOnClick(
                new ReloadClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    private static void preClinit() {
        Factory factory = new Factory("BrowserActivity.java", ReloadClickListener.class);
        onClickJoinPoint = factory
                .makeSJP("method-execution",
                        factory.makeMethodSig("1", "onClick", "com.daltedex.smartdialer.commercial.web.BrowserActivity$4", "android.view.View", "v", "",
                                "void"),
                        175);
    }

    static {
        preClinit();
    }

    static final void onClickBody(ReloadClickListener listener, View view, JoinPoint jp) {
        // Only the panel is hidden here; the web view stays hidden until onPageFinished sees
        // mReload true. Without a web view nothing loads, but mReload is still set.
        listener.browser.mWebError.setVisibility(View.GONE);
        if (listener.browser.url != null && listener.browser.mWebView != null) {
            listener.browser.mWebView.loadUrl(listener.browser.url);
        }
        listener.browser.mReload = true;
    }

    private static JoinPoint.StaticPart onClickJoinPoint;
}
