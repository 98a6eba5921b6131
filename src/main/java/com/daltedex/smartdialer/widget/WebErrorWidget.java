package com.daltedex.smartdialer.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.game.matrix_archer.R;

/**
 * What a web page shows when it fails to load: a reload button and, when showSettings, a button
 * to the network settings.
 */
public class WebErrorWidget extends FrameLayout {

    public WebErrorWidget(Context context, View.OnClickListener reloadListener,
                          View.OnClickListener settingsListener, boolean showSettings) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.web_error_widget, this, true);
        findViewById(R.id.web_error_reload).setOnClickListener(reloadListener);
        View settings = findViewById(R.id.web_error_settings);
        settings.setOnClickListener(settingsListener);
        settings.setVisibility(showSettings ? VISIBLE : GONE);
    }
}
