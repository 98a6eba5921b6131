/*
 * Handles the browser's back button. Each click becomes a join point plus a BackClickClosure
 * handed to ClickAspect.aspectViewOnClick, and the closure's run calls onClickBody to navigate
 * back in BrowserActivity.
 */
package com.daltedex.smartdialer.commercial.web;

import android.view.View;

import com.cloud.autotrack.tracer.aspect.ClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BackClickListener implements View.OnClickListener {
    final BrowserActivity browser;

    BackClickListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
        ClickAspect clickAspect = ClickAspect.aspectOf();
        clickAspect.aspectViewOnClick(
                new BackClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    private static void preClinit() {
        Factory factory = new Factory("BrowserActivity.java", BackClickListener.class);
        // Describes an execution of onClick(View) with one parameter named v. It is built once
        // when the class loads and reused as the static part of every click's join point.
        onClickJoinPoint = factory
                .makeSJP("method-execution",
                        factory.makeMethodSig("1", "onClick", "com.daltedex.smartdialer.commercial.web.BrowserActivity$1", "android.view.View", "v", "",
                                "void"),
                        76);
    }

    static {
        preClinit();
    }

    static final void onClickBody(BackClickListener listener, View view, JoinPoint jp) {
        // BrowserActivity.onBackPressed steps back in the page history when it can and otherwise
        // closes the screen.
        listener.browser.onBackPressed();
    }

    private static JoinPoint.StaticPart onClickJoinPoint;
}
