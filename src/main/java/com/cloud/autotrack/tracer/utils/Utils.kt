/*
 * Random UUID ids; createId adds a label and an underscore in front.
 */
package com.cloud.autotrack.tracer.utils

import java.util.UUID

object Utils {
    fun createPageId(): String = UUID.randomUUID().toString()

    fun createId(label: String): String = label + "_" + UUID.randomUUID().toString()
}
