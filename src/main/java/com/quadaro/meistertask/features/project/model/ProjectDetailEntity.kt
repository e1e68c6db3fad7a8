/*
 * Groups a project, a role type and the project's active sections into one value.
 */
package com.quadaro.meistertask.features.project.model

import com.quadaro.shared.model.Project
import com.quadaro.shared.model.Role
import com.quadaro.shared.model.Section

data class ProjectDetailEntity(
    val project: Project,
    val roleType: Role.Type,
    val activeSections: List<Section>,
)
