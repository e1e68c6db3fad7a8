package com.quadaro.meistertask.features.projectlist.model

import com.quadaro.shared.model.ui.icon.Icon

/**
 * A project row of the project list, under the group it is listed in. The row's icon view
 * (IconViewBinding) draws a restricted project dimmed and shows the project's icon at its end; the
 * start icon, image and bottom space stay hidden unless set.
 */
data class ProjectViewEntity(
    val projectId: Long,
    val groupId: Long,
    val name: String,
    val icon: Icon?,
    val isRestricted: Boolean,
    val isSyncing: Boolean,
    val isDimmed: Boolean = isRestricted,
    val isStartIconVisible: Boolean = false,
    val isImageVisible: Boolean = false,
    val isBottomSpaceVisible: Boolean = false,
    val startIconColor: Int = 0
)
