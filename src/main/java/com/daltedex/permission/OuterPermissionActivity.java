package com.daltedex.permission;

import android.os.Bundle;

import com.daltedex.smartdialer.TPBaseActivity;

/**
 * A hint shown over another app's screen; a tap anywhere or on its button closes it.
 */
public class OuterPermissionActivity extends TPBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.permission_outer);
        OuterPermissionActivityClickListener listener = new OuterPermissionActivityClickListener(this);
        findViewById(R.id.permission_layout_root).setOnClickListener(listener);
        findViewById(R.id.btn_setup).setOnClickListener(listener);
    }
}
