/*
 * Gives code that has no Context of its own the application context from TPApplication.
 */
package com.daltedex.smartdialer.model;

import android.content.Context;

import com.daltedex.smartdialer.TPApplication;

public class ModelManager {
    /**
     * The application context.
     */
    public static Context getContext() {
        return TPApplication.getAppContext();
    }
}
