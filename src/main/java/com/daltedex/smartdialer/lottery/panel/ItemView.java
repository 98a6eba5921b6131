package com.daltedex.smartdialer.lottery.panel;

/**
 * A cell of the wheel that the highlight can stand on.
 */
public interface ItemView {
    void setFocus(boolean isFocus);
}
