package com.daltedex.permission;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltedex.dialer.base.ui.TDialog;
import com.daltedex.smartdialer.TPBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The permission guide: one button per permission, each opening that permission's system page,
 * enabled one after another. The screen closes by itself once its permissions are all opened
 * (see PermissionGuideButtonClickListener) or through its exit button.
 */
public class PermissionGuideActivity extends TPBaseActivity {
    public static final String EXTRA_PERMISSIONS = "EXTRA_PERMISSIONS";
    public static final String EXTRA_STAT_CLICK_SINGLE_PERM = "EXTRA_STAT_CLICK_SINGLE_PERM";

    List<String> mPermissions;
    List<TextView> buttons = new ArrayList<>();
    List<String> mClickedButtion = new ArrayList<>();
    IPermissionGuideStrategy mPermissionGuideStrategy;
    int mCurrentState;
    int mFinishState;
    int mSelectedIndex;
    int mEnabledIndex = 1;
    String mStatClickSinglePermValue;

    /**
     * Opens the guide on the given permissions (names from IPermissionGuideStrategy.statusMap).
     */
    public static void start(Context context, ArrayList<String> permissions) {
        Intent intent = new Intent(context, PermissionGuideActivity.class);
        intent.putStringArrayListExtra(EXTRA_PERMISSIONS, permissions);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.permission_guide_layout);
        mPermissionGuideStrategy = PermissionGuideGenerator.generateGuideStratagy(this);
        mPermissions = permissionsOf(getIntent());
        mStatClickSinglePermValue = getIntent().getStringExtra(EXTRA_STAT_CLICK_SINGLE_PERM);

        ViewGroup list = (ViewGroup) findViewById(R.id.permission_buttons);
        PermissionGuideButtonClickListener listener = new PermissionGuideButtonClickListener(this);
        for (String permission : mPermissions) {
            mFinishState |= IPermissionGuideStrategy.statusMap.get(permission);
            buttons.add(addButton(list, permission, listener));
        }
        findViewById(R.id.permission_guide_exit).setOnClickListener(new PermissionGuideExitClickListener(this));
        findViewById(R.id.permission_guide_about).setOnClickListener(new PermissionGuideBrowserClickListener(this));
    }

    /**
     * The permissions that the intent names, or all of them.
     */
    static List<String> permissionsOf(Intent intent) {
        List<String> permissions = intent.getStringArrayListExtra(EXTRA_PERMISSIONS);
        return permissions != null ? permissions : new ArrayList<>(IPermissionGuideStrategy.statusMap.keySet());
    }

    /**
     * The string resource that names a permission; it has the permission's own name.
     */
    static int titleOf(Context context, String permission) {
        return context.getResources().getIdentifier(permission, "string", context.getPackageName());
    }

    /**
     * Adds to list a button that shows the permission's name and holds the permission as its tag.
     */
    static TextView addButton(ViewGroup list, String permission, View.OnClickListener listener) {
        TextView button = (TextView) LayoutInflater.from(list.getContext()).inflate(R.layout.permission_guide_button, list, false);
        button.setText(titleOf(list.getContext(), permission));
        button.setTag(permission);
        button.setOnClickListener(listener);
        list.addView(button);
        return button;
    }

    /**
     * Buttons up to mEnabledIndex can be pressed; the one at mSelectedIndex is marked.
     */
    @Override
    protected void onResume() {
        super.onResume();
        for (int i = 0; i < buttons.size(); i++) {
            buttons.get(i).setEnabled(i <= mEnabledIndex);
            buttons.get(i).setSelected(i == mSelectedIndex);
        }
    }

    /**
     * Opens the permission's page with the animated help where there is one.
     */
    void launchSpecificPermissionGuide(String permission) {
        mPermissionGuideStrategy.generateButtonFunction(permission, true);
    }

    /**
     * Asks whether to leave the guide.
     */
    void confirmExit() {
        TDialog dialog = new TDialog(this);
        dialog.setTitle(getString(R.string.permission_exit_title));
        dialog.setMessage(getString(R.string.permission_exit_message));
        dialog.setPositiveBtnText(getString(R.string.permission_exit_quit));
        dialog.setNegativeBtnText(getString(R.string.permission_exit_stay));
        dialog.setOnPositiveBtnClickListener(new PermissionGuideQuitClickListener(this, dialog));
        dialog.setOnNegativeBtnClickListener(new PermissionGuideDismissClickListener(this, dialog));
        dialog.show();
    }
}
