/*
 * Holds the "is_ok" value of an award answer as a String rather than a boolean, and prints it
 * quoted.
 */
package com.daltedex.smartdialer.retrofit.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResultInfo implements Serializable {
    @SerializedName("is_ok")
    public String is_ok;

    @Override
    public String toString() {
        return "ResultInfo{" +
                "is_ok='" + is_ok + '\'' +
                '}';
    }
}
