/*
 * Tells whether a name matches any label the adapter currently holds, ignoring case; labels with a
 * null name never match.
 */
package com.quadaro.meistertask.features.task.label.ui

import com.quadaro.meistertask.ui.task.label.adapter.LabelsAdapter

class DuplicateLabelChecker(private val adapter: LabelsAdapter) {
    fun isDuplicateName(labelName: String): Boolean =
        adapter.labels.any { it.name?.lowercase() == labelName.lowercase() }
}
