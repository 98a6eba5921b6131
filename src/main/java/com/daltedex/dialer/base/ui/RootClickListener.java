/*
 * Makes a tap on TDialog's backdrop behave like the back key. onClick hands the click to
 * ClickAspect as a join point linked to a RootClickClosure. When that closure runs, onClickBody
 * calls the dialog's onBackPressed. The static join point part is set once, while the class
 * initializes.
 */
package com.daltedex.dialer.base.ui;

import android.view.View;

import com.cloud.autotrack.tracer.aspect.ClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class RootClickListener implements View.OnClickListener {
    final TDialog dialog;
    RootClickListener(TDialog dialog) {
        this.dialog = dialog;
    }
    /**
     * Assigned null before the static block runs, because its declaration comes first; preClinit
     * then sets the real value.
     */
    private static JoinPoint.StaticPart tjp = null;

    static {
        preClinit();
    }

    /**
     * Reached only through RootClickClosure.run, after the aspect has seen the click.
     */
    static final void onClickBody(RootClickListener listener, View view, JoinPoint point) {
        // Dialog.onBackPressed cancels the dialog only when the dialog is cancelable, so a
        // non-cancelable TDialog stays open.
        listener.dialog.onBackPressed();
    }

    // The click body runs through the click-tracking aspect.
    @Override
    public void onClick(View v) {
        JoinPoint point = Factory.makeJP(RootClickListener.tjp, this, this, v);
        ClickAspect aspect = ClickAspect.aspectOf();
        Object[] state = new Object[] { this, v, point };
        aspect.aspectViewOnClick((new RootClickClosure(state)).linkClosureAndJoinPoint(69648));
    }

    static private void preClinit() {
        Factory factory = new Factory("TDialog.java", RootClickListener.class);
        RootClickListener.tjp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.dialer.base.ui.TDialog$4", "android.view.View", "v", "", "void"), 98);
    }
}
