/*
 * Holds the VIP answer's code and result, read through getters only; nothing here sets the fields.
 */
package com.daltedex.dialer.commercial.vip.model;

/**
 * The server's answer about the user's VIP state.
 */
public class VipInfoBean {
    private int result_code;
    private ResultBean result;

    public int getResult_code() {
        return result_code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * VIPUtil passes this int on in EventVip as it is.
         */
        private int is_vip;
        private long expire_time;

        public int getIs_vip() {
            return is_vip;
        }

        public long getExpire_time() {
            return expire_time;
        }
    }
}
