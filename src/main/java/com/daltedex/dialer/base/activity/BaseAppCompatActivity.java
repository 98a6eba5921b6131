package com.daltedex.dialer.base.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * The base of the app's AppCompat screens; they need an AppCompat theme.
 */
public class BaseAppCompatActivity extends AppCompatActivity {
}
