package com.daltedex.smartdialer;

import com.daltedex.base.tplog.TLog;
import com.daltedex.smartdialer.utils.FileUtils;

import org.json.JSONObject;


/**
 * The app's experiment (control) values. They ship with the app in
 * assets/controller_config.json as {"key": "value"}.
 */
public class Controller {
    private static final String FILE = "controller_config.json";
    private static Controller sInst;
    private final JSONObject mValues;

    private Controller(JSONObject values) {
        mValues = values;
    }

    public static synchronized Controller getInst() {
        if (sInst == null) {
            sInst = new Controller(load());
        }
        return sInst;
    }

    /**
     * The value of key, or "" when there is none.
     */
    public String getResult(String key) {
        return mValues.optString(key, "");
    }

    private static JSONObject load() {
        try {
            return new JSONObject(FileUtils.readAsset(FILE));
        } catch (Exception e) {
            TLog.e("Controller", "no control values: %s", e.getMessage());
            return new JSONObject();
        }
    }
}
