/*
 * Plain data holder whose four public string fields Gson reads and writes under the snake_case
 * keys named in their annotations.
 */
package com.daltedex.smartdialer.v6;

import com.google.gson.annotations.SerializedName;

public class ImeiParams {

    @SerializedName("android_id")
    public String androidId;

    @SerializedName("mac")
    public String mac;

    @SerializedName("imei")
    public String imei;

    @SerializedName("app_name")
    public String appName;
}
