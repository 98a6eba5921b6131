/*
 * Stand-in for the ad SDK's ad. No ad platform is reachable here: an AD is what a run gives the
 * ad stand-ins to deliver, with the fields that the app reads.
 */
package com.daltedex.ads.platform;

public class AD {
    private final String mTitle;
    private final String mImageUrl;
    private boolean mExpress;
    private int mType;
    private String mDesc;
    private String mIconUrl;
    private Object mRaw;

    public AD(String title, String imageUrl) {
        mTitle = title;
        mImageUrl = imageUrl;
    }

    /**
     * An express ad is drawn by the platform into the container that it is shown in.
     */
    public AD setExpress(boolean express) {
        mExpress = express;
        return this;
    }

    /**
     * The ad's kind; 1 is an ad without an image.
     */
    public AD setType(int type) {
        mType = type;
        return this;
    }

    public AD setDesc(String desc) {
        mDesc = desc;
        return this;
    }

    public AD setIconUrl(String iconUrl) {
        mIconUrl = iconUrl;
        return this;
    }

    /**
     * The platform's own object behind the ad; its class tells the platform.
     */
    public AD setRaw(Object raw) {
        mRaw = raw;
        return this;
    }

    public String getDesc() {
        return mDesc;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public Object getRaw() {
        return mRaw;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public boolean isExpress() {
        return mExpress;
    }

    public int getType() {
        return mType;
    }
}
