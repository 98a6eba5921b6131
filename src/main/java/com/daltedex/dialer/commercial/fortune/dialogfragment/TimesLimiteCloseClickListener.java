/*
 * Closes a TimesLimiteDialogFragment when its close view is clicked, with each click passing
 * through ClickAspect first. onClick packs the listener, view and join point into a
 * TimesLimiteCloseClickClosure, and when the aspect runs that closure, it calls
 * onClick_aroundBody0, which dismisses the dialog.
 */
package com.daltedex.dialer.commercial.fortune.dialogfragment;

import android.view.View;

import com.cloud.autotrack.tracer.aspect.ClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class TimesLimiteCloseClickListener implements View.OnClickListener {
    /**
     * Set to null here and then by the static block below; that block must stay after this
     * declaration, or this null would overwrite its value.
     */
    private static org.aspectj.lang.JoinPoint.StaticPart onClickJoinPoint = null;
    final TimesLimiteDialogFragment dialogFragment;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints()
    {
        Factory factory;
        onClickJoinPoint = (factory = new Factory("TimesLimiteDialogFragment.java",TimesLimiteCloseClickListener.class)).makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.dialer.commercial.fortune.dialogfragment.TimesLimiteDialogFragment$1", "android.view.View", "v", "", "void"), 74);
    }

    TimesLimiteCloseClickListener(TimesLimiteDialogFragment timesLimiteDialogFragment) {
        super();
        dialogFragment = timesLimiteDialogFragment;

    }


    static final void onClick_aroundBody0(TimesLimiteCloseClickListener listener, View view, JoinPoint joinpoint)
    {
        // Dismisses even after the host has saved its state, where a plain dismiss would throw.
        listener.dialogFragment.dismissAllowingStateLoss();
    }

    @Override
    public void onClick(View view)
    {
        JoinPoint joinpoint = Factory.makeJP(onClickJoinPoint, this, this, view);
        ClickAspect clickaspect = ClickAspect.aspectOf();
        Object state[] = {
                this, view, joinpoint
        };
        clickaspect.aspectViewOnClick((new TimesLimiteCloseClickClosure(state)).linkClosureAndJoinPoint(69648));
    }
}
