package com.quadaro.meistertask.features.project.edit.addmember.viewmodel

import addmember.AddMemberItem
import addmember.AddMemberScreenUiState
import addmember.InviteTarget
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.quadaro.meistertask.ResourceIds
import com.quadaro.meistertask.features.project.edit.addmember.model.AddMemberSearchItemState
import com.quadaro.shared.model.Person
import com.quadaro.shared.repository.TeamRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.quadaro.meistertask.features.project.edit.members.model.MemberListItem
import com.quadaro.meistertask.features.project.edit.members.model.MemberSection
import app.mapping2.SharedModelMappers

internal class AddMemberViewModelImpl @AssistedInject constructor(
    @Assisted initialProjectId: Long,
    private val teamRepository: TeamRepository,
    private val resourceProvider: ResourceProvider,
) : ViewModel(), AddMemberViewModel {
    @com.quadaro.meistertask.features.project.edit.addmember.viewmodel.AssistedFactory
    interface AssistedFactory {
        fun create(projectId: Long): AddMemberViewModelImpl
    }

    companion object {
        fun providesFactory(assistedFactory: AssistedFactory, projectId: Long): ViewModelProvider.Factory =
            viewModelFactory {
                initializer {
                    assistedFactory.create(projectId)
                }
            }
    }

    override val state = MutableStateFlow(AddMemberScreenUiState())

    private val searchText = MutableStateFlow("")
    private val searchQuery = MutableStateFlow("")
    private val invitedMembers = MutableStateFlow<List<InviteTarget>>(emptyList())

    init {
        listenForTextChange()
    }

    fun onSearchTextChanged(searchText: String) {
        this.searchText.value = searchText
    }

    private fun search(query: String) {
        searchQuery.value = query
    }

    private fun listenForTextChange() {
        viewModelScope.launch {
            searchText
                .onEach { text ->
                    if (text.isBlank()) {
                        search("")
                    }
                }
                .collectLatest { text ->
                    search(text)
                }
        }
    }

    fun listenForAddedMembers(projectTeamId: Long) {
        viewModelScope.launch {
            invitedMembers
                .filterWhenChanged()
                .collectLatest { invites -> handleAddedMembers(invites, projectTeamId) }
        }
    }

    // Groups first, then the given member and members already added, then the divider, then everyone else
    fun sortSearchItems(items: List<AddMemberItem>, currentUserId: Long): List<AddMemberItem> =
        items.sortedBy { item ->
            when (item) {
                is AddMemberItem.Member -> when {
                    // Checked before the user-id rule, so a group never lands in the second
                    // bucket; sortedBy is stable, so ties keep their input order.
                    item.member is MemberListItem.GroupItem -> 1
                    item.member.id == currentUserId || item.state == AddMemberSearchItemState.ADD -> 2
                    else -> 4
                }

                AddMemberItem.Divider -> 3
            }
        }

    /**
     * An empty list is skipped only while no invites are shown; once some are shown, an empty list
     * still clears them.
     */
    private fun Flow<List<InviteTarget>>.filterWhenChanged(): Flow<List<InviteTarget>> =
        filterNot { invites ->
            invites.isEmpty() && state.value.membersToInvite.isEmpty()
        }

    private suspend fun handleAddedMembers(invites: List<InviteTarget>, projectTeamId: Long) {
        val invitedPersonItems = invites.filterIsInstance<InviteTarget.PersonTarget>()
            .map { inviteTarget -> SharedModelMappers.toPersonItem(inviteTarget.person, inviteTarget.roleType) }
        val invitedGroupItems = invites.filterIsInstance<InviteTarget.GroupTarget>()
            .map { inviteTarget ->
                SharedModelMappers.toGroupSummary(
                    inviteTarget.group,
                    resourceProvider.getString(ResourceIds.resIdDefaultTeamName),
                    inviteTarget.roleType,
                )
            }
        // Invited persons are grouped by their own team, so each known team gets its own section.
        val invitesByTeamId = invitedPersonItems.groupBy { it.person.teamId }

        // Kept mutable so the project team can be taken out before the remaining teams are walked.
        val neededTeamIds: MutableSet<Long> = invitedPersonItems.map { it.person.teamId }.toMutableSet()
        val sharedTeams = teamRepository.getTeamsByIds(neededTeamIds)
        val teamsById = sharedTeams.associateBy { it.remoteId }

        // Sections end up ordered: project team, other known teams, then the catch-all invites
        // section.
        val sectionInfo = emptyList<MemberSection>().toMutableList()
        val sectionPlaceholderItems = emptyList<MemberListItem>().toMutableList()

        // The project team is looked up on its own when no invited person belongs to it, because
        // groups always go into its section.
        val projectTeam = teamsById[projectTeamId] ?: teamRepository.getTeam(projectTeamId)
        val defaultTeamName = resourceProvider.getString(ResourceIds.resIdDefaultTeamName)
        if (projectTeam != null) {
            neededTeamIds.remove(projectTeam.remoteId)
            val projectTeamItems = invitesByTeamId[projectTeam.remoteId] ?: emptyList()
            // Groups are listed before that team's persons, and the section appears even when only
            // groups were invited.
            if (projectTeamItems.isNotEmpty() || invitedGroupItems.isNotEmpty()) {
                val name = projectTeam.name ?: defaultTeamName
                sectionInfo.add(
                    MemberSection(
                        name,
                        invitedGroupItems + projectTeamItems,
                    ),
                )
            }
        }
        // A team the repository does not return has its persons moved to the catch-all section
        // instead of being dropped.
        neededTeamIds.forEach { id ->
            val team = teamsById[id]
            if (team == null) {
                sectionPlaceholderItems.addAll(invitesByTeamId[id] ?: emptyList())
            } else {
                val teamItems = invitesByTeamId[team.remoteId] ?: emptyList()
                // An unnamed non-project team gets an empty title, not the default team name.
                sectionInfo.add(MemberSection(team.name ?: "", teamItems))
            }
        }

        val invitesByEmail = invites.filterIsInstance<InviteTarget.EmailTarget>().map { target ->
            // An e-mail invite has no account yet, so the address is wrapped in a placeholder person
            val person = Person()
            person.email = target.email
            MemberListItem.PersonItem(
                person,
                true,
                target.roleType,
            )
        }
        sectionPlaceholderItems.addAll(invitesByEmail)
        // The catch-all section is only added when it has entries, so an empty list never shows a
        // header.
        if (sectionPlaceholderItems.isNotEmpty()) {
            val defaultSectionName = resourceProvider.getString(ResourceIds.resIdOtherInvites)
            sectionInfo.add(MemberSection(defaultSectionName, sectionPlaceholderItems))
        }
        state.update { it.copy(membersToInvite = sectionInfo) }
    }
}
