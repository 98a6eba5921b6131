/*
 * Holds the price answer; the price arrives as a string, not a number.
 */
package com.daltedex.dialer.commercial.vip.model;

/**
 * The server's VIP price.
 */
public class VipPriceBean {
    private int result_code;
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * Kept as text, so nothing here formats or rounds it.
         */
        private String price;

        public String getPrice() {
            return price;
        }
    }
}
