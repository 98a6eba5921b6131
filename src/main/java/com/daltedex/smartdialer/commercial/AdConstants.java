package com.daltedex.smartdialer.commercial;

/**
 * The ad spaces (tu) of the app.
 */
public class AdConstants {
    public static final int AD_LOTTERY_PRIZE_DIALOG_TU = 103810;
    public static final int AD_GAME_REWARD_TU = 103811;
    public static final int AD_LOTTERY_DOUBLE_TU = 103812;
    public static final int AD_FORTUNE_WHEEL_TU = 103813;
}
