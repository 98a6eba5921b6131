package com.daltedex.smartdialer.utils;

import com.daltedex.base.tplog.TLog;
import com.daltedex.dialer.base.stat.StatRecorder;

import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

/**
 * The game's experiment values. They ship with the app in assets/ezalter_config.json as
 * {"section": {"key": "value"}}; triggerDiv records, once per run, that the game entered an
 * experiment division.
 */
public class EzalterUtil {
    private static final String FILE = "ezalter_config.json";
    private static JSONObject sConfig;
    private static final Set<String> sTriggered = new HashSet<>();

    public static synchronized void triggerDiv(String div) {
        if (sTriggered.add(div)) {
            StatRecorder.recordEvent("path_ezalter", "trigger_" + div);
        }
    }

    /**
     * The value of key in section, or "" when the file has none.
     */
    public static synchronized String getValue(String section, String key) {
        JSONObject values = config().optJSONObject(section);
        return values == null ? "" : values.optString(key, "");
    }

    private static JSONObject config() {
        if (sConfig == null) {
            try {
                sConfig = new JSONObject(FileUtils.readAsset(FILE));
            } catch (Exception e) {
                TLog.e("EzalterUtil", "no experiment values: %s", e.getMessage());
                sConfig = new JSONObject();
            }
        }
        return sConfig;
    }
}
