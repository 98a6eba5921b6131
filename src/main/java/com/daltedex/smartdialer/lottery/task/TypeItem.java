package com.daltedex.smartdialer.lottery.task;

/**
 * How a task's progress is checked: CHECK_VALUE compares a pref value with the target.
 */
public enum TypeItem {
    CHECK_VALUE
}
