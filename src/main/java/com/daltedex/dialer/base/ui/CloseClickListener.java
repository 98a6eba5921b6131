/*
 * Dismisses a TDialog when its close view is clicked, but sends the click through ClickAspect's
 * around advice instead of acting directly. onClick packs the listener, the view and a fresh join
 * point into a closure. The aspect then runs, and the closure calls onClickBody, which does the
 * dismiss.
 */
package com.daltedex.dialer.base.ui;

import android.view.View;

import com.cloud.autotrack.tracer.aspect.ClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CloseClickListener implements View.OnClickListener {
    final TDialog dialog;
    CloseClickListener(TDialog dialog) {
        this.dialog = dialog;
    }
    /**
     * Built once in the static initializer. Every onClick passes it to Factory.makeJP, so it must
     * be set before the first click.
     */
    private static JoinPoint.StaticPart tjp = null;

    static {
        preClinit();
    }

    /**
     * Reached only through CloseClickClosure.run, after the aspect has seen the click.
     */
    static final void onClickBody(CloseClickListener listener, View view, JoinPoint point) {
        listener.dialog.dismiss();
    }

    // The click body runs through the click-tracking aspect.
    @Override
    public void onClick(View v) {
        JoinPoint point = Factory.makeJP(CloseClickListener.tjp, this, this, v);
        ClickAspect aspect = ClickAspect.aspectOf();
        Object[] state = new Object[] { this, v, point };
        aspect.aspectViewOnClick((new CloseClickClosure(state)).linkClosureAndJoinPoint(69648));
    }

    static private void preClinit() {
        Factory factory = new Factory("TDialog.java", CloseClickListener.class);
        CloseClickListener.tjp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.dialer.base.ui.TDialog$3", "android.view.View", "v", "", "void"), 67);
    }
}
