package com.cloud.annotation

/**
 * Marks a fragment that fills its activity, so it is tracked as a page of its own.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class FullScreenFragment
