/*
 * Opens a browser screen with the permissions explanation page when the guide's link is clicked.
 * onClick sends the click through ClickAspect's advice, using a closure that holds the listener,
 * the View and the JoinPoint. When the advice proceeds, onClickBody builds an explicit Intent by
 * class name, fills in the page URL and title from string resources plus two boolean flags, and
 * starts it.
 */
package com.daltedex.permission;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import com.cloud.autotrack.tracer.aspect.ClickAspect;
import com.daltedex.base.tplog.TLog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PermissionGuideBrowserClickListener implements View.OnClickListener {

    final PermissionGuideActivity activity;
    private static JoinPoint.StaticPart joinPoint = null;

    static {
        PermissionGuideBrowserClickListener.initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("PermissionGuideActivity.java", PermissionGuideBrowserClickListener.class);
        joinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.daltedex.permission.PermissionGuideActivity$2", "android.view.View", "v", "", "void"), 434);
    }

    PermissionGuideBrowserClickListener(final PermissionGuideActivity activity) {
        this.activity = activity;
    }

    static final void onClickBody(PermissionGuideBrowserClickListener __cp, final View v, final JoinPoint jp) {

        Intent intent = new Intent();
        // The target is named by a string, so nothing checks it at build time. If no such activity
        // is declared, startActivity throws ActivityNotFoundException.
        intent.setClassName(__cp.activity, "com.daltedex.smartdialer.assist.BrowserActivity");
        intent.putExtra("target_forward_url", __cp.activity.getString(R.string.about_permissions_url));
        intent.putExtra("target_forward_title", __cp.activity.getString(R.string.about_permissions_title));
        // These extra keys are plain strings, and the receiving activity must read them under
        // exactly the same names.
        intent.putExtra("extra_disable_quick_back", true);
        intent.putExtra("extra_enable_refresh_page_title", true);
        try {
            __cp.activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            TLog.printStackTrace(e);
        }


    }


    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(PermissionGuideBrowserClickListener.joinPoint, this, this, v);
        ClickAspect aspect = ClickAspect.aspectOf();
        PermissionGuideBrowserClickClosure permissionGuideBrowserClickClosure = new PermissionGuideBrowserClickClosure(new Object[]{this, v, joinPoint});
        ProceedingJoinPoint adjp = permissionGuideBrowserClickClosure.linkClosureAndJoinPoint(69648);
        aspect.aspectViewOnClick(adjp);
    }

}
