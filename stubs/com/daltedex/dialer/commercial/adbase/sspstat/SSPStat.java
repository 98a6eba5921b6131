/*
 * Stand-in for the ad SDK's SSP statistics: it hands out the stat token "s" of each request, as
 * "platform:tu:index:n" with n counting the tokens of that platform and ad space, and keeps the
 * ad spaces that are being requested.
 */
package com.daltedex.dialer.commercial.adbase.sspstat;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SSPStat {
    private static final SSPStat sInst = new SSPStat();
    private final Map<String, Integer> mCounts = new HashMap<>();
    private final Set<Integer> mTus = new HashSet<>();

    public static SSPStat getInst() {
        return sInst;
    }

    public synchronized String getS(int platform, int tu, int index) {
        String key = platform + ":" + tu;
        Integer count = mCounts.get(key);
        int n = count == null ? 0 : count;
        mCounts.put(key, n + 1);
        return key + ":" + index + ":" + n;
    }

    public synchronized void addInVariableTu(int tu) {
        mTus.add(tu);
    }
}
