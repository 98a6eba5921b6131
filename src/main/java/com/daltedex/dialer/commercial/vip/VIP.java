/*
 * Keeps VIP state in static fields and stores member info and price info as Gson JSON in
 * preferences under "VIPInfo" and "VIPPrice". loadVIP restores the in-memory state from
 * preferences, saveVIP updates memory and preferences together, and clearVIP resets both. isNeedAD
 * uses that state to decide whether ads for a tu should show: non-VIP users see all ads, VIP users
 * only those of tus registered through setVIPADTU.
 */
package com.daltedex.dialer.commercial.vip;

import android.text.TextUtils;

import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.dialer.commercial.EventBus.events.EventVip;
import com.daltedex.dialer.commercial.vip.model.VipInfoBean;
import com.daltedex.dialer.commercial.vip.model.VipPriceBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 配置VIP ，动态获取 是否万vip来选择是否需要广告
 * 提供接口  isNeedAD(tu) 外部调用 获取广告判断用
 */

public class VIP {
    /**
     * Tus whose ads still show to VIP users; duplicates may be added but do not change contains
     * results.
     */
    public static List<Integer> sVipTuList = new ArrayList<>();
    public static boolean sIsVip;

    /**
     * A null varargs array is ignored; otherwise every given tu is appended to the list.
     */
    public static void setVIPADTU( Integer...tus) {
        if (tus !=null) {
            for (Integer i : tus) {
                sVipTuList.add(i);
            }
        }
    }

    /**
     * Example: when not VIP, any tu returns true; when VIP with list [5], tu 5 returns true and tu
     * 7 returns false. The int is boxed, so contains compares by value.
     */
    public static boolean isNeedAD(int tu) {
        if (!sIsVip) {
            return true;
        }

        // 是vip  看 vip是否屏蔽此tu的广告
        if (sIsVip) {
            if (sVipTuList.contains(tu)) {
                return true;
            }
        }
        return false;
    }

    public static VipInfoBean.ResultBean sVipInfo ;

    public static void loadVIP() {
        // A missing or unparsable stored value yields null, which leaves the user non-VIP.
        sVipInfo = getVIP();

            if (sVipInfo == null) {
                sIsVip = false;
            } else {
                sIsVip = sVipInfo.getIs_vip() == EventVip.VIP_USER;
            }

    }

    /**
     * 这里可以做存储到sharedpreference
     */
    public static void saveVIP(VipInfoBean.ResultBean info) {
        if (info == null) {
            return;
        }
        try {
            sVipInfo = info;
            // VIP status is true only when is_vip equals EventVip.VIP_USER.
            sIsVip = info.getIs_vip() == EventVip.VIP_USER;
            String json = new Gson().toJson(info);
            VIPUtil.showLog("saveVIP : " + json);
            // If serialization throws, the catch drops it while the in-memory fields stay updated.
            PrefUtil.setKey("VIPInfo", json);
        } catch (Exception e) {
        }

    }

    public static void clearVIP() {
        sVipInfo = null;
        sIsVip = false;
        // An empty string makes getVIP treat the stored info as absent and return null.
        PrefUtil.setKey("VIPInfo", "");
    }

    public static VipInfoBean.ResultBean getVIP() {
        String json = PrefUtil.getKeyString("VIPInfo","");
        if (!TextUtils.isEmpty(json)) {
            try {
                // Malformed JSON is caught and treated the same as no stored info.
                return new Gson().fromJson(json,VipInfoBean.ResultBean.class);
            } catch (Exception e) {
            }
        }
        return null;
    }


    public static void saveVIPPrice(VipPriceBean.ResultBean info) {
        if (info == null) {
            return;
        }

        try {
            String json = new Gson().toJson(info);
            PrefUtil.setKey("VIPPrice", json);
        } catch (Exception e) {
        }
    }

    public static VipPriceBean.ResultBean getVIPPrice() {
        String json = PrefUtil.getKeyString("VIPPrice","");
        if (!TextUtils.isEmpty(json)) {
            try {
                return new Gson().fromJson(json,VipPriceBean.ResultBean.class);
            } catch (Exception e) {
            }
        }
        return null;
    }
}
