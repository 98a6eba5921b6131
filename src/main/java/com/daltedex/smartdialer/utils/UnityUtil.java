/*
 * Forwards app-side events to the Unity object "GameMain" through UnityMessageUtil.sendMessage.
 * Each event is identified by a method-name string. The payload is a code as a string, or an empty
 * string.
 */
package com.daltedex.smartdialer.utils;

import com.unity.UnityMessageUtil;

public class UnityUtil {

    public static final String KEY_ACTION = "key_action";
    public static final String VALUE_ACTION = "value_action";
    public static final String OBJECT_ACTION = "object_action";

    /**
     * These names are the method names passed to UnityMessageUtil.sendMessage. Each must match a
     * receiving method on GameMain.
     */
    private static final String METHOD_AD_RESULT_SUCCESS = "AdResultSuccess_A2U";
    private static final String METHOD_AD_RESULT_FAILED = "AdResultFailed_A2U";
    private static final String METHOD_REWARD_COIN = "RewardCoin_A2U";
    private static final String METHOD_NOTIFY_TOKEN_UPDATE = "TokenUpdate_A2U";
    private static final String METHOD_RESUME_GAME = "ResumeGame_A2U";
    private static final String METHOD_GOTO_GAME = "GotoGame_A2U";

    /**
     * The target object name used for every call in this class.
     */
    private static final String GAME_OBJECT = "GameMain";

    /**
     * The int code is sent as its decimal string, so 3 becomes "3".
     */
    public static void sendAdSuccess(int code) {
        UnityMessageUtil.sendMessage(GAME_OBJECT, METHOD_AD_RESULT_SUCCESS, String.valueOf(code));
    }

    public static void sendAdFailed(int code) {
        UnityMessageUtil.sendMessage(GAME_OBJECT, METHOD_AD_RESULT_FAILED, String.valueOf(code));
    }

    /**
     * The code string is passed through unchanged.
     */
    public static void rewardCoin(String code) {
        UnityMessageUtil.sendMessage(GAME_OBJECT, METHOD_REWARD_COIN, code);
    }

    /**
     * Events that need no data send an empty string as the payload.
     */
    public static void notifyTokenUpdate() {
        UnityMessageUtil.sendMessage(GAME_OBJECT, METHOD_NOTIFY_TOKEN_UPDATE, "");
    }

    public static void resumeGame() {
        UnityMessageUtil.sendMessage(GAME_OBJECT, METHOD_RESUME_GAME, "");
    }

    public static void gotoGame() {
        UnityMessageUtil.sendMessage(GAME_OBJECT, METHOD_GOTO_GAME, "");
    }

}
