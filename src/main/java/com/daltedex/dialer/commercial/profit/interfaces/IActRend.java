package com.daltedex.dialer.commercial.profit.interfaces;

import android.content.Intent;

/**
 * A screen built in three steps: its data, what its intent brings, its views.
 */
public interface IActRend {
    void initData();

    void initView();

    void parseIntent(Intent intent);
}
