/*
 * Part of the stand-in for the sign-in service's account API (see AccountUtil): told when an
 * account signs in or out.
 */
package com.daltedex.dialer.base.account;

import android.support.annotation.NonNull;

public interface IAccountListener {
    void onLoginSuccess(@NonNull String usrName);

    void onLogoutSuccess(boolean isAuto);
}
