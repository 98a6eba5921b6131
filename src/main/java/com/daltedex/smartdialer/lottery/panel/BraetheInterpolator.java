package com.daltedex.smartdialer.lottery.panel;

import android.animation.TimeInterpolator;

/**
 * A breath: slow at both ends and quick in the middle.
 */
public class BraetheInterpolator implements TimeInterpolator {
    @Override
    public float getInterpolation(float input) {
        return (float) (0.5 - Math.cos(input * Math.PI) / 2);
    }
}
