package com.daltedex.dialer.commercial.profit.interfaces;

/**
 * Told which bottom tab was chosen.
 */
public interface IBottomCall {
    void setItem(int position);
}
