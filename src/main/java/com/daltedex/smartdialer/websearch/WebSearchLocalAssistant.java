/*
 * Passes web search code the account token that AccountUtil holds, unchanged.
 */
package com.daltedex.smartdialer.websearch;

import com.daltedex.dialer.base.account.AccountUtil;

public class WebSearchLocalAssistant {
    /**
     * The signed-in account's token.
     */
    public static String getAuthToken() {
        return AccountUtil.getAuthToken();
    }
}
