/*
 * Handles clicks on the per-permission buttons of the permission guide; onClick routes each click
 * through ClickAspect's click advice. When the advice proceeds, onClickBody takes the permission
 * name from the button's tag and records stats. It then picks either the strategy's button action
 * or a permission-specific guide, by ROM and by installed security app. Finally it updates the
 * activity's shared progress (the mCurrentState bitmask, the clicked list, and the selected and
 * enabled indexes) and may finish the activity.
 */
package com.daltedex.permission;

import android.text.TextUtils;
import android.view.View;

import com.cloud.autotrack.tracer.aspect.ClickAspect;
import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.permission.utils.OSUtil;
import com.daltedex.permission.utils.PackageUtil;
import com.daltedex.permission.utils.PrefUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PermissionGuideButtonClickListener implements View.OnClickListener {

    final PermissionGuideActivity activity;
    private static JoinPoint.StaticPart joinPoint = null;

    static {
        PermissionGuideButtonClickListener.initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("PermissionGuideActivity.java", PermissionGuideButtonClickListener.class);
        joinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.daltedex.permission.PermissionGuideActivity$3", "android.view.View", "v", "", "void"), 471);
    }

    PermissionGuideButtonClickListener(final PermissionGuideActivity activity) {
        this.activity = activity;
    }

    static final void onClickBody(PermissionGuideButtonClickListener __cp, final View v, final JoinPoint jp) {

        // The button's tag must hold a permission name String; any other type throws
        // ClassCastException here.
        String permission = (String) v.getTag();
        if (!TextUtils.isEmpty(__cp.activity.mStatClickSinglePermValue)) {
            StatRecorder.recordEvent("path_permission", __cp.activity.mStatClickSinglePermValue);
        }

        // The strategy handles the button on the listed MIUI versions and devices, or when one of
        // the listed vendor security packages is installed. On other devices the activity opens a
        // guide for this permission.
        if (OSUtil.isMiuiV6() || OSUtil.isMiuiV7() || OSUtil.isMiuiV5()
                || OSUtil.isMiuiV8() || OSUtil.isMiuiV9() || OSUtil.isNubioNx569H()
                || OSUtil.isJianGuoPro2s() || OSUtil.isMiuiV10()
                || PackageUtil.isPackageInstalled("com.huawei.systemmanager")
                || PackageUtil.isPackageInstalled(PackageUtil.OPPO_2_0_PERMISSION_SETTING_PACKAGE_NAMES)
                || PackageUtil.isPackageInstalled(PackageUtil.OPPO_PERMISSION_SETTING_PACKAGE_NAMES)
                || PackageUtil.isPackageInstalled(PackageUtil.OPPO_COLOROS_PERMISSION_SETTING_PACKAGE_NAMES)
                || PackageUtil.isPackageInstalled("com.meizu.safe")
                || PackageUtil.isPackageInstalled("com.iqoo.secure")
                || PackageUtil.isPackageInstalled(PackageUtil.SAMSUNG_PERMISSION_SETTINGS_PACKAGE_NAMES)) {
            __cp.activity.mPermissionGuideStrategy.generateButtonFunction(permission, false);
        } else {
            __cp.activity.launchSpecificPermissionGuide(permission);
        }

        // Each click ORs this permission's bit into mCurrentState, so clicking the same button
        // again leaves the mask unchanged.
        __cp.activity.mCurrentState |= IPermissionGuideStrategy.statusMap.get(permission);

        // index is -1 when the permission is not in mPermissions, and that -1 is still recorded.
        int index = __cp.activity.mPermissions.indexOf(permission);

        StatRecorder.record("path_permission", "permission_guide_click_index", index);

        if (PrefUtil.getKeyBoolean("permissionlist_guide_first_show", true)) {
            __cp.activity.mClickedButtion.add(__cp.activity.mPermissions.get(index));
        }

        // Progress only moves forward. With 4 buttons, clicking index 2 after index 1 sets
        // mSelectedIndex to 2 and mEnabledIndex to 3. Clicking index 3 sets mSelectedIndex to 3
        // but leaves mEnabledIndex unchanged, since there is no next button.
        if (index > __cp.activity.mSelectedIndex) {
            __cp.activity.mSelectedIndex = index;
            if (index < __cp.activity.buttons.size() - 1) {
                __cp.activity.mEnabledIndex = index + 1;
            }
        }

        // The activity closes only when mCurrentState equals mFinishState and mFinishState is
        // exactly 8. Any other finish state keeps the activity open, even when all its bits are
        // set.
        if (__cp.activity.mCurrentState == __cp.activity.mFinishState && 8 == __cp.activity.mFinishState) {
            __cp.activity.finish();
        }

    }


    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(PermissionGuideButtonClickListener.joinPoint, this, this, v);
        ClickAspect aspect = ClickAspect.aspectOf();
        PermissionGuideButtonClickClosure permissionGuideButtonClickClosure = new PermissionGuideButtonClickClosure(new Object[]{this, v, joinPoint});
        ProceedingJoinPoint adjp = permissionGuideButtonClickClosure.linkClosureAndJoinPoint(69648);
        aspect.aspectViewOnClick(adjp);
    }

}
