/*
 * Formats a path and its parameters as a single line, sorting keys so that equal maps always print
 * the same way.
 */
package com.daltedex.dialer.base.ubt;

import java.util.Map;
import java.util.TreeMap;

/**
 * One readable line per tracer record, for the debug log.
 */
public class TracerDump {
    public static String dump(String path, Map<String, String> params) {
        StringBuilder sb = new StringBuilder(path).append(" {");
        String separator = "";
        // Copying into a TreeMap sorts by key, so {b=2, a=1} under path p prints as "p {a=1,
        // b=2}".
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            sb.append(separator).append(entry.getKey()).append('=').append(entry.getValue());
            separator = ", ";
        }
        return sb.append('}').toString();
    }
}
