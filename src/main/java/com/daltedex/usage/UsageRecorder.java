package com.daltedex.usage;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps usage records until they are sent. send posts every kept record, as one JSON body
 * {"records": [{"type", "path", "values"}, ...]}, to the assist's usage URL on a background
 * thread; the records leave the store only when the server answers 2xx.
 */
public class UsageRecorder {
    private static AbsUsageAssist sAssist;
    private static final List<JSONObject> sRecords = new ArrayList<>();
    private static final ExecutorService sSender = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "usage-sender");
        thread.setDaemon(true);
        return thread;
    });

    public static void initialize(AbsUsageAssist assist) {
        sAssist = assist;
    }

    public static void record(String type, String path, Map<String, Object> values) {
        JSONObject record = new JSONObject();
        try {
            record.put("type", type);
            record.put("path", path);
            record.put("values", new JSONObject(values));
        } catch (Exception e) {
            return;
        }
        synchronized (sRecords) {
            sRecords.add(record);
        }
    }

    /**
     * Every call sends what is kept at that moment; realTime says the caller wants it now, which
     * is how this recorder always sends.
     */
    public static void send(boolean realTime) {
        final AbsUsageAssist assist = sAssist;
        final List<JSONObject> batch;
        synchronized (sRecords) {
            if (assist == null || sRecords.isEmpty()) {
                return;
            }
            batch = new ArrayList<>(sRecords);
        }
        sSender.execute(() -> {
            if (post(assist.getUsageUrl(), batch)) {
                synchronized (sRecords) {
                    sRecords.removeAll(batch);
                }
            }
        });
    }

    public static long getReasonableTime() {
        return System.currentTimeMillis();
    }

    private static boolean post(String url, List<JSONObject> batch) {
        HttpURLConnection connection = null;
        try {
            JSONObject body = new JSONObject();
            body.put("records", new JSONArray(batch));
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(20000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            return code >= 200 && code < 300;
        } catch (Exception e) {
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
