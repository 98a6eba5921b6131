/*
 * Keeps a server timestamp cached in preferences and uses it to space out keyed events. update()
 * allows a refresh at most once per ten minutes and runs the fetch on a background IO thread. The
 * fetch reads the "timestamp" field of the JSON reply in seconds and stores it in milliseconds.
 * setTime stamps a key with the cached server time, and isTimeValid later compares against that
 * stamp inside a local-hour window. Until a fetch has succeeded, the cached time is 0, so both
 * compare against 0.
 */
package com.daltedex.smartdialer.utils;

import android.text.TextUtils;

import com.daltedex.dialer.base.baseutil.thread.BackgroundExecutor;
import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.smartdialer.net.HttpClientWrapper;
import com.daltedex.smartdialer.net.NativeHttpResponse;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器时间戳工具类
 */

public class ServerTimeUtil extends IntervalUtil {

    private static final String SERVER_TIME_KEY = "stu_server_time_key";
    private static final String LAST_UPDATE_TIME = "stu_last_update_t";

    public static void update() {
        long time = System.currentTimeMillis();
        long lastUpdateTime = PrefUtil.getKeyLong(LAST_UPDATE_TIME, 0);
        // 1000 * 60 * 10 is 600000 ms. The throttle is based on the local clock, and the stamp is
        // written before the request runs. A request that fails still blocks retries for the next
        // ten minutes.
        if (time - lastUpdateTime < 1000 * 60 * 10) { // 间隔时间10分钟
            // 10分钟内不进行更新处理
            return;
        }
        PrefUtil.setKey(LAST_UPDATE_TIME, time);

        BackgroundExecutor.execute(new UpdateServerTimeRunnable(), BackgroundExecutor.ThreadType.IO);
    }

    /**
     * Returns 0 until UpdateServerTimeRunnable has stored a value.
     */
    private static long getServerTime() {
        long serverTime = PrefUtil.getKeyLong(SERVER_TIME_KEY, 0);
        return serverTime;
    }

    public static boolean isTimeValid(String key) {
        String configString = PrefUtil.getKeyString(getKey(key), DEFAULT_CONFIG);

        // Expected form is "start##end##interval", for example "9##21##86400000" for hours 9 to 20
        // and a one-day interval.
        String[] configs = configString.split("##");
        int start = 8;
        int end = 20;
        long interval = 5 * 24 * 3600 * 1000L; // 5天

        try {
            start = Integer.valueOf(configs[0]);
            end = Integer.valueOf(configs[1]);
            interval = Long.valueOf(configs[2]);
        } catch (NumberFormatException e) {
            start = 8;
            end = 20;
        }

        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // The window is half-open on the local hour. With the defaults, hours 8 through 19 pass
        // and hour 20 fails.
        if (hour < start || hour >= end) {
            return false;
        }

        long lastTime = PrefUtil.getKeyLong("news_push_event_lt_" + key, 0);
        long currentTime = getServerTime();
        // Both values are cached server milliseconds. A key never passed to setTime has lastTime
        // 0, so it passes once the server time reaches the interval.
        return currentTime - lastTime >= interval;
    }

    public static void setTime(String key) {
        // Stores server time rather than local time, so the check in isTimeValid uses one clock on
        // both sides.
        PrefUtil.setKey("news_push_event_lt_" + key, getServerTime());
    }

    private static class UpdateServerTimeRunnable implements Runnable {

        @Override
        public void run() {
            HttpClientWrapper clientWrapper = new HttpClientWrapper(-1);
            NativeHttpResponse response = clientWrapper.host("api.example")
                    .port(80)
                    .api("/yellowpage_v3/time")
                    .requestMethod(0)
                    .connectTimeOut(5, TimeUnit.SECONDS)
                    .readTimeOut(20, TimeUnit.SECONDS)
                    .addNetworkInterceptor()
                    .send();
            String s = "";
            if (response != null) {
                s = response.body;
            }
            // A null response and an empty body are treated alike, and the cached server time
            // stays unchanged.
            if (TextUtils.isEmpty(s)) {
                // 更新失败，则抛弃本次请求，进行下次请求
                return;
            }

            JSONObject object;
            try {
                object = new JSONObject(s);
            } catch (JSONException e) {
                // 解析失败
                return;
            }

            // optString gives "" when "timestamp" is absent; the stored time then stays.
            s = object.optString("timestamp");
            if (TextUtils.isEmpty(s)) {
                return;
            }
            try {
                // Appending "000" turns seconds into milliseconds, e.g. "123" becomes 123000.
                PrefUtil.setKey(SERVER_TIME_KEY, Long.parseLong(s + "000"));
            } catch (NumberFormatException e) {
                // The stored server time is left as it was when the value is not a number.
                CrashReport.postCatchedException(e);
            }
        }

    }

}
