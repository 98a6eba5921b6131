/*
 * Stand-in for the Unity engine's UnityPlayerActivity. The engine is not part of this build: the
 * activity gives its subclass mRootView and init(), and init() puts a plain placeholder where the
 * game's view would be, at the bottom of mRootView.
 */
package com.unity;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class UnityPlayerActivity extends Activity {
    protected ViewGroup mRootView;

    protected void init() {
        TextView game = new TextView(this);
        game.setText("Unity game view");
        game.setTextColor(Color.WHITE);
        game.setTextSize(20);
        game.setGravity(Gravity.CENTER);
        game.setBackgroundColor(Color.rgb(0x1B, 0x5E, 0x20));
        mRootView.addView(game, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
