package com.daltedex.smartdialer.retrofit.model;

import com.google.gson.annotations.SerializedName;

/**
 * Whether the server shows a module for an event.
 */
public class FateModuleStatusModel {
    @SerializedName("event_name")
    public String eventName;

    @SerializedName("is_show")
    public boolean isShow;
}
