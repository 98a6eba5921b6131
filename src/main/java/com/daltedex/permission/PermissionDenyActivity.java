package com.daltedex.permission;

import android.content.DialogInterface;
import android.os.Bundle;

import com.daltedex.dialer.base.ui.TDialog;
import com.daltedex.smartdialer.TPBaseActivity;

/**
 * Tells the user that a permission was denied and offers to open its page again; the screen
 * closes with its dialog.
 */
public class PermissionDenyActivity extends TPBaseActivity {
    /**
     * The denied permission's bit in IPermissionGuideStrategy.statusMap.
     */
    public static final String EXTRA_PERMISSION_TYPE = "EXTRA_PERMISSION_TYPE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int type = getIntent().getIntExtra(EXTRA_PERMISSION_TYPE, 0);
        TDialog dialog = new TDialog(this);
        dialog.setTitle(getString(R.string.permission_deny_title));
        dialog.setMessage(getString(R.string.permission_deny_message));
        dialog.setPositiveBtnText(getString(R.string.permission_deny_open));
        dialog.setOnPositiveBtnClickListener(new PermissionDenyClickListener(this, type, dialog));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                finish();
            }
        });
        dialog.show();
    }
}
