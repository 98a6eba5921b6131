package com.daltedex.permission;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.daltedex.dialer.base.ui.TDialog;
import com.daltedex.smartdialer.TPBaseActivity;


/**
 * A permission guide that sends the user to the system settings, one button per permission. A
 * page that cannot be opened is reported and, two seconds later, explained in a dialog.
 */
public class PermissionGuideActivityForSettings extends TPBaseActivity {
    public static final String EXTRA_PERMISSIONS = PermissionGuideActivity.EXTRA_PERMISSIONS;

    IPermissionGuideStrategy mPermissionGuideStrategy;
    final Handler mH = new Handler(Looper.getMainLooper());
    boolean mTraceStartActivity;
    boolean mSuccess;
    String mExceptionMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.permission_guide_for_settings);
        mPermissionGuideStrategy = PermissionGuideGenerator.generateGuideStratagy(this);
        ViewGroup list = (ViewGroup) findViewById(R.id.permission_buttons);
        for (String permission : PermissionGuideActivity.permissionsOf(getIntent())) {
            PermissionGuideActivity.addButton(list, permission, new SettingsGuideButtonClickListener(this, permission));
        }
        findViewById(R.id.permission_guide_close).setOnClickListener(new SettingsGuideCloseClickListener(this));
        findViewById(R.id.permission_guide_about).setOnClickListener(new SettingsGuideAboutClickListener(this));
    }

    /**
     * While mTraceStartActivity is set, a start that fails is caught: mSuccess turns false and
     * mExceptionMsg says why.
     */
    @Override
    public void startActivity(Intent intent, Bundle options) {
        if (!mTraceStartActivity) {
            super.startActivity(intent, options);
            return;
        }
        try {
            super.startActivity(intent, options);
        } catch (RuntimeException e) {
            mSuccess = false;
            mExceptionMsg = e.toString();
        }
    }

    /**
     * Tells the user to open the permission by hand.
     */
    void showStartFailedDialog(String permission) {
        TDialog dialog = new TDialog(this);
        dialog.setTitle(getString(R.string.permission_start_failed_title));
        dialog.setMessage(getString(R.string.permission_start_failed_message,
                getString(PermissionGuideActivity.titleOf(this, permission))));
        dialog.setPositiveBtnText(getString(R.string.anim_step_ok));
        dialog.setOnPositiveBtnClickListener(new SettingsGuideDismissClickListener(dialog));
        dialog.show();
    }
}
