/*
 * Handles clicks on the outer permission screen by routing each one through ClickAspect's click
 * advice. onClick builds a JoinPoint from a static part prepared once when the class loads, packs
 * it with the listener and View into a closure, and passes the linked ProceedingJoinPoint to the
 * aspect. The click work itself is in onClickBody, which finishes the activity when the root
 * layout or the setup button is clicked.
 */
package com.daltedex.permission;

import android.view.View;

import com.cloud.autotrack.tracer.aspect.ClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class OuterPermissionActivityClickListener implements View.OnClickListener {

    final OuterPermissionActivity activity;
    /**
     * Static description of the onClick execution. The static initializer sets it once, and every
     * instance shares it.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    static {
        OuterPermissionActivityClickListener.initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("OuterPermissionActivity.java", OuterPermissionActivityClickListener.class);
        joinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.daltedex.permission.OuterPermissionActivity$1", "android.view.View", "v", "", "void"), 157);
    }

    OuterPermissionActivityClickListener(final OuterPermissionActivity activity) {
        this.activity = activity;
    }

    static final void onClickBody(OuterPermissionActivityClickListener __cp, final View v, final JoinPoint jp) {

        final int id = v.getId();

        // A click on any other view id leaves the activity open.
        if (id == R.id.permission_layout_root || id == R.id.btn_setup) {
            __cp.activity.finish();
        }
    }


    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(OuterPermissionActivityClickListener.joinPoint, this, this, v);
        ClickAspect aspect = ClickAspect.aspectOf();
        OuterPermissionActivityClickClosure outerPermissionActivityClickClosure = new OuterPermissionActivityClickClosure(new Object[]{this, v, joinPoint});
        ProceedingJoinPoint adjp = outerPermissionActivityClickClosure.linkClosureAndJoinPoint(69648);
        aspect.aspectViewOnClick(adjp);
    }

}
