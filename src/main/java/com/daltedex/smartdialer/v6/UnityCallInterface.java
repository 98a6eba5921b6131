/*
 * Calls the game side makes into its Android host. TPDTabActivity implements each one, covering
 * stats, rewarded ads, saved progress, config values, navigation and treasure rolls.
 */
package com.daltedex.smartdialer.v6;

/**
 * 定义来自Unity来的请求方法名
 */

public interface UnityCallInterface {

    void recordJsonMapData(String value);

    void startRewardAd(int stage);

    void record(String value);

    void gameLevelPass(int level);

    void heroGot(int hero);

    String getEzValue(String source, String path, String id);

    void addExchangeCount(int count);

    void finishActivity();

    void gotoLottery();

    void openUrl(String url);

    String getToken();

    void refreshTreasureConfig();

    int rollTreasure();
}
