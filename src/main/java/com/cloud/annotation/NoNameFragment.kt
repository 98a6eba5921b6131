package com.cloud.annotation

/**
 * Marks a fragment that is never tracked as a page; its activity stays the page.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class NoNameFragment
