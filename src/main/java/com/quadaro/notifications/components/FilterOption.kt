package com.quadaro.notifications.components

/**
 * One button of the filter row: [value] is the filter's position, [title] its label.
 */
data class FilterOption(
    val value: Int,
    val title: String,
    val iconRes: Int? = null,
)
