package com.daltedex.dialer.commercial;

import android.app.Application;

import java.util.List;

/**
 * What the commercial library needs from the app.
 */
public abstract class AbsCommercialWrapper {
    public abstract Application getApplication();

    /**
     * The ad spaces that still show ads to a VIP; never null.
     */
    public abstract List<Integer> getVIPTuList();

    /**
     * The control (experiment) value of key.
     */
    public abstract String getControlResult(String key);
}
