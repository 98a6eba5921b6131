package com.daltedex.dialer.commercial.fortune.dialogfragment;

import android.view.View;

import com.cloud.autotrack.tracer.aspect.ClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Listener for the close button. It keeps the fragment so the static click body can dismiss it.
 */
class TimesLimiteDialogFragment$1 implements View.OnClickListener {
    private static org.aspectj.lang.JoinPoint.StaticPart onClickJoinPoint = null;
    final TimesLimiteDialogFragment dialogFragment;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints()
    {
        Factory factory;
        onClickJoinPoint = (factory = new Factory("TimesLimiteDialogFragment.java",TimesLimiteDialogFragment$1.class)).makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.dialer.commercial.fortune.dialogfragment.TimesLimiteDialogFragment$1", "android.view.View", "v", "", "void"), 74);
    }

    TimesLimiteDialogFragment$1(TimesLimiteDialogFragment timesLimiteDialogFragment) {
        super();
        dialogFragment = timesLimiteDialogFragment;

    }


    static final void onClick_aroundBody0(TimesLimiteDialogFragment$1 timeslimitedialogfragment1, View view, JoinPoint joinpoint)
    {
        // dismissAllowingStateLoss does not throw if the state has already been saved.
        timeslimitedialogfragment1.dialogFragment.dismissAllowingStateLoss();
    }

    @Override
    public void onClick(View view)
    {
        // Clicks pass through ClickAspect, which reaches onClick_aroundBody0 through the closure.
        JoinPoint joinpoint = Factory.makeJP(onClickJoinPoint, this, this, view);
        ClickAspect clickaspect = ClickAspect.aspectOf();
        // The order must match the casts in the closure's run method.
        Object aobj[] = {
                this, view, joinpoint
        };
        clickaspect.aspectViewOnClick((new TimesLimiteDialogFragment$1$AjcClosure1(aobj)).linkClosureAndJoinPoint(69648));
    }
}
