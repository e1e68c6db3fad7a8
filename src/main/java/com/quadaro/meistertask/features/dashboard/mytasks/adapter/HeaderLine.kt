/*
 * Holds a header row's label, item count and identifier.
 */
package com.quadaro.meistertask.features.dashboard.mytasks.adapter

data class HeaderLine(
    var header: String,
    var count: Int,
    val id: Long
)
