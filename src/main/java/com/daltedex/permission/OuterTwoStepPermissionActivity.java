package com.daltedex.permission;

import android.os.Bundle;

import com.daltedex.smartdialer.TPBaseActivity;

/**
 * A two-step hint shown over another app's screen; its button brings up the two-step animated
 * help and closes it.
 */
public class OuterTwoStepPermissionActivity extends TPBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.permission_outer_two_step);
        findViewById(R.id.btn_setup).setOnClickListener(new OuterTwoStepPermissionActivityClickListener(this));
    }

    void startFloatWindow() {
        AnimStepsPermissionActivity.start(this, true);
    }
}
