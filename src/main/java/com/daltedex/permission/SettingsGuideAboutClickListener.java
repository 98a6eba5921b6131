/*
 * Opens an in-app browser page about permissions from PermissionGuideActivityForSettings. The
 * click goes through ClickAspect via a SettingsGuideAboutClickClosure, whose run calls
 * onClickBody. The body builds an explicit intent naming the browser activity by class string and
 * fills in the URL and title from string resources plus two boolean extras. It then starts the
 * intent from the outer activity.
 */
package com.daltedex.permission;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import com.daltedex.base.tplog.TLog;

import org.aspectj.lang.JoinPoint;

class SettingsGuideAboutClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart clickJoinPoint;
    final PermissionGuideActivityForSettings outer;

    static void initJoinPoints() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("PermissionGuideActivityForSettings.java", SettingsGuideAboutClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.permission.PermissionGuideActivityForSettings$3", "android.view.View", "v", "", "void"), 231);
    }

    SettingsGuideAboutClickListener(PermissionGuideActivityForSettings outer) {
        this.outer = outer;
    }

    static final void onClickBody(SettingsGuideAboutClickListener listener, android.view.View v,
                                                  org.aspectj.lang.JoinPoint joinPoint) {
        Intent i = new Intent();

        // setClassName with a Context uses the outer activity's package together with this class
        // name. The name is a plain string, so the compiler does not check it; if nothing matches,
        // startActivity throws ActivityNotFoundException.
        i.setClassName(listener.outer, "com.daltedex.smartdialer.assist.BrowserActivity");
        // URL and title are read from the outer activity's resources at click time, not cached
        // when the listener is built.
        i.putExtra("target_forward_url", listener.outer.getString(R.string.about_permissions_url));
        i.putExtra("target_forward_title", listener.outer.getString(R.string.about_permissions_title));

        i.putExtra("extra_disable_quick_back", true);
        i.putExtra("extra_enable_refresh_page_title", true);
        try {
            listener.outer.startActivity(i);
        } catch (ActivityNotFoundException e) {
            // A missing target is only logged through TLog. The click then has no further effect
            // and the exception does not reach the aspect.
            TLog.printStackTrace(e);
        }
    }

    public void onClick(android.view.View v) {
        // The click tracker wraps the handler body
        org.aspectj.lang.JoinPoint linkClosureAndJoinPoint = org.aspectj.runtime.reflect.Factory.makeJP(clickJoinPoint, this, this, v);
        com.cloud.autotrack.tracer.aspect.ClickAspect aspectOf = com.cloud.autotrack.tracer.aspect.ClickAspect.aspectOf();
        org.aspectj.runtime.internal.AroundClosure pointCut = new SettingsGuideAboutClickClosure(new Object[]{this, v, linkClosureAndJoinPoint});
        aspectOf.aspectViewOnClick(pointCut.linkClosureAndJoinPoint(69648));
    }

    static {
        initJoinPoints();
    }

}
