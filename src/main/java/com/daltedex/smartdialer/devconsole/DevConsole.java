package com.daltedex.smartdialer.devconsole;

import com.daltedex.dialer.base.AppUtils;

public class DevConsole {
    /**
     * The developer tools exist only in a debug build; anywhere else this throws.
     */
    public static void checkDebugOnly() {
        if (!AppUtils.isDebug()) {
            throw new IllegalStateException("developer tools are for debug builds only");
        }
    }
}
