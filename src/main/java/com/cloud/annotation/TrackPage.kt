package com.cloud.annotation

/**
 * Marks an activity, fragment or view as a tracked page; a non-empty name replaces the class's
 * simple name in every record.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class TrackPage(val name: String = "")
