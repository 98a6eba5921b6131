package com.daltedex.smartdialer;

import android.app.Activity;

/**
 * The base of the app's plain (non-AppCompat) screens, the web page screen and the permission
 * guide among them.
 */
public class TPBaseActivity extends Activity {
}
