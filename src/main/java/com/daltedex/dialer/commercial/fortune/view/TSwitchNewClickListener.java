/*
 * Toggles a TSwitchNew on each click, but routes the click through ClickAspect first. onClick
 * builds a join point from a static part prepared once at class load. It packs the listener, view
 * and join point into an OnClickClosure and hands that closure to the aspect, which reaches
 * onClickBody through it.
 */
package com.daltedex.dialer.commercial.fortune.view;

import android.view.View;

import com.cloud.autotrack.tracer.aspect.ClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class TSwitchNewClickListener
    implements android.view.View.OnClickListener
{

    final TSwitchNew switchNew;

    TSwitchNewClickListener(TSwitchNew tswitchnew)
    {
        switchNew = tswitchnew;
    }

    private static void initJoinPoints()
    {
        Factory factory = new Factory("TSwitchNew.java", TSwitchNewClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.dialer.commercial.fortune.view.TSwitchNew$1", "android.view.View", "v", "", "void"), 26);
    }

    static final void onClickBody(TSwitchNewClickListener listener, View view, JoinPoint joinpoint)
    {
        listener.switchNew.toggle();
    }

    public void onClick(View view)
    {
        JoinPoint joinpoint = Factory.makeJP(joinPoint, this, this, view);
        ClickAspect aspect = ClickAspect.aspectOf();
        Object state[] = {
            this, view, joinpoint
        };
        aspect.aspectViewOnClick(new OnClickClosure(state).linkClosureAndJoinPoint(0x11010));
    }

    /**
     * Static initializers run in textual order, so this null assignment happens before the static
     * block below, and initJoinPoints then sets the real value.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    static 
    {
        initJoinPoints();
    }
}
