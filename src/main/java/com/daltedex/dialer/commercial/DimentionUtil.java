package com.daltedex.dialer.commercial;

import com.daltedex.dialer.base.baseutil.BaseUtil;

public class DimentionUtil {
    /**
     * Density-independent pixels to pixels on this screen, rounded.
     */
    public static int dp2px(int dp) {
        return (int) (dp * BaseUtil.getAppContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
