/*
 * Gson model pairing an id with a probability, both read from JSON keys of the same names.
 */
package com.daltedex.smartdialer.retrofit.model;

import com.google.gson.annotations.SerializedName;

public class TreasureConfigItem {
    @SerializedName("id")
    private int mId;
    @SerializedName("probability")
    private float mProbability;

    /**
     * The no-argument constructor lets Gson build instances; both fields stay 0 until they are
     * set.
     */
    public TreasureConfigItem() {

    }

    public TreasureConfigItem(int id, float probability) {
        mId = id;
        mProbability = probability;
    }
    
    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public float getProbability() {
        return mProbability;
    }

    public void setProbability(float probability) {
        mProbability = probability;
    }
}
