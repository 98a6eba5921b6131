/*
 * Stand-in for the sign-in service's account API. No sign-in service exists in this app: a run
 * signs in with login(token, name) and out with logout(); the token and the user id are kept in
 * the app's prefs, and the registered listeners are told.
 */
package com.daltedex.dialer.base.account;

import android.text.TextUtils;

import com.daltedex.dialer.base.pref.PrefUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AccountUtil {
    private static final String KEY_TOKEN = "account_auth_token";
    private static final String KEY_USER_ID = "account_user_id";
    private static final List<IAccountListener> sListeners = new CopyOnWriteArrayList<>();

    /**
     * The signed-in account's token, or "" when nobody is signed in.
     */
    public static String getAuthToken() {
        return PrefUtil.getKeyString(KEY_TOKEN, "");
    }

    public static String getUserId() {
        return PrefUtil.getKeyString(KEY_USER_ID, "");
    }

    public static boolean isLogged() {
        return !TextUtils.isEmpty(getAuthToken());
    }

    public static void registerListener(IAccountListener listener) {
        sListeners.add(listener);
    }

    public static void login(String token, String userName) {
        PrefUtil.setKey(KEY_TOKEN, token);
        PrefUtil.setKey(KEY_USER_ID, userName);
        for (IAccountListener listener : sListeners) {
            listener.onLoginSuccess(userName);
        }
    }

    public static void logout() {
        PrefUtil.deleteKey(KEY_TOKEN);
        PrefUtil.deleteKey(KEY_USER_ID);
        for (IAccountListener listener : sListeners) {
            listener.onLogoutSuccess(false);
        }
    }
}
