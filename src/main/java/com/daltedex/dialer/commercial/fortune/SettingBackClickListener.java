/*
 * Closes the fortune wheel settings screen when its back view is tapped. onClick wraps the tap in
 * a join point and a SettingBackClickClosure and passes them to ClickAspect. The screen's finish
 * is called only from onClick_aroundBody0, when the closure runs. The static join point part is
 * created once, in the class's static initializer.
 */
package com.daltedex.dialer.commercial.fortune;

import android.view.View;

import com.cloud.autotrack.tracer.aspect.ClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SettingBackClickListener implements View.OnClickListener {
    // Routes the click through the tracking aspect, which then runs onClick_aroundBody0.
    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);
        ClickAspect aspect = ClickAspect.aspectOf();
        // This order must match the casts in SettingBackClickClosure.run, or the cast
        // there fails.
        Object[] closureState = new Object[]{this, view, joinPoint};
        aspect.aspectViewOnClick((new SettingBackClickClosure(closureState)).linkClosureAndJoinPoint(69648));
    }

    final FortuneWheelSetting setting;

    SettingBackClickListener(FortuneWheelSetting setting) {
        this.setting = setting;
    }

    static final void onClick_aroundBody0(SettingBackClickListener listener, View view, JoinPoint joinPoint) {
        // Ends the FortuneWheelSetting screen that this listener was built with.
        listener.setting.finish();
    }

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("FortuneWheelSetting.java", SettingBackClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.dialer.commercial.fortune.FortuneWheelSetting$1", "android.view.View", "view", "", "void"), 39);
    }

    /**
     * Declared without an initializer after the static block, so it keeps what initJoinPoints
     * assigned; an initializer here would reset it.
     */
    private static JoinPoint.StaticPart joinPointStaticPart;
}
