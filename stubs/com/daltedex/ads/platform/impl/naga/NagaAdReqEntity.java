/*
 * Part of the ad SDK stand-in (see Platform): a Naga ad request, a JSON object with the ad space
 * "tu" and the stat token "s"; its other fields are kept as they are.
 */
package com.daltedex.ads.platform.impl.naga;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class NagaAdReqEntity {
    public int tu;
    public String s;
    private JsonObject mJson;

    /**
     * The request, or null when the text is not a JSON object with a tu.
     */
    public static NagaAdReqEntity fromJsonString(String text) {
        try {
            JsonObject json = JsonParser.parseString(text).getAsJsonObject();
            NagaAdReqEntity entity = new NagaAdReqEntity();
            entity.mJson = json;
            entity.tu = json.get("tu").getAsInt();
            entity.s = json.has("s") ? json.get("s").getAsString() : null;
            return entity;
        } catch (RuntimeException e) {
            return null;
        }
    }

    public String toJsonString() {
        mJson.addProperty("tu", tu);
        mJson.addProperty("s", s);
        return mJson.toString();
    }
}
