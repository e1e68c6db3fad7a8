/*
 * State for the members screen: member sections plus read-only, loading and can-add flags, all
 * defaulting to empty or false.
 */
package com.quadaro.meistertask.features.project.edit.members.compose

import com.quadaro.meistertask.features.project.edit.members.model.MemberSection

data class ProjectMembersScreenUiState(
    val members: List<MemberSection> = emptyList(),
    val isReadOnly: Boolean = false,
    val isLoading: Boolean = false,
    val canAddMembers: Boolean = false,
)
