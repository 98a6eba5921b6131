package com.daltedex.ads.naga;

/** A raw ad object of the Naga platform, for the platform mapping. */
public class NagaRaw {
}
