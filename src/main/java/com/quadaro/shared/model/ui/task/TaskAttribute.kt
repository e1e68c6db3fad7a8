/*
 * Display data for one task attribute: its icon resource, text, importance flag and optional text
 * color.
 */
package com.quadaro.shared.model.ui.task

data class TaskAttribute(
    val iconResourceID: Int,
    val text: String?,
    val isImportantAttribute: Boolean,
    val textColor: Int? = null
)
