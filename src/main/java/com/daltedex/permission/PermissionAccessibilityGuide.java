package com.daltedex.permission;

import android.os.Bundle;
import android.view.View;

import com.cloud.autotrack.tracer.aspect.ClickMgr;
import com.daltedex.smartdialer.TPBaseActivity;

/**
 * The accessibility guide: what to do on the system's page, and a button that goes there with
 * the animated help.
 */
public class PermissionAccessibilityGuide extends TPBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.permission_accessibility_guide);
        findViewById(R.id.accessibility_guide_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickMgr.Companion.getInstance().onViewClick(v);
                PermissionGuideGenerator.generateGuideStratagy(PermissionAccessibilityGuide.this)
                        .generateButtonFunction(IPermissionGuideStrategy.ACCESSIBILITY, true);
                finish();
            }
        });
    }
}
