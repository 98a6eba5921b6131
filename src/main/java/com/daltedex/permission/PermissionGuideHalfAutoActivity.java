package com.daltedex.permission;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.cloud.autotrack.tracer.aspect.ClickMgr;
import com.daltedex.dialer.base.ui.TDialog;
import com.daltedex.permission.utils.PrefUtil;
import com.daltedex.smartdialer.TPBaseActivity;


/**
 * A half-automatic guide: each item opens its permission's page, and the items stay locked
 * until the user comes back. Activation happens in place, so after it the items stay open.
 */
public class PermissionGuideHalfAutoActivity extends TPBaseActivity {
    public static final String EXTRA_PERMISSIONS = PermissionGuideActivity.EXTRA_PERMISSIONS;

    IPermissionGuideStrategy mStrategy;
    boolean isItemCanClick = true;
    String clickedPermission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.permission_guide_half_auto);
        mStrategy = PermissionGuideGenerator.generateGuideStratagy(this);
        ViewGroup list = (ViewGroup) findViewById(R.id.permission_buttons);
        HalfAutoItemClickListener itemListener = new HalfAutoItemClickListener(this);
        for (String permission : PermissionGuideActivity.permissionsOf(getIntent())) {
            PermissionGuideActivity.addButton(list, permission, itemListener);
        }
        findViewById(R.id.permission_guide_exit).setOnClickListener(new HalfAutoExitClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        isItemCanClick = true;
    }

    /**
     * Opens the item's permission; activation is done in place.
     */
    void doClickView(View view) {
        clickedPermission = (String) view.getTag();
        isItemCanClick = false;
        if (IPermissionGuideStrategy.ACTIVATION.equals(clickedPermission)) {
            PrefUtil.setKey("done_setted_" + clickedPermission, true);
        } else {
            mStrategy.generateButtonFunction(clickedPermission, false);
        }
    }

    /**
     * Asks whether to leave the guide.
     */
    void confirmExit() {
        final TDialog dialog = new TDialog(this);
        dialog.setTitle(getString(R.string.permission_exit_title));
        dialog.setMessage(getString(R.string.permission_exit_message));
        dialog.setPositiveBtnText(getString(R.string.permission_exit_quit));
        dialog.setNegativeBtnText(getString(R.string.permission_exit_stay));
        dialog.setOnPositiveBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickMgr.Companion.getInstance().onViewClick(v);
                dialog.dismiss();
                finish();
            }
        });
        dialog.setOnNegativeBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickMgr.Companion.getInstance().onViewClick(v);
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
