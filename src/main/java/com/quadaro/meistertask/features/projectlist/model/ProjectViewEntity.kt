package com.quadaro.meistertask.features.projectlist.model

import com.quadaro.shared.model.ui.icon.Icon

/** A project row of the project list, under the group it is listed in. */
data class ProjectViewEntity(
    val projectId: Long,
    val groupId: Long,
    val name: String,
    val icon: Icon?,
    val isRestricted: Boolean,
    val isSyncing: Boolean
)
