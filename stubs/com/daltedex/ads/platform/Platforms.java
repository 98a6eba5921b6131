/*
 * Part of the ad SDK stand-in (see Platform): the platforms by id. 1 is the SDK's own, 100
 * Baidu, 101 GDT, 107 Toutiao and 118 Naga; any other id has no platform.
 */
package com.daltedex.ads.platform;

import com.daltedex.ads.platform.impl.toutiao.TtPlatform;

import java.util.HashMap;
import java.util.Map;

public class Platforms {
    private static final Map<Integer, Platform> sPlatforms = new HashMap<>();

    static {
        for (int id : new int[]{1, 100, 101, 118}) {
            sPlatforms.put(id, new Platform(id));
        }
        sPlatforms.put(107, new TtPlatform(107));
    }

    public static Platform obtain(int id) {
        return sPlatforms.get(id);
    }
}
