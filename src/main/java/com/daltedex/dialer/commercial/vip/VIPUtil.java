/*
 * Asks the VIP endpoint through a Retrofit service with the account token and handles the answer
 * with Rx callbacks. A good answer is stored and then broadcast on CsBus. showLog sends messages
 * to TLog under this class's tag.
 */
package com.daltedex.dialer.commercial.vip;

import com.daltedex.base.tplog.TLog;
import com.daltedex.dialer.base.account.AccountUtil;
import com.daltedex.dialer.base.baseutil.net.NetHandler;
import com.daltedex.dialer.commercial.EventBus.CsBus;
import com.daltedex.dialer.commercial.EventBus.events.EventVip;
import com.daltedex.dialer.commercial.vip.model.VipInfoBean;

import java.util.concurrent.TimeUnit;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Fetches the signed-in user's VIP state from the server.
 */
public class VIPUtil {
    private static final String TAG = "VIPUtil";
    /**
     * The result_code an answer must carry before it is accepted.
     */
    private static final int SUCCESS = 2000;

    interface VipService {
        @GET("/yellowpage_v3/matrix_vip/user_info")
        Observable<VipInfoBean> getVipInfo(@Query("_token") String token);
    }

    public static void showLog(String message) {
        TLog.i(TAG, message);
    }

    /**
     * After delayMillis, asks for the VIP state; a successful answer is kept (VIP.saveVIP) and
     * posted as an EventVip. A failed one changes nothing.
     */
    public static void fetchVIPInfo(long delayMillis) {
        // getAuthToken is evaluated now, while the request is built, so the delayed request sends
        // the token as it was at this call.
        NetHandler.createService(VipService.class)
                .getVipInfo(AccountUtil.getAuthToken())
                .delaySubscription(delayMillis, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<VipInfoBean>() {
                    @Override
                    public void call(VipInfoBean bean) {
                        // All three must hold: a body, code 2000 and a result. A 2000 answer with
                        // no result is dropped without a log.
                        if (bean != null && bean.getResult_code() == SUCCESS && bean.getResult() != null) {
                            VIP.saveVIP(bean.getResult());
                            // EventVip gets only the is_vip value; expire_time goes only to
                            // saveVIP.
                            CsBus.getIns().post(new EventVip(bean.getResult().getIs_vip()));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network and parsing errors end here: they are logged, and no retry or
                        // event follows.
                        showLog("fetchVIPInfo failed: " + throwable);
                    }
                });
    }
}
