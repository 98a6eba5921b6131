/*
 * Stand-in for the Baidu ad SDK's native ad, as an AD's raw object: it carries the logo URL.
 */
package com.baidu.mobad.feeds;

public class NativeResponse {
    private final String mLogoUrl;

    public NativeResponse(String logoUrl) {
        mLogoUrl = logoUrl;
    }

    public String getBaiduLogoUrl() {
        return mLogoUrl;
    }
}
