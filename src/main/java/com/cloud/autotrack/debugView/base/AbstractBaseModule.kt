package com.cloud.autotrack.debugView.base

/**
 * One source of lines for the debug overlay.
 */
abstract class AbstractBaseModule<T> {
    abstract fun getModuleName(): String

    /**
     * What the module shows now.
     */
    abstract fun getData(): T
}
