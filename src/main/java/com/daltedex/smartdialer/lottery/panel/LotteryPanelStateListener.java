package com.daltedex.smartdialer.lottery.panel;

import android.view.View;

/**
 * Told when the wheel's start button is pressed and when the wheel stops.
 */
public interface LotteryPanelStateListener {
    void onPanelStateStart(View view);

    void onPanelStateStop();
}
