/*
 * Handles the settings button on the browser's error panel. Each click is wrapped in a join point
 * and a SettingsClickClosure and handed to ClickAspect.aspectViewOnClick. The closure's run calls
 * onClickBody, which opens the system Settings screen. The static join-point part is built once
 * when the class loads and is reused for every click.
 */
package com.daltedex.smartdialer.commercial.web;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.cloud.autotrack.tracer.aspect.ClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SettingsClickListener implements View.OnClickListener {
    final BrowserActivity browser;

    SettingsClickListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
        ClickAspect clickAspect = ClickAspect.aspectOf();
        clickAspect.aspectViewOnClick(
                new SettingsClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    private static void preClinit() {
        Factory factory = new Factory("BrowserActivity.java", SettingsClickListener.class);
        onClickJoinPoint = factory
                .makeSJP("method-execution",
                        factory.makeMethodSig("1", "onClick", "com.daltedex.smartdialer.commercial.web.BrowserActivity$5", "android.view.View", "v", "",
                                "void"),
                        185);
    }

    static {
        preClinit();
    }

    static final void onClickBody(SettingsClickListener listener, View view, JoinPoint jp) {
        // Settings starts only when some activity resolves the intent, so on a device with none
        // the click does nothing instead of throwing ActivityNotFoundException.
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        if (BrowserActivity.hasActivityResolver(intent)) {
            listener.browser.startActivity(intent);
        }
    }

    private static JoinPoint.StaticPart onClickJoinPoint;
}
