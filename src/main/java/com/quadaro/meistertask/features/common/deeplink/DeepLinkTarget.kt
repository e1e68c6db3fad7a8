/*
 * The closed set of destinations a deep link can resolve to: dashboard, login, a task with an
 * optional project id, a project, or a note with optional name and block.
 */
package com.quadaro.meistertask.features.common.deeplink

import com.quadaro.shared.model.Identifier

sealed interface DeepLinkTarget {
    data object Dashboard: DeepLinkTarget

    data class TaskDetail(val identifier: Identifier, val projectId: Long?): DeepLinkTarget

    data class ProjectDetail(val identifier: Identifier): DeepLinkTarget

    data object Login: DeepLinkTarget

    data class Note(
        val noteToken: String,
        val noteName: String?,
        val blockId: String?,
    ): DeepLinkTarget
}
