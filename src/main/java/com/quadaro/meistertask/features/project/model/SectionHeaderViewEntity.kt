/*
 * Holds the display data for one section header and derives the task count label, the over-limit
 * flag and the non-empty flag from taskCount and the optional sectionLimit.
 */
package com.quadaro.meistertask.features.project.model

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

data class SectionHeaderViewEntity(
    val sectionTitle: String,
    @DrawableRes val sectionIcon: Int,
    @ColorInt val sectionColor: Int,
    val sectionLimit: Int?,
    val taskCount: Int,
    val hasAdminRights: Boolean
) {
    val taskCountLabel: String
        // Without a limit only the task count is shown
        get() = sectionLimit?.let {
            "$taskCount/$it"
        } ?: taskCount.toString()

    /**
     * A null limit is never exceeded; with limit 5, six tasks give true while exactly five give
     * false.
     */
    val isOverLimit: Boolean
        get() = sectionLimit?.let {
            return@let taskCount > it
        } ?: false

    val hasTasks: Boolean
        get() = taskCount > 0
}
