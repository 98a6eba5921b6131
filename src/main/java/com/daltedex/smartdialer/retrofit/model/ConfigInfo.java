/*
 * Gson model of a config answer, mapping "json" to mJsonUrl and "version" to mVersion, with plain
 * accessors; a missing version stays 0.
 */
package com.daltedex.smartdialer.retrofit.model;

import com.google.gson.annotations.SerializedName;

public class ConfigInfo {
    @SerializedName("json")
    private String mJsonUrl;
    @SerializedName("version")
    private int mVersion;

    public String getJsonUrl() {
        return mJsonUrl;
    }

    public void setJsonUrl(String url) {
        mJsonUrl = url;
    }

    public int getVersion() {
        return mVersion;
    }

    public void setVersion(int version) {
        mVersion = version;
    }
}
