/*
 * Maps each pref type to the names of the app prefs the developer panel may set, returning them in
 * a fixed order.
 */
package com.daltedex.smartdialer.devconsole;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The app's prefs that the developer panel can set, by type.
 */
public class DevSettingKeys {
    public enum TYPE {
        BOOL, STRING, INT, FLOAT, LONG
    }

    /**
     * Builds a new set on each call; FLOAT lists no keys, so it falls through to the immutable
     * empty set.
     */
    public static Set<String> getKeysSet(TYPE type) {
        switch (type) {
            case BOOL:
                return keys("first_launch", "fortunewheel_setting_switch");
            case STRING:
                return keys("webview_user_agent");
            case INT:
                return keys("have_exchange_count", "max_game_level", "game_hero_count");
            case LONG:
                return keys("stu_server_time_key");
            default:
                return Collections.emptySet();
        }
    }

    private static Set<String> keys(String... keys) {
        // LinkedHashSet keeps the listed order and drops any repeated name.
        return new LinkedHashSet<>(Arrays.asList(keys));
    }
}
