/*
 * Drives a screen for picking people, groups and e-mail addresses to invite to one project, and
 * publishes everything through a single MutableStateFlow of AddMemberScreenUiState. Three
 * coroutines start at construction: one loads the first suggestions, one turns each change of the
 * picked invitees into team sections, and one reacts to the search query. A query that passes the
 * e-mail pattern is shown at once as an invite row; any other query is debounced and matched
 * against AddMember's suggestion flow. For users who are not pro, rows outside the project's team
 * wait on an e-mail check that marks them ADD or NEEDS_UPGRADE and may add an UpgradeNagger. The
 * project is read once and cached for every team comparison, and inviteMembers hands the picked
 * targets to sync.
 */
package com.quadaro.meistertask.features.project.edit.addmember.viewmodel

import addmember.AddMemberItem
import addmember.AddMemberScreenUiState
import addmember.InviteTarget
import addmember.isInvitedMember
import android.util.Patterns
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.mapping2.toGroupSummary
import app.mapping2.toPersonItem
import app.resources.ResourceProvider
import com.quadaro.meistertask.ResourceIds
import com.quadaro.meistertask.features.project.edit.addmember.model.AddMemberSearchItemState
import com.quadaro.meistertask.features.project.edit.addmember.usecase.TeamEmailChecker
import com.quadaro.meistertask.features.project.edit.members.model.MemberListItem
import com.quadaro.meistertask.features.project.edit.members.model.MemberSection
import com.quadaro.meistertask.features.project.usecase.AddMember
import com.quadaro.meistertask.features.project.usecase.MemberAdminChecker
import com.quadaro.meistertask.sync.engine.OperationBuilder
import com.quadaro.meistertask.util.extension.currentSyncEngine
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.Role
import com.quadaro.shared.repository.PersonRepository
import com.quadaro.shared.repository.ProjectRepository
import com.quadaro.shared.repository.TeamPreferenceRepository
import com.quadaro.shared.repository.TeamRepository
import com.quadaro.shared.util.LoginManager
import com.quadaro.shared.util.PendingSyncQueue
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import viewmodel2.ObservableViewModel

/**
 * The projectId arrives through the assisted factory at creation, and every other dependency is
 * injected; loginManager is read only once, in the initializer of isUserBasic.
 */
class AddMemberViewModelImpl @AssistedInject constructor(
    @Assisted val projectId: Long,
    private val canMemberBeAdmin: MemberAdminChecker,
    private val personRepository: PersonRepository,
    private val canEmailBeAddedToTeam: TeamEmailChecker,
    private val resourceProvider: ResourceProvider,
    private val projectRepository: ProjectRepository,
    private val teamRepository: TeamRepository,
    private val teamPreferenceRepository: TeamPreferenceRepository,
    loginManager: LoginManager,
) : ObservableViewModel(), AddMemberViewModel {

    /**
     * Dagger supplies the implementation, and providesFactory wraps it so a ViewModelProvider can
     * build an instance for a given projectId.
     */
    @dagger.assisted.AssistedFactory
    interface AssistedFactory {
        fun create(projectId: Long): AddMemberViewModelImpl
    }

    /**
     * This is read once at construction, so a plan change during the screen's life does not change
     * how suggestions are marked.
     */
    private val isUserBasic = !loginManager.isUserPro()
    private val uiState = MutableStateFlow(AddMemberScreenUiState(isUserBasic = isUserBasic))
    /**
     * This is the one AddMember store for the screen: changeMemberRole writes picked targets and
     * roles into it, listenForAddedMembers and loadSuggestions read its flows, and inviteMembers
     * builds the invitation models from it.
     */
    private val addMember = AddMember(projectId)

    override val stateFlow: StateFlow<AddMemberScreenUiState> = uiState

    /**
     * These jobs are kept so that a new search or e-mail check cancels the previous one before it
     * can write older results into uiState.
     */
    private var searchJob: Job? = null
    private var emailCheckJob: Job? = null

    /**
     * This property is separate from uiState.searchQuery: updateSearchQuery changes only the state
     * flow, while inviteMembers passes this property to createModelsForInvitingPersons.
     */
    var searchQuery: String = ""
        set(value) {
            field = value
            // Data-binding property id
            notifyPropertyChanged(93)
        }

    /**
     * It is filled by the first loadProject call and reused by every later one.
     */
    private var cachedProject: Project? = null

    /**
     * Each listener launches its own coroutine on viewModelScope, so none of them waits for
     * another to finish.
     */
    init {
        loadInitialSuggestions()
        listenForAddedMembers()
        listenForTextChange()
    }

    /**
     * The new query reaches listenForTextChange through uiState, where distinctUntilChanged drops
     * an unchanged value.
     */
    override fun updateSearchQuery(searchQuery: String) {
        uiState.update { it.copy(searchQuery = searchQuery) }
    }

    fun changeMemberRole(
        projectMember: InviteTarget,
        role: Role.Type?,
    ) {
        // The target is stored with its role in AddMember, whose members flow then reaches
        // handleAddedMembers through listenForAddedMembers.
        when (projectMember) {
            is InviteTarget.EmailTarget -> addMember.addEmailRole(projectMember.email to role)
            is InviteTarget.GroupTarget -> addMember.addGroupRole(projectMember.group to role)
            is InviteTarget.PersonTarget -> addMember.addPersonRole(projectMember.person to role)
        }
        // Clearing the query sends an empty string through listenForTextChange, which reloads
        // suggestions via loadSuggestions after the debounce.
        uiState.update { it.copy(searchQuery = "") }
    }

    suspend fun canBeAdmin(
        projectTeamId: Long?,
        projectMemberItem: InviteTarget,
    ): Boolean {
        // Without a team id, no admin check is made and the answer is false.
        if (projectTeamId == null) return false
        return canMemberBeAdmin.canBeAdmin(
            projectMemberItem = projectMemberItem,
            projectTeamId = projectTeamId,
        )
    }

    fun inviteMembers(
        project: Project,
        onSuccess: () -> Unit,
    ) {
        // Groups and persons take two routes: group invitation models are queued on a fresh
        // PendingSyncQueue and sent by syncAll, while person invitations go to the current sync
        // engine as one InviteToProjectBuilder operation.
        viewModelScope.launch {
            val repo = PendingSyncQueue()
            val groupInvitation = addMember.createModelsForInvitingGroups(project)
            groupInvitation.forEach(repo::queueSave)

            val invitations = addMember.createModelsForInvitingPersons(project, searchQuery)
            // When currentSyncEngine returns null, the safe call skips this step and the person
            // invitations are not queued; the group sync and onSuccess still run.
            currentSyncEngine()?.addSyncOperation(OperationBuilder.InviteToProjectBuilder(invitations), true)

            repo.syncAll()

            // onSuccess runs in the view model's coroutine after syncAll returns, not right after
            // inviteMembers is called.
            onSuccess.invoke()
        }
    }

    /**
     * Inserts at most one UpgradeNagger, directly before the first invited person who is either a
     * pending invite whose state is neither ADD nor LOADING, or who belongs to a team other than
     * the project's. The list comes back unchanged when isUserBasic is false or a nagger is already
     * present.
     */
    private suspend fun addUpgradeNagger(items: List<AddMemberItem>): List<AddMemberItem> {
        if (!isUserBasic) {
            return items
        }

        if (items.contains(AddMemberItem.UpgradeNagger)) {
            return items
        }

        // The project's team id comes through loadProject, so it is served from the cache after
        // the first load.
        val currentProjectTeamId = loadProject().teamId
        val index =
            items.indexOfFirst {
                if (!it.isInvitedMember()) return@indexOfFirst false
                it as AddMemberItem.MemberItem

                val item = it.member
                if (item !is MemberListItem.PersonItem) return@indexOfFirst false
                if (item.isInvited) {
                    return@indexOfFirst it.state != AddMemberSearchItemState.ADD && it.state != AddMemberSearchItemState.LOADING
                }
                // A team id of 0 means no team, so a person without a team never triggers the
                // nagger.
                return@indexOfFirst item.person.teamId > 0 && item.person.teamId != currentProjectTeamId
            }

        // The nagger goes into a copy, and the caller's list is left as it was. For example, for
        // [p1, p2] where only p2 matches, the result is [p1, UpgradeNagger, p2].
        val newItems = items.toMutableList()
        if (index != -1) {
            newItems.add(index, AddMemberItem.UpgradeNagger)
        }
        return newItems
    }

    private fun checkIfEmailsCanBeAdded(emails: List<String>) {
        if (!isUserBasic) {
            return
        }
        if (emails.isEmpty()) return

        // The previous check is cancelled so that an older, slower answer cannot overwrite the
        // states set by a newer one.
        emailCheckJob?.cancel()
        emailCheckJob =
            viewModelScope.launch {
                // The map's keys are e-mail addresses, and suggestions whose address is not a key
                // keep their current state.
                val hashMap = canEmailBeAddedToTeam.checkEmails(emails)
                val newSuggestions =
                    uiState.value.suggestions.map {
                        if (!it.isInvitedMember()) {
                            return@map it
                        }
                        it as AddMemberItem.MemberItem

                        val suggestion = it.member as MemberListItem.PersonItem
                        if (hashMap.containsKey(suggestion.person.email)) {
                            val canBeAdded = hashMap[suggestion.person.email]
                            val state =
                                when (canBeAdded) {
                                    true -> AddMemberSearchItemState.ADD
                                    false -> AddMemberSearchItemState.NEEDS_UPGRADE
                                    // A key that is present with a null value is treated like
                                    // false.
                                    null -> AddMemberSearchItemState.NEEDS_UPGRADE
                                }
                            return@map it.copy(
                                state = state,
                            )
                        } else {
                            return@map it
                        }
                    }
                uiState.update {
                    // The nagger is placed after the new states are set, because a row that just
                    // turned NEEDS_UPGRADE can now be the one it goes before.
                    val suggestions = addUpgradeNagger(newSuggestions)
                    it.copy(
                        suggestions = sortSuggestions(suggestions),
                    )
                }
            }
    }

    private fun filterSuggestions(
        items: List<AddMemberItem>,
        searchQuery: String,
    ): List<AddMemberItem> =
        items
            .filter {
                // Every nagger is dropped here, so a caller that wants one back has to run
                // addUpgradeNagger again, as updateUiStateIfQueryIsEmail does.
                if (it == AddMemberItem.UpgradeNagger) return@filter false
                it as AddMemberItem.MemberItem
                // Matching ignores case, so "ANN" matches a display name of "Joanna". A null name
                // or e-mail counts as no match, and an empty query matches every group and any
                // person with a non-null name or e-mail.
                when (val match = it.member) {
                    is MemberListItem.PersonItem ->
                        match.person.displayName?.contains(searchQuery, true) == true ||
                            match.person.email?.contains(searchQuery, true) == true

                    is MemberListItem.GroupSummary -> match.name.contains(searchQuery, true)
                }
            }

    /**
     * The project is loaded before the isUserBasic check, so the cache is filled on either path.
     * Only members of the project's team start as ADD; everyone else stays LOADING until the email
     * check resolves.
     */
    private suspend fun getSuggestionState(memberTeamId: Long?): AddMemberSearchItemState {
        val currentProjectTeamId = loadProject().teamId

        if (!isUserBasic) {
            return AddMemberSearchItemState.ADD
        }

        // For example, for a basic user in a project of team 7, a member with teamId 7 gets ADD,
        // while teamId 8 or a null id gets LOADING; the typed e-mail row in
        // updateUiStateIfQueryIsEmail receives the null case.
        return when (memberTeamId != null && currentProjectTeamId == memberTeamId) {
            true -> AddMemberSearchItemState.ADD
            else -> AddMemberSearchItemState.LOADING
        }
    }

    /**
     * Android's Patterns.EMAIL_ADDRESS must match the whole string, not just a part of it.
     */
    private fun isValidEmail(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()

    private fun listenForAddedMembers() {
        viewModelScope.launch {
            // Loading the project before collecting fills the cache before the first emission is
            // handled.
            loadProject()
            addMember.getMembersState()
                .filterWhenChanged()
                .collect { members ->
                    handleAddedMembers(members, loadProject().teamId)
                    loadStateForUnknownSuggestions()
                }
        }
    }

    @OptIn(FlowPreview::class)
    private fun listenForTextChange() {
        viewModelScope.launch {
            // onEach runs before filterNot, so every distinct query is first offered to
            // updateUiStateIfQueryIsEmail. Only queries that fail the e-mail pattern go on to the
            // 300 ms debounce, and only the last of a quick run of them reaches loadSuggestions,
            // so an e-mail query is never searched in AddMember's suggestions.
            uiState
                .map { it.searchQuery }
                .distinctUntilChanged()
                .onEach {
                    updateUiStateIfQueryIsEmail(it)
                }.filterNot { isValidEmail(it) }
                .debounce(300)
                .collect {
                    loadSuggestions(it)
                }
        }
    }

    private fun loadInitialSuggestions() {
        viewModelScope.launch {
            // The current person's remoteId, when there is one, is passed to findSuggestedPersons.
            // The boolean argument is true unless the team preference
            // "allow_invitation_suggestions" is disabled.
            val currentPerson = personRepository.findCurrentPerson()
            val ids = listOfNotNull(currentPerson).map { it.remoteId }
            val suggestedPersons =
                personRepository
                    .findSuggestedPersons(
                        ids,
                        !teamPreferenceRepository.isTeamPreferenceDisabled("allow_invitation_suggestions"),
                    )

            // Each suggested person gets its state from getSuggestionState, so members of the
            // project's team start as ADD and, for basic users, the rest stay LOADING until the
            // check below runs.
            uiState.update {
                val items =
                    suggestedPersons
                        .map { person ->
                            AddMemberItem.MemberItem(person.toPersonItem(), getSuggestionState(person.teamId))
                        }
                val suggestions = addUpgradeNagger(items)
                it.copy(
                    isInitialSuggestionShown = true,
                    suggestions = sortSuggestions(suggestions),
                )
            }

            // Persons in the project's team are skipped because they already start as ADD, and
            // mapNotNull also drops persons whose e-mail is null.
            val emails =
                suggestedPersons.mapNotNull {
                    if (it.teamId == loadProject().teamId) return@mapNotNull null
                    return@mapNotNull it.email
                }
            checkIfEmailsCanBeAdded(emails)
        }
    }

    private suspend fun loadProject(): Project {
        // Only the first call that finds the project queries the repository.
        cachedProject?.let { return it }

        // The non-null assertion throws if the repository has no project with this id, which fails
        // the coroutine that asked for it.
        val project = projectRepository.loadById(projectId)!!
        cachedProject = project

        return project
    }

    private fun loadStateForUnknownSuggestions() {
        viewModelScope.launch {
            // This collects the e-mails of invited-member suggestions whose person is outside the
            // project's team, so their ADD or NEEDS_UPGRADE states are refreshed after each change
            // of the picked members.
            val emailsToCheck =
                uiState.value.suggestions
                    .mapNotNull {
                        if (!it.isInvitedMember()) return@mapNotNull null
                        it as AddMemberItem.MemberItem

                        val item = it.member as MemberListItem.PersonItem
                        val currentProjectTeamId = loadProject().teamId
                        if (item.person.teamId != currentProjectTeamId) {
                            return@mapNotNull item.person.email
                        }
                        return@mapNotNull null
                    }
            // With no address outside the project's team, no check is started and any running one
            // continues.
            if (emailsToCheck.isEmpty()) return@launch
            checkIfEmailsCanBeAdded(emailsToCheck)
        }
    }

    private fun loadSuggestions(searchQuery: String) {
        // Cancelling first also stops the previous search's collector, which would otherwise keep
        // replacing suggestions from memberSuggestions.
        searchJob?.cancel()
        // With a blank query and no picked invitees, the screen returns to the first suggestions
        // instead of searching.
        if (searchQuery.isBlank() && uiState.value.membersToInvite.isEmpty()) {
            loadInitialSuggestions()
            return
        }

        // memberSuggestions is not given the query, which is applied only by filterSuggestions.
        // This collector keeps running until the next loadSuggestions call cancels it.
        searchJob =
            viewModelScope.launch {
                // Each emitted suggestion list is filtered against the query and replaces the
                // current suggestions.
                addMember.memberSuggestions.collect { emittedSuggestions ->
                    val items =
                        emittedSuggestions.mapNotNull { target ->
                            when (target) {
                                is InviteTarget.PersonTarget ->
                                    AddMemberItem.MemberItem(target.person.toPersonItem(), getSuggestionState(target.person.teamId))
                                is InviteTarget.GroupTarget ->
                                    AddMemberItem.MemberItem(
                                        target.group.toGroupSummary(resourceProvider.getString(ResourceIds.resIdDefaultTeamName)),
                                        AddMemberSearchItemState.ADD,
                                    )
                                is InviteTarget.EmailTarget -> null
                            }
                        }
                    // These suggestions get no UpgradeNagger, since filterSuggestions removes it
                    // and addUpgradeNagger is not called. Groups start as ADD, and e-mail targets
                    // are left out.
                    uiState.update {
                        it.copy(
                            suggestions = sortSuggestions(filterSuggestions(items, searchQuery)),
                        )
                    }
                }
            }
    }

    /**
     * sortedWith returns a new, stably sorted list, and the comparator returns 0 whenever either
     * side is not a person item.
     */
    private suspend fun sortSuggestions(suggestions: List<AddMemberItem>): List<AddMemberItem> {
        val currentProjectTeamId = loadProject().teamId

        return suggestions.sortedWith(
            MemberSortComparator(
                currentProjectTeamId,
            ),
        )
    }

    class MemberSortComparator(
        private val currentTeamId: Long,
    ) : Comparator<AddMemberItem> {
        override fun compare(
            memberItem: AddMemberItem,
            memberSearchItem: AddMemberItem,
        ): Int {
            val itemA = (memberItem as? AddMemberItem.MemberItem)?.member
            val itemB = (memberSearchItem as? AddMemberItem.MemberItem)?.member
            if (itemA !is MemberListItem.PersonItem || itemB !is MemberListItem.PersonItem) {
                return 0
            }

            // When either person is in the project's team, that person sorts first. Otherwise
            // only the first word of the display name counts, with a missing name as "". For
            // example, "b c" against "a z" compares "b" with "a", so the second sorts first.
            if (itemA.person.teamId == currentTeamId || itemB.person.teamId == currentTeamId) {
                // When both people are in the project's team, this gives true.compareTo(true) = 0,
                // so their names are not compared.
                return (itemB.person.teamId == currentTeamId)
                    .compareTo(itemA.person.teamId == currentTeamId)
            }
            // String.compareTo is case-sensitive, so "Zoe" sorts before "adam" because uppercase
            // letters come before lowercase ones.
            return itemA.person.displayName
                ?.substringBefore(" ")
                .orEmpty()
                .compareTo(itemB.person.displayName?.substringBefore(" ").orEmpty())
        }
    }

    /**
     * This returns true only when a new e-mail row is inserted: the query must match the pattern,
     * must not already be a picked target in AddMember, and must not equal any invited
     * suggestion's address, ignoring case.
     */
    private suspend fun updateUiStateIfQueryIsEmail(query: String): Boolean {
        if (!isValidEmail(query)) return false
        if (addMember.containsEmail(query)) return false

        val alreadyAdded =
            uiState.value.suggestions
                .any {
                    if (!it.isInvitedMember()) return@any false
                    it as AddMemberItem.MemberItem
                    val item = it.member as MemberListItem.PersonItem
                    if (item.person.email.equals(query, true)) {
                        return@any true
                    }
                    return@any false
                }
        if (alreadyAdded) return false

        if (!isValidEmail(query)) return false
        if (addMember.containsEmail(query)) return false

        // The existing suggestions are narrowed to the typed address, and a placeholder Person
        // holding only that e-mail is put first; nagger insertion and sorting may then move it.
        uiState.update {
            val newSuggestions =
                filterSuggestions(it.suggestions, query)
                    .toMutableList()
                    .apply {
                        this.add(
                            0,
                            AddMemberItem.MemberItem(
                                MemberListItem.PersonItem(
                                    person =
                                        Person().apply {
                                            this.email = query
                                        },
                                    isInvited = true,
                                ),
                                state = getSuggestionState(null),
                            ),
                        )
                    }
            val suggestions = addUpgradeNagger(newSuggestions)
            it.copy(isInitialSuggestionShown = false, suggestions = sortSuggestions(suggestions))
        }
        return true
    }

    /**
     * An empty list is dropped only while no sections are shown; an empty list that follows some
     * picks still passes, so removing the last invitee clears membersToInvite.
     */
    private fun Flow<List<InviteTarget>>.filterWhenChanged(): Flow<List<InviteTarget>> =
        filterNot { invites ->
            invites.isEmpty() && uiState.value.membersToInvite.isEmpty()
        }

    private suspend fun handleAddedMembers(invites: List<InviteTarget>, projectTeamId: Long) {
        val invitedPersonItems = invites.filterIsInstance<InviteTarget.PersonTarget>()
            .map { inviteTarget -> inviteTarget.person.toPersonItem(inviteTarget.roleType) }
        val invitedGroupItems = invites.filterIsInstance<InviteTarget.GroupTarget>()
            .map { inviteTarget ->
                inviteTarget.group.toGroupSummary(
                    resourceProvider.getString(ResourceIds.resIdDefaultTeamName),
                    inviteTarget.roleType,
                )
            }
        val invitesByTeamId = invitedPersonItems.groupBy { it.person.teamId }

        // The set keeps each team id once, in first-seen order, and that order decides the order
        // of the per-team sections below.
        val neededTeamIds: MutableSet<Long> = invitedPersonItems.map { it.person.teamId }.toMutableSet()
        val sharedTeams = teamRepository.getTeamsByIds(neededTeamIds)
        val teamsById = sharedTeams.associateBy { it.remoteId }

        val sectionInfo = emptyList<MemberSection>().toMutableList()
        val sectionPlaceholderItems = emptyList<MemberListItem>().toMutableList()

        // The project's team is looked up separately when no invited person belongs to it.
        val projectTeam = teamsById[projectTeamId] ?: teamRepository.getTeam(projectTeamId)
        val defaultTeamName = resourceProvider.getString(ResourceIds.resIdDefaultTeamName)
        if (projectTeam != null) {
            // Removing the project's team id keeps its persons out of the per-team loop, since
            // they already sit in the first section together with the groups.
            neededTeamIds.remove(projectTeam.remoteId)
            val projectTeamItems = invitesByTeamId[projectTeam.remoteId] ?: emptyList()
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
        // For example, with the project on team 5 and invites p1 (team 5), p2 (team 7, found), p3
        // (team 9, not returned) and an e-mail x, the sections are [project team: groups + p1],
        // [team 7: p2] and [other invites: p3, x].
        neededTeamIds.forEach { id ->
            val team = teamsById[id]
            if (team == null) {
                sectionPlaceholderItems.addAll(invitesByTeamId[id] ?: emptyList())
            } else {
                val teamItems = invitesByTeamId[team.remoteId] ?: emptyList()
                // A team without a name gets an empty title here, while the project's team falls
                // back to the default team name.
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
        if (sectionPlaceholderItems.isNotEmpty()) {
            val defaultSectionName = resourceProvider.getString(ResourceIds.resIdOtherInvites)
            sectionInfo.add(MemberSection(defaultSectionName, sectionPlaceholderItems))
        }
        // The whole section list is replaced, so sections for targets that are no longer picked
        // disappear.
        uiState.update { it.copy(membersToInvite = sectionInfo) }
    }

    companion object {
        /**
         * This lets a screen get the view model from a ViewModelProvider with a projectId chosen
         * at runtime; the initializer runs only when the provider holds no instance yet.
         */
        fun providesFactory(
            assistedFactory: AssistedFactory,
            projectId: Long,
        ): ViewModelProvider.Factory {
            return viewModelFactory {
                initializer {
                    assistedFactory.create(projectId)
                }
            }
        }
    }
}
