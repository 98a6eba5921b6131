/*
 * Default listener that TDialog puts on its negative button. onClick wraps the click in a join
 * point and a NegativeClickClosure and passes them to ClickAspect. onClickBody has no statements,
 * so the click does nothing more until TDialog.setOnNegativeBtnClickListener replaces this
 * listener.
 */
package com.daltedex.dialer.base.ui;

import android.view.View;

import com.cloud.autotrack.tracer.aspect.ClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NegativeClickListener implements View.OnClickListener {
    final TDialog dialog;

    NegativeClickListener(TDialog dialog) {
        this.dialog = dialog;
    }
    /**
     * This null initializer comes before the static block in the text, so it runs first and
     * preClinit's value stays; moving the block above it would leave tjp null.
     */
    private static JoinPoint.StaticPart tjp = null;

    static {
        preClinit();
    }

    // The click body runs through the click-tracking aspect.
    @Override
    public void onClick(View view) {
        JoinPoint point = Factory.makeJP(NegativeClickListener.tjp, this, this, view);
        ClickAspect aspect = ClickAspect.aspectOf();
        Object[] state = new Object[] { this, view, point };
        aspect.aspectViewOnClick((new NegativeClickClosure(state)).linkClosureAndJoinPoint(69648));
    }

    static private void preClinit() {
        Factory factory = new Factory("TDialog.java", NegativeClickListener.class);
        NegativeClickListener.tjp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.dialer.base.ui.TDialog$2", "android.view.View", "v", "", "void"), 60);
    }

    static final void onClickBody(NegativeClickListener listener, View view, JoinPoint point) {
    }
}
