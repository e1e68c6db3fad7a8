/*
 * Exposes the project members screen's UI state as a StateFlow, together with a release() call.
 */
package com.quadaro.meistertask.features.project.edit.members.viewmodel

import com.quadaro.meistertask.features.project.edit.members.compose.ProjectMembersScreenUiState
import kotlinx.coroutines.flow.StateFlow

interface ProjectMembersViewModel {
    val membersState: StateFlow<ProjectMembersScreenUiState>

    fun release()
}
