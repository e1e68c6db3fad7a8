/*
 * Mutable display toggles for a task tile; header and project-name flags default to off.
 */
package com.quadaro.shared.model.ui.task

data class TaskTileSettings(
    var isThumbnailEnabled: Boolean,
    var isTagsVisibilityEnabled: Boolean,
    var isIndicatorsVisibilityEnabled: Boolean,
    var taskDescriptionType: TaskDescriptionType,
    var isHeaderVisible: Boolean = false,
    var isProjectNameVisible: Boolean = false,
    var isProjectNameNeeded: Boolean = false,
) {
    /**
     * Empty companion lets other code attach extension members to TaskTileSettings.Companion.
     */
    companion object
}
