/*
 * Stores the app-supplied commercial wrapper and sets up VIP state from it. load must be called
 * with a non-null wrapper for any setup to happen; it restores saved VIP data and registers the
 * wrapper's VIP tu ids. It then ties VIP state to the account: it fetches VIP info on login and on
 * pull events, and clears it and broadcasts a non-VIP event on logout. Each call to load registers
 * a new account listener and a new event subscription.
 */
package com.daltedex.dialer.commercial;

import android.support.annotation.NonNull;

import com.daltedex.dialer.base.account.AccountUtil;
import com.daltedex.dialer.base.account.IAccountListener;
import com.daltedex.dialer.commercial.EventBus.CsBus;
import com.daltedex.dialer.commercial.EventBus.EventCallBack;
import com.daltedex.dialer.commercial.EventBus.HandleBusUtil;
import com.daltedex.dialer.commercial.EventBus.events.EventPullVip;
import com.daltedex.dialer.commercial.EventBus.events.EventVip;
import com.daltedex.dialer.commercial.vip.VIP;
import com.daltedex.dialer.commercial.vip.VIPUtil;

import java.util.List;

public class CommercialManager {
    private static String TAG = "CommercialManager";

    /**
     * Set only by load; init returns early while it is null.
     */
    public static AbsCommercialWrapper CommercialWrapper;

    public static void load(AbsCommercialWrapper commercialWrapper) {
        CommercialWrapper = commercialWrapper;
        init();
    }

    private static void init() {
        if (CommercialWrapper == null) {
            return;
        }
        VIP.loadVIP();
        // getVIPTuList must not return null, because size() is called on it directly.
        List<Integer> tuList = CommercialWrapper.getVIPTuList();
        if (tuList.size() > 0) {
            for (int tu : tuList) {
                VIP.setVIPADTU(tu);
            }
        }
        AccountUtil.registerListener(new IAccountListener() {
            @Override
            public void onLoginSuccess(@NonNull String usrName) {
                VIPUtil.showLog("onLoginSuccess");
                VIPUtil.fetchVIPInfo(0L);
            }

            @Override
            public void onLogoutSuccess(boolean isAuto) {
                VIPUtil.showLog("onLogoutSuccess");
                // Clears stored VIP first, then posts NOT_VIP_USER so bus subscribers drop
                // VIP-only behaviour.
                VIP.clearVIP();
                CsBus.getIns().post(new EventVip(EventVip.NOT_VIP_USER));
            }
        });
        HandleBusUtil.toObervable(EventPullVip.class, new EventCallBack<EventPullVip>() {
            @Override
            public void onEventCallBack(EventPullVip obj) {
                // Pull requests pass 1000L, unlike the 0L used on login and at startup.
                VIPUtil.fetchVIPInfo(1000L);
            }
        });
        // Brings the initial VIP state in line with the current login, since the listener above
        // only reacts to later changes.
        if(AccountUtil.isLogged()){
            VIPUtil.fetchVIPInfo(0L);
        }else{
            VIP.clearVIP();
        }
    }
}
