/*
 * Part of the ad SDK stand-in (see Platform): the GDT platform's own object behind a reward ad.
 */
package com.daltedex.ads.platform.impl.gdt;

public class GdtRewardRaw {
    public static final String TAG = "GdtRewardRaw";
}
