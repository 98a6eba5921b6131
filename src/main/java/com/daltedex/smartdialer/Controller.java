package com.daltedex.smartdialer;

import com.daltedex.base.tplog.TLog;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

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
        try (InputStream in = TPApplication.getAppContext().getAssets().open(FILE)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            TLog.e("Controller", "no control values: %s", e.getMessage());
            return new JSONObject();
        }
    }
}
