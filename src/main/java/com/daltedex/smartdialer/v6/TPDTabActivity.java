/*
 * Hosts the game inside a Unity player activity and answers the calls the game makes through
 * UnityCallInterface. Lifecycle methods log each step. They record first-run facts and per-visit
 * stay time in preferences and stats, and start the background service once, after the window
 * first gains focus. Calls from the game are routed to stat recording, a rewarded-video presenter,
 * preference counters, remote config lookups, other screens, and a TreasureHelper. That helper
 * exists only after refreshTreasureConfig has run, so it must be called before rollTreasure.
 * mStartSeconds is shared by onResume and onPause to time each visit.
 */
package com.daltedex.smartdialer.v6;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.daltedex.base.tplog.TLog;
import com.daltedex.dialer.base.account.AccountUtil;
import com.daltedex.dialer.base.baseutil.thread.UiThreadExecutor;
import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.dialer.commercial.strategy.interfaces.IRwardAdListener;
import com.daltedex.eden.EdenActive;
import com.daltedex.smartdialer.AndroidOAdapter;
import com.daltedex.smartdialer.StartupStuff;
import com.daltedex.smartdialer.TService;
import com.daltedex.smartdialer.commercial.AdConstants;
import com.daltedex.smartdialer.commercial.RewardAdPresenter;
import com.daltedex.smartdialer.commercial.web.BrowserActivity;
import com.daltedex.smartdialer.lottery.LotteryActivity;
import com.daltedex.smartdialer.model.ModelManager;
import com.daltedex.smartdialer.multiprocess.ProcessManager;
import com.daltedex.smartdialer.performance.PerformanceMonitor;
import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.smartdialer.usage.model.StatModel;
import com.daltedex.smartdialer.utils.CustomLogUtil;
import com.daltedex.smartdialer.utils.DateAndTimeUtil;
import com.daltedex.smartdialer.utils.EzalterUtil;
import com.daltedex.smartdialer.utils.IconBadgeUtil;
import com.daltedex.smartdialer.utils.UnityUtil;
import com.game.matrix_archer.R;
import com.google.gson.Gson;
import com.unity.UnityPlayerActivity;

import java.util.HashMap;
import java.util.Map;

public class TPDTabActivity extends UnityPlayerActivity implements UnityCallInterface {
    public static final String         TAG = "TPDTabActivity";
    /**
     * Preference key whose zero default marks a first run; onCreate writes the current time under
     * it once.
     */
    public static final String FIRST_START_TIME = "tp_app_first_startup_time";
    /**
     * Epoch seconds set in onResume and subtracted in onPause to get the stay length.
     */
    private             int       mStartSeconds;
    /**
     * Created only in refreshTreasureConfig, so rollTreasure depends on that call having happened
     * first.
     */
    private TreasureHelper         mTreasureHelper;

    public int startFromIndex = 0;
    /**
     * Reset to 0 on the first run.
     */
    private static final String START_TIMES="tp_app_start_times";

    /**
     * Always adds FLAG_ACTIVITY_NEW_TASK, so any Context, including a service or the application,
     * can start this screen.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, TPDTabActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Starts whatever activity resolves the given URI, not necessarily this class. NEW_TASK is
     * added only for non-Activity contexts, where Android requires it.
     */
    public static void start(Context context, @NonNull String path) {
        Intent intent = new Intent();
        intent.setData(Uri.parse(path));
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    protected void doCreate() {
        PerformanceMonitor.monitorMemoryUsage("startup", 10000L);
        TLog.i(TAG, "onCreate");

        TLog.d(TAG, "onCreate updateUIOnCreate");
        int create_num = PrefUtil.getKeyInt("tmain_slide_create_time", 0);
        // The counter stops growing once it reaches 4, so writes end after the fourth create; a
        // stored 0 becomes 1, a stored 1 becomes 2.
        if (create_num <= 3) {
            create_num++;
            PrefUtil.setKey("tmain_slide_create_time", create_num);
        }
        // True only when the stored count was 0 before this create, so the login event fires on
        // the first create alone.
        if (create_num <= 1) {
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("launch", 1);
            StatRecorder.recordCustomEvent("event_android_login", paramsMap);
        }
        TLog.d(TAG, "onCreate finish");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CustomLogUtil.keyEventLog(this, "onCreate");
        TLog.i("PerformanceMonitor", "TPDTabActivity.onCreate.begin");
        // Passes null instead of savedInstanceState, so the base classes see a fresh start even
        // when the activity is recreated.
        super.onCreate(null);
        PerformanceMonitor.recordTimestamp("startup", System.currentTimeMillis());
        ProcessManager.getInst().onForegroundStartupStarted();
        StatRecorder.record("path_usage_sequence", "usage_id", "000");
        StatRecorder.record("archer_client","open_app","1");
        // Must come before the findViewById lookups below, which search this layout.
        setContentView(R.layout.activity_main);
        doCreate();

        // The container id comes from the permission library's R class; the view is kept in an
        // inherited field.
        mRootView = (ViewGroup) findViewById(com.daltedex.permission.R.id.container);

        findViewById(R.id.lottery).setOnClickListener(new LotteryClickListener(this));
        init();

        // A zero stored time means no earlier run. The start time, start date and a start count of
        // 0 are written then, and first_launch is true only on that launch.
        if (PrefUtil.getKeyLong(FIRST_START_TIME,0)==0){
            PrefUtil.setKey(FIRST_START_TIME,System.currentTimeMillis());
            PrefUtil.setKey(START_TIMES,0);
            PrefUtil.setKey("first_launch",true);
            PrefUtil.setKey("tp_app_start_date", DateAndTimeUtil.getDate(System.currentTimeMillis()));
        }else{
            PrefUtil.setKey("first_launch",false);
        }

        TLog.i("PerformanceMonitor", "TPDTabActivity.onCreate.end");
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    protected void onNewIntent(Intent intent) {
        CustomLogUtil.keyEventLog(this, "onNewIntent");
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls return this one, not the intent that
        // created the activity.
        setIntent(intent);
        TLog.i(TAG, "TPDTabActivity.onNewIntent this=" + this);
    }

    @Override
    protected void onRestart() {
        CustomLogUtil.keyEventLog(this, "onRestart");
        super.onRestart();
        TLog.i(TAG, "onRestart this=" + this);
    }

    @Override
    protected void onStart() {
        CustomLogUtil.keyEventLog(this, "onStart");
        super.onStart();
    }

    /**
     * Runs from onResume after super.onResume. It reports the page as active, pushes pending
     * stats, resumes startup environment work and sets the launcher badge count to 0.
     */
    void doResume() {
        StatRecorder.recordActive("eden_path_active_in", "page_name", this.getClass().getName());
        StatRecorder.realTimeSend();
        StartupStuff.resumeEnvWithContext(this.getApplicationContext());
        IconBadgeUtil.setBadge(0);

    }

    @Override
    protected void onResume() {
        CustomLogUtil.keyEventLog(this, "onResume");
        TLog.i("PerformanceMonitor", "TPDTabActivity.onResume.begin");
        super.onResume();
        // Removes the window background, so the window no longer draws it under the content.
        getWindow().setBackgroundDrawable(null);
        doResume();
        // Start mark for the stay length that onPause reports; resumed at 1000 s and paused at
        // 1065 s records 65.
        mStartSeconds = (int) (System.currentTimeMillis() / 1000);
        EdenActive.activeIn(this.getClass().getName());
        TLog.i("PerformanceMonitor", "TPDTabActivity.onResume.end");
    }

    @Override
    protected void onPause() {
        CustomLogUtil.keyEventLog(this, "onPause");
        super.onPause();

        // Paired with the active-in record and EdenActive.activeIn in onResume, so every resumed
        // visit is closed with its page name and duration.
        StatRecorder.recordActive("eden_path_active_out", "page_name", this.getClass().getName());
        HashMap<String, Object> params = new HashMap<>();
        params.put("page_name", getClass().getName());
        params.put("second", (int) (System.currentTimeMillis() / 1000) - mStartSeconds);
        com.daltedex.dialer.base.stat.StatRecorder.record("app_keep_page_active", params);
        EdenActive.activeOut(this.getClass().getName());
    }

    @Override
    protected void onStop() {
        CustomLogUtil.keyEventLog(this, "onStop");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        CustomLogUtil.keyEventLog(this, "onDestroy");
        super.onDestroy();
    }

    @Override
    public void finish() {
        CustomLogUtil.keyEventLog(this, "finish");
        super.finish();
    }

    /**
     * Set on the first focus gain and never reset, so the service start below runs at most once
     * per activity instance.
     */
    protected boolean hasEverShown = false;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus && !hasEverShown) {
            hasEverShown = true;
            // when activity switch, get focus, too
            // start TService only on the first focus, use hasEverShown
            class StartTServiceRunnable implements Runnable {
                @Override
                public void run () {
                    try {
                        AndroidOAdapter.startService(ModelManager.getContext(),
                                new Intent(ModelManager.getContext(), TService.class));
                    }
                    catch (Exception e) {
                        // ignore exception silently.
                    }
                }
            }

            // Runs 2000 ms later through UiThreadExecutor. Any exception from starting the service
            // is dropped inside the runnable, so a refused start does not crash the app.
            UiThreadExecutor.execute(new StartTServiceRunnable(), 2000L);
        }

        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onLowMemory() {
        CustomLogUtil.keyEventLog(this, "onLowMemory");
        super.onLowMemory();
    }

    private boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /**
     * Moves the whole task to the background rather than finishing, so the activity and the game
     * stay alive for the next return.
     */
    @Override
    public void finishActivity() {
        TLog.i("UnityUtil", "finishActivity");
        UiThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                moveTaskToBack(true);
            }
        });
    }

    /**
     * Expects JSON that Gson maps to StatModel: a path plus a list of key/value items. Items are
     * copied into one map, where a repeated key keeps its last value, and recorded as a single
     * event under the path.
     */
    @Override
    public void recordJsonMapData(String json) {
        Gson gson = new Gson();
        StatModel statModel = gson.fromJson(json, StatModel.class);
        String path = statModel.getPath();
        TLog.d(TAG, "path : %s", path);
        Map<String, Object> paramsMap = new HashMap<>();
        for (StatModel.StatItem item : statModel.getStatMapList()) {
            TLog.d(TAG, "key : %s value : %s", item.getKey(), item.getValue());
            paramsMap.put(item.getKey(), item.getValue());
        }
        com.daltedex.dialer.base.stat.StatRecorder.record(path, paramsMap);
    }

    /**
     * Plays a reward video for the game and tells the game how it ended, with the same index.
     */
    @Override
    public void startRewardAd(final int index) {
        // fetchIfNeeded starts the presenter. Only onVideoError and onVideoComplete reply to the
        // game; the show, skip, bar-click and close callbacks send nothing.
        new RewardAdPresenter(this, AdConstants.AD_GAME_REWARD_TU, false, false, new IRwardAdListener() {
            @Override
            public void onVideoError() {
                UnityUtil.sendAdFailed(index);
            }

            @Override
            public void onVideoComplete() {
                UnityUtil.sendAdSuccess(index);
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onSkippedVideo() {
            }

            @Override
            public void onAdVideoBarClick() {
            }

            @Override
            public void onAdClose() {
            }
        }).fetchIfNeeded();
    }

    /**
     * Takes text shaped "path-key-value". Empty text, text without a dash, or fewer than three
     * parts is ignored, and parts after the third are dropped, so "a-b-c-d" records a, b, c.
     */
    @Override
    public void record(String params) {
        TLog.i(TAG, "record %s", params);
        if (TextUtils.isEmpty(params)) {
            return;
        }
        if (!params.contains("-")) {
            return;
        }
        String[] statStr = params.split("-");
        if (statStr.length < 3) {
            return;
        }
        com.daltedex.dialer.base.stat.StatRecorder.record(statStr[0], statStr[1], statStr[2]);
    }

    // 游戏等级通关
    @Override
    public void gameLevelPass(int levelNow) {
        // Only a level above the stored best counts, so replays and lower levels change nothing.
        // With best 5 and level 6, today's date-keyed counter goes up by one and 6 becomes the
        // best.
        int maxLevelOld = PrefUtil.getKeyInt("max_game_level", 0);
        if (levelNow > maxLevelOld) {
            int passGameCount = PrefUtil.getKeyInt("game_level_count_" + DateAndTimeUtil.getDate(System.currentTimeMillis()),0);
            passGameCount++;
            PrefUtil.setKey("game_level_count_" + DateAndTimeUtil.getDate(System.currentTimeMillis()), passGameCount);
            PrefUtil.setKey("max_game_level", levelNow);
        }
    }

    // 保存获得的英雄数量
    @Override
    public void heroGot(int count) {
        // Stores the count as given, replacing the earlier value rather than adding to it.
        PrefUtil.setKey("game_hero_count", count);
    }

    /*
     * 根据提供的 ezalter div、section、key获取其 value
     */
    @Override
    public String getEzValue(String div, String section, String key) {
        EzalterUtil.triggerDiv(div);
        String value = EzalterUtil.getValue(section, key);
        TLog.i(TAG, "getEzValue %s %s %s", div, section, value);
        return value;
    }

    @Override
    public void addExchangeCount(int num) {
        // An unset count reads as 1, so a first call with num 2 stores 3; a negative num lowers
        // the count.
        PrefUtil.setKey("have_exchange_count",PrefUtil.getKeyInt("have_exchange_count",1)+num);
    }

    @Override
    public void gotoLottery() {
        LotteryActivity.start(this);
    }

    @Override
    public void openUrl(String url) {
        TLog.i(TAG, "openUrl %s", url);
        // The URL is handed to BrowserActivity under the EXTRA_URL extra without any check here.
        Intent i = new Intent(this, BrowserActivity.class);
        i.putExtra("EXTRA_URL", url);
        startActivity(i);
    }

    @Override
    public String getToken() {
        return AccountUtil.getAuthToken();
    }

    @Override
    public void refreshTreasureConfig() {
        // Each call replaces the helper and its list. refresh finishes asynchronously, so a roll
        // made right after still uses the cached file or the built-in table.
        mTreasureHelper = new TreasureHelper();
        mTreasureHelper.refresh();
    }

    @Override
    public int rollTreasure() {
        // Relies on refreshTreasureConfig having set mTreasureHelper; the id, or -1, comes
        // straight from TreasureHelper.rollTreasure.
        int treasure_id = mTreasureHelper.rollTreasure();
        TLog.i(TAG, "roll treasure id %d", treasure_id);
        return treasure_id;
    }


}
