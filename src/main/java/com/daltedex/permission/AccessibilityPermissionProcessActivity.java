/*
 * Hosts the accessibility permission flow. onCreate builds one row per requested permission and
 * wires the process and back buttons to listeners that call back into this activity and read or
 * write its package-private fields. The process listener sets mStartGuide before launching the
 * guide, and onResume turns that into hasFaildPermission when a permission is still off.
 * onBackPressed leaves normally only when the strategy reports every permission on; otherwise it
 * shows a warning dialog with give-up, close and accept listeners.
 */
package com.daltedex.permission;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.daltedex.dialer.base.ui.TDialog;
import com.daltedex.smartdialer.TPBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Walks the user through the accessibility permissions: the main button opens the guide; once
 * the guide has been tried and a permission is still off, the list's rows open each one by hand.
 * Leaving before all are on asks first.
 */
public class AccessibilityPermissionProcessActivity extends TPBaseActivity {
    public static final String TAG = "AccessibilityProcess";
    public static final String EXTRA_PERMISSIONS = "EXTRA_PERMISSIONS";

    List<String> mPermissionList;
    IPermissionGuideStrategy mStrategy;
    /**
     * Only ever set to true in this activity, so once set, the rows stay shown and the process
     * button stops relaunching the guide.
     */
    boolean hasFaildPermission;
    /**
     * Set by AccessibilityProcessClickListener just before it starts the guide activity.
     */
    boolean mStartGuide;
    private ViewGroup mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accessibility_permission_process);
        mStrategy = PermissionGuideGenerator.generateGuideStratagy(this);
        mPermissionList = getIntent().getStringArrayListExtra(EXTRA_PERMISSIONS);
        // A missing extra falls back to a single ACCESSIBILITY entry, so the list is never null
        // for the rows or for allPermissionEnable.
        if (mPermissionList == null) {
            mPermissionList = new ArrayList<>();
            mPermissionList.add(IPermissionGuideStrategy.ACCESSIBILITY);
        }
        mList = (ViewGroup) findViewById(R.id.accessibility_permission_list);
        for (String permission : mPermissionList) {
            mList.addView(new PermissionListItemView(this, permission, mStrategy));
        }
        findViewById(R.id.accessibility_process_button).setOnClickListener(new AccessibilityProcessClickListener(this));
        findViewById(R.id.accessibility_process_back).setOnClickListener(new AccessibilityBackClickListener(this));
    }

    /**
     * Back from the guide with a permission still off: the guide failed, and the rows show.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume mStartGuide is still false, so the rows stay GONE even if
        // permissions are off.
        if (mStartGuide && !mStrategy.allPermissionEnable(mPermissionList)) {
            hasFaildPermission = true;
        }
        mList.setVisibility(hasFaildPermission ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        if (mStrategy.allPermissionEnable(mPermissionList)) {
            super.onBackPressed();
            return;
        }
        TDialog dialog = new TDialog(this);
        dialog.setTitle(getString(R.string.accessibility_warning_title));
        dialog.setMessage(getString(R.string.accessibility_warning_message));
        dialog.setPositiveBtnText(getString(R.string.accessibility_warning_accept));
        dialog.setNegativeBtnText(getString(R.string.accessibility_warning_give_up));
        dialog.setOnNegativeBtnClickListener(new AccessibilityGiveUpClickListener(this, dialog));
        dialog.setOnCloseBtnClickListener(new AccessibilityDialogCloseClickListener(this, dialog));
        dialog.setOnPositiveBtnClickListener(new AccessibilityAcceptClickListener(this, dialog));
        dialog.show();
    }
}
