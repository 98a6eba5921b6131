/*
 * Gson and Serializable model of a lottery answer. Only isOk is renamed from "is_ok"; the other
 * fields bind to JSON keys with their own names.
 */
package com.daltedex.smartdialer.retrofit.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PrizeInfo implements Serializable {
    @SerializedName("is_ok")
    public boolean isOk;

    public int is_sup;

    public int prize;

    public float prize_count;

    public int win_count;

    public boolean con;

    public String msg;

    @Override
    public String toString() {
        // Leaves out isOk, is_sup and msg.
        return "PrizeInfo{" +
                "prize=" + prize +
                ", prize_count=" + prize_count +
                ", win_count=" + win_count +
                ", con=" + con +
                '}';
    }
}
