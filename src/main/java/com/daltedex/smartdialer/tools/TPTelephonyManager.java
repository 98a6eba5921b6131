/*
 * Wraps the system TelephonyManager in a singleton built by an AsyncLoader, with dual-SIM slot
 * constants and per-slot test overrides read from preferences. getInstance creates the loader on
 * the main thread when it is missing, then caches the loader's result in sInst; reset replaces
 * that instance directly. Country lookups check the fake-network preference for the slot and
 * otherwise return "CN". The line number, default slot, packed info and SIM name methods return
 * fixed values, and the device id comes from the system service.
 */
package com.daltedex.smartdialer.tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.daltedex.base.tplog.TLog;
import com.daltedex.dialer.base.baseutil.thread.AsyncLoader;
import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.smartdialer.model.ModelManager;

import java.util.concurrent.Callable;

public class TPTelephonyManager {
    /**
     * SLOT_BOTH (3) equals SLOT_ONE | SLOT_TWO (1 | 2), so the codes work as bit flags.
     */
    public static final int SLOT_NONE = 0;
    public static final int SLOT_ONE = 1;
    public static final int SLOT_TWO = 2;
    public static final int SLOT_BOTH = 3;

    public static final String CDMA_FIRST_SLOT = "C1";
    public static final String GSM_FIRST_SLOT = "G1";
    public static final String CDMA_SECONDS_SLOT = "C2";
    public static final String GSM_SECONDS_SLOT = "G2";
    public static final String CDMA_ONLY_SLOT = "C";
    public static final String GSM_ONLY_SLOT = "G";

    /**
     * Set by init. getInstance reads from it only while sInst is still null.
     */
    private static AsyncLoader<TPTelephonyManager> sLoader;

    private static volatile TPTelephonyManager sInst;

    public static void reset() {
        sInst = new TPTelephonyManager();
    }

    public static void init() {
        // The callable runs the constructor, which queries system services and preferences; the
        // completion runnable does nothing.
        sLoader = new AsyncLoader<>(new Callable<TPTelephonyManager>() {
            @Override
            public TPTelephonyManager call() throws Exception {
                return new TPTelephonyManager();
            }
        }, new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public static TPTelephonyManager getInstance() {
        // The loader is created here only on the main thread, so a first call from another thread
        // needs init to have run already.
        if (sLoader == null && Thread.currentThread() == Looper.getMainLooper().getThread()) {
            init();
        }
        if (sInst == null) {
            // The loader supplies the instance only on the first call; later calls return the
            // cached sInst, which reset can replace without going through the loader.
            sInst = sLoader.get();
        }
        return sInst;
    }

    private TelephonyManager mTM;

    private static String sSimCard1Name = null;
    private static String sSimCard2Name = null;

    private boolean isHtcSpecial = false;


    private TPTelephonyManager() {
        mTM = (TelephonyManager) ModelManager.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        initSimMode();
        // isHtcSpecial becomes true only when the manufacturer matches and the vendor telephony
        // service also exists.
        if (Build.MANUFACTURER.equalsIgnoreCase("htc")) {
            Object object = ModelManager.getContext().getSystemService("htctelephony");
            if (object != null) {
                isHtcSpecial = true;
            }
        }
        syncInternalState();
    }

    /**
     * Slot 2 reads the "_2" key, and every other slot value, including 0 and 3, falls back to the
     * first slot's key; the network and roaming checks below follow the same rule.
     */
    private boolean isFakeSim(int slot) {
        if (slot == 2) {
            return PrefUtil.getKeyBoolean("tel_sim_fake_2", false);
        } else {
            return PrefUtil.getKeyBoolean("tel_sim_fake", false);
        }
    }

    private boolean isFakeNetwork(int slot) {
        if (slot == 2) {
            return PrefUtil.getKeyBoolean("tel_network_fake_2", false);
        } else {
            return PrefUtil.getKeyBoolean("tel_network_fake", false);
        }
    }

    private boolean isFakeRoaming(int slot) {
        if (slot == 2) {
            return PrefUtil.getKeyBoolean("tel_roaming_fake_2", false);
        } else {
            return PrefUtil.getKeyBoolean("tel_roaming_fake", false);
        }
    }

    public String getSimCardName(int slot) {
        // Every slot, valid or not, gets "SIM".
        String name = "SIM";
        return name;
    }

    public String getDeviceId() {
        try {
            // Returns null when the system service was unavailable. A SecurityException from a
            // missing phone-state permission is logged and also turned into null.
            return mTM != null ? mTM.getDeviceId() : null;
        } catch (SecurityException e) {
            TLog.printStackTrace(e);
            return null;
        }
    }

    /**
     * Line number of the default SIM card; any slot other than the second one is treated as the first.
     */
    public String getLine1Number() {
        int slot = getDefaultSimCard();
        if (slot != SLOT_TWO) {
            slot = SLOT_ONE;
        }

        return getLine1Number(slot);
    }

    public int getDefaultSimCard() {
        return SLOT_ONE;
    }

    public String getLine1Number(int slot) {
        return "";
    }

    /**
     * Network country of the default SIM card; any slot other than the second one is treated as the first.
     */
    public String getNetworkCountryIso() {
        int slot = getDefaultSimCard();
        if (slot != SLOT_TWO) {
            slot = SLOT_ONE;
        }
        
        return getNetworkCountryIso(slot);
    }

    /**
     * Returns the faked country when network faking is on for the slot, otherwise "CN".
     */
    @SuppressLint("DefaultLocale")
    public String getNetworkCountryIso(int slot) {
        // The default for both keys is an empty string, so faking turned on with no stored country
        // returns "" rather than "CN"; slot 2 reads the "_2" key and any other slot reads the
        // first key.
        if (isFakeNetwork(slot)) {
            if (slot == SLOT_TWO) {
                return PrefUtil.getKeyString("tel_network_fake_country_2", "");
            } else {
                return PrefUtil.getKeyString("tel_network_fake_country", "");
            }
        }

        return "CN";
    }

    
    private void initSimMode() {
    }

    public String getPackedDualSimInfo() {
        return "";
    }

    private void syncInternalState() {
    }

    public boolean checkSimChange() {
        // Always reports true.
        return true;
    }

    public void setSimCardName(String nameKey, int slotId) {
    }
}
