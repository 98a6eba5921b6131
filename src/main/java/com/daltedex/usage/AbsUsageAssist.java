package com.daltedex.usage;

/**
 * What UsageRecorder needs from the app.
 */
public abstract class AbsUsageAssist {
    /**
     * The endpoint that kept records are posted to.
     */
    public abstract String getUsageUrl();
}
