package com.quadaro.meistertask.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/**
 * The icon and text of an attribute of a Task.
 */
data class TaskAttribute(
    @DrawableRes val iconResourceID: Int,
    val text: String?,
    val isImportantAttribute: Boolean,
    @ColorRes val textColor: Int? = null
)
