/*
 * Drives an add-member screen for one project through a single MutableStateFlow of
 * AddMemberScreenUiState, which the init block feeds from three coroutines: an initial suggestion
 * load, a collector of the members chosen so far in AddMember, and a debounced listener on the
 * search query. Each suggestion becomes a MemberItem with a state of ADD, LOADING or
 * NEEDS_UPGRADE. Lists then pass through addUpgradeNagger and sortSuggestions before they are
 * written back. When isLoggedIn holds, entries outside the project's team start as LOADING until
 * checkIfEmailsCanBeAdded resolves them through TeamEmailChecker. Role choices collect in
 * AddMember, and inviteMembers turns them into group saves and one person invitation request.
 */
package com.quadaro.meistertask.features.project.edit.addmember.viewmodel

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.mapping2.toGroupSummary
import com.quadaro.meistertask.ResourceIds
import viewmodel2.ObservableViewModel
import com.quadaro.meistertask.features.project.edit.addmember.model.AddMemberSearchItemState
import com.quadaro.meistertask.features.project.edit.addmember.usecase.TeamEmailChecker
import com.quadaro.meistertask.features.project.edit.members.compose.model.ProjectMemberVisual
import com.quadaro.meistertask.features.project.usecase.AddMember
import com.quadaro.meistertask.features.project.usecase.MemberAdminChecker
import com.quadaro.meistertask.sync.engine.SyncRequest
import com.quadaro.meistertask.util.EmailValidator
import com.quadaro.meistertask.util.extension.SyncEngineExtensions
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
import com.quadaro.meistertask.features.project.edit.addmember.viewmodel.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mapping.toPersonItem
import addmember.AddMemberItem
import addmember.AddMemberScreenUiState
import addmember.InviteTarget
import model.isInvitedMember
import app.resources.ResourceProvider

/**
 * Built per project through the assisted Factory, so projectId is the only value supplied at
 * creation and everything else is injected.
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

    @AssistedFactory
    interface Factory {
        fun create(
            projectId: Long,
        ): AddMemberViewModelImpl
    }

    /**
     * True when isUserPro() returns false; the name stands as is. When it is false, every
     * suggestion gets ADD, no email check runs and no UpgradeNagger is inserted.
     */
    private val isLoggedIn = !loginManager.isUserPro()
    private val uiState = MutableStateFlow(AddMemberScreenUiState(isUserBasic = isLoggedIn))
    /**
     * Holds the chosen members with their roles, and supplies membersState and memberSuggestions,
     * which the listeners below collect.
     */
    private val addMember = AddMember(projectId)

    /**
     * Hands out the mutable flow itself, so a caller can also write the state.
     */
    override fun stateFlow(): MutableStateFlow<AddMemberScreenUiState> = uiState

    /**
     * Kept so that a new search or a new email check cancels the one still running instead of
     * letting two of them race to write suggestions.
     */
    private var searchJob: Job? = null
    private var emailCheckJob: Job? = null

    /**
     * Separate from uiState.searchQuery: updateSearchQuery does not set it, and inviteMembers
     * reads this field, not the state.
     */
    var searchQuery: String = ""
        set(value) {
            field = value
            // Data-binding property id
            notifyPropertyChanged(93)
        }

    /**
     * Filled by the first loadProject call and reused afterwards, so the repository is queried for
     * the project only once.
     */
    private var cachedProject: Project? = null

    /**
     * All three calls only launch coroutines in viewModelScope, so construction returns before any
     * suggestion has loaded.
     */
    init {
        loadInitialSuggestions()
        listenForAddedMembers()
        listenForTextChange()
    }

    /**
     * Only writes the state; listenForTextChange picks the change up and decides between the email
     * path and a debounced search.
     */
    override fun updateSearchQuery(searchQuery: String) {
        uiState.update { it.copy(searchQuery = searchQuery) }
    }

    override fun changeMemberRole(
        projectMember: InviteTarget,
        role: Role.Type?,
    ) {
        when (projectMember) {
            is InviteTarget.EmailTarget -> addMember.addEmailRole(projectMember.email to role)
            is InviteTarget.GroupTarget -> addMember.addGroupRole(projectMember.group to role)
            is InviteTarget.PersonTarget -> addMember.addPersonRole(projectMember.person to role)
        }
        // Clearing the query sends "" through listenForTextChange, so after the debounce
        // loadSuggestions runs with a blank query.
        uiState.update { it.copy(searchQuery = "") }
    }

    suspend fun canBeAdmin(
        projectTeamId: Long?,
        projectMemberItem: InviteTarget?,
    ): Boolean {
        // Without a team id the checker is never called and the member cannot be made admin.
        if (projectTeamId == null) return false
        return canMemberBeAdmin.canBeAdmin(
            memberItem = projectMemberItem,
            projectTeamId = projectTeamId,
        )
    }

    fun inviteMembers(
        project: Project,
        onSuccess: () -> Unit,
    ) {
        // Groups are queued in a PendingSyncQueue, while persons go to the sync engine as one
        // InviteToProjectBuilder request. That request is skipped when currentSyncEngine() returns
        // null. onSuccess runs only after syncAll returns.
        viewModelScope.launch {
            val repo = PendingSyncQueue()
            val groupInvitation = addMember.createModelsForInvitingGroups(project)
            groupInvitation.forEach(repo::queueSave)

            val invitations = addMember.createModelsForInvitingPersons(project, searchQuery)
            SyncEngineExtensions.currentSyncEngine()?.addSyncOperation(SyncRequest.InviteToProjectBuilder(invitations), true)

            repo.syncAll()

            onSuccess.invoke()
        }
    }

    /**
     * Inserts at most one UpgradeNagger, placed before the first invited person who either is a
     * pending invite whose state is already resolved (neither ADD nor LOADING) or belongs to a
     * team id above zero other than the project's. Example: project team 5 and items [A team 5, B
     * team 7] give [A, UpgradeNagger, B].
     */
    private suspend fun addUpgradeNagger(items: List<AddMemberItem>): List<AddMemberItem> {
        if (!isLoggedIn) {
            return items
        }

        // Returns early so repeated passes over the same list never add a second nagger.
        if (items.contains(AddMemberItem.UpgradeNagger)) {
            return items
        }

        val currentProjectTeamId = loadProject().teamId
        val index =
            items.indexOfFirst {
                // Non-invited entries, including the nagger, are skipped before the cast to
                // MemberItem.
                if (!it.isInvitedMember()) return@indexOfFirst false
                it as AddMemberItem.MemberItem

                val item = it.member
                if (item !is ProjectMemberVisual.Person) return@indexOfFirst false
                if (item.isPendingInvite) {
                    return@indexOfFirst it.state != AddMemberSearchItemState.ADD && it.state != AddMemberSearchItemState.LOADING
                }
                // A null team id counts as 0, so persons without a team never trigger the nagger
                // through this rule.
                return@indexOfFirst (item.memberTeamId ?: 0L) > 0 && item.memberTeamId != currentProjectTeamId
            }

        val newItems = items.toMutableList()
        if (index != -1) {
            newItems.add(index, AddMemberItem.UpgradeNagger)
        }
        return newItems
    }

    /**
     * Sends the emails to TeamEmailChecker and rewrites the matching invited persons: true gives
     * ADD, while false or null gives NEEDS_UPGRADE. Entries whose email is not in the result keep
     * their state.
     */
    private fun checkIfEmailsCanBeAdded(emails: List<String>) {
        if (!isLoggedIn) {
            return
        }
        if (emails.isEmpty()) return

        // Only the latest check may finish; an older one still waiting on checkEmails is cancelled
        // so its stale answer is never written.
        emailCheckJob?.cancel()
        emailCheckJob =
            viewModelScope.launch {
                val hashMap = canEmailBeAddedToTeam.checkEmails(emails)
                // Reads the suggestions current after checkEmails returns, so entries changed in
                // the meantime are the ones rewritten.
                val newSuggestions =
                    uiState.value.suggestions.map {
                        if (!it.isInvitedMember()) {
                            return@map it
                        }
                        it as AddMemberItem.MemberItem

                        // Every invited member reaching this point is treated as a Person so its
                        // email can be looked up.
                        val suggestion = it.member as ProjectMemberVisual.Person
                        if (hashMap.containsKey(suggestion.person.email)) {
                            val canBeAdded = hashMap[suggestion.person.email]
                            val state =
                                when (canBeAdded) {
                                    true -> AddMemberSearchItemState.ADD
                                    false -> AddMemberSearchItemState.NEEDS_UPGRADE
                                    null -> AddMemberSearchItemState.NEEDS_UPGRADE
                                }
                            return@map it.copy(
                                state = state,
                            )
                        } else {
                            return@map it
                        }
                    }
                // The nagger is placed after the new states are applied, because a resolved
                // NEEDS_UPGRADE pending invite is one of the cases it looks for.
                uiState.update {
                    val suggestions = addUpgradeNagger(newSuggestions)
                    it.copy(
                        suggestions = sortSuggestions(suggestions),
                    )
                }
            }
    }

    /**
     * Keeps persons whose display name or email contains the query, and groups whose name does,
     * ignoring case; "ann" keeps "ANNA". An empty query keeps every member, but the UpgradeNagger
     * is always dropped.
     */
    private fun filterSuggestions(
        items: List<AddMemberItem>,
        searchQuery: String,
    ): List<AddMemberItem> =
        items
            .filter {
                if (it == AddMemberItem.UpgradeNagger) return@filter false
                it as AddMemberItem.MemberItem
                when (val match = it.member) {
                    is ProjectMemberVisual.Person ->
                        match.person.displayName?.contains(searchQuery, true) == true ||
                            match.person.email.contains(searchQuery, true)

                    is ProjectMemberVisual.GroupSummary -> match.name.contains(searchQuery, true)
                }
            }

    /**
     * The project is loaded before the isLoggedIn check, so the cache is filled either way.
     * Example: a member in team 5 and a project in team 5 give ADD, while a null team or team 7
     * gives LOADING until the email check resolves it.
     */
    private suspend fun getSuggestionState(memberTeamId: Long?): AddMemberSearchItemState {
        val currentProjectTeamId = loadProject().teamId

        if (!isLoggedIn) {
            return AddMemberSearchItemState.ADD
        }

        return when (memberTeamId != null && currentProjectTeamId == memberTeamId) {
            true -> AddMemberSearchItemState.ADD
            else -> AddMemberSearchItemState.LOADING
        }
    }

    private fun isValidEmail(email: String): Boolean = EmailValidator.isValid(email)

    /**
     * Loads the project first so later synchronous steps find it cached. Emissions equal to the
     * current addedMembers are skipped, and every real change reruns the email check for
     * suggestions still unresolved.
     */
    private fun listenForAddedMembers() {
        viewModelScope.launch {
            loadProject()
            addMember.membersState
                .filterNot { it == uiState.value.addedMembers }
                .collect { members ->
                    uiState.update { it.copy(addedMembers = members) }
                    loadStateForUnknownSuggestions()
                }
        }
    }

    /**
     * Every distinct query goes straight to updateUiStateIfQueryIsEmail. Only queries that are not
     * valid emails reach the 300 ms debounce and loadSuggestions, so typing "an" then "ann" within
     * 300 ms searches only for "ann".
     */
    @OptIn(FlowPreview::class)
    private fun listenForTextChange() {
        viewModelScope.launch {
            uiState
                .map { it.searchQuery }
                .distinctUntilChanged()
                .onEach {
                    updateUiStateIfQueryIsEmail(it)
                }.filterNot { EmailValidator.isValid(it) }
                .debounce(300)
                .collect {
                    loadSuggestions(it)
                }
        }
    }

    private fun loadInitialSuggestions() {
        viewModelScope.launch {
            // The remote ids of the persons found for this project are passed on to the suggestion
            // lookup. The second argument is the negation of the "allow_invitation_suggestions"
            // preference.
            val currentPerson = personRepository.findCurrentPerson(projectId)
            val ids = currentPerson.map { it.remoteId }
            val suggestedPersons =
                personRepository
                    .findSuggestedPersons(
                        ids,
                        !teamPreferenceRepository.hasPreference("allow_invitation_suggestions"),
                    )

            // Marks the list as initial suggestions, which updateUiStateIfQueryIsEmail later
            // resets to false.
            uiState.update {
                val items =
                    suggestedPersons
                        .map { person ->
                            AddMemberItem.MemberItem(person.toPersonItem(), getSuggestionState(person.teamId))
                        }
                val suggestions = addUpgradeNagger(items)
                it.copy(
                    isInitialSuggestions = true,
                    suggestions = sortSuggestions(suggestions),
                )
            }

            val emails =
                suggestedPersons.mapNotNull {
                    // Persons already in the project's team were given ADD above, so only the
                    // others need an email check.
                    if (it.teamId == loadProject().teamId) return@mapNotNull null
                    return@mapNotNull it.email
                }
            checkIfEmailsCanBeAdded(emails)
        }
    }

    /**
     * The first call fetches by projectId and throws if the repository returns null, because of
     * the !! operator; later calls return the cached project.
     */
    private suspend fun loadProject(): Project {
        cachedProject?.let { return it }

        val project = projectRepository.loadById(projectId)!!
        cachedProject = project

        return project
    }

    /**
     * Gathers the emails of invited members whose team is null or differs from the project's, and
     * checks them only if at least one is found.
     */
    private fun loadStateForUnknownSuggestions() {
        viewModelScope.launch {
            val emailsToCheck =
                uiState.value.suggestions
                    .mapNotNull {
                        if (!it.isInvitedMember()) return@mapNotNull null
                        it as AddMemberItem.MemberItem

                        val memberTeamId = it.member.memberTeamId
                        val currentProjectTeamId = loadProject().teamId
                        if (memberTeamId == null || memberTeamId != currentProjectTeamId) {
                            val item = it.member as ProjectMemberVisual.Person
                            return@mapNotNull item.person.email
                        }
                        return@mapNotNull null
                    }
            if (emailsToCheck.isEmpty()) return@launch
            checkIfEmailsCanBeAdded(emailsToCheck)
        }
    }

    /**
     * A blank query with no members added yet goes back to the initial suggestions instead of a
     * search. The previous search job is cancelled first either way.
     */
    private fun loadSuggestions(searchQuery: String) {
        searchJob?.cancel()
        if (searchQuery.isBlank() && uiState.value.addedMembers.isEmpty()) {
            loadInitialSuggestions()
            return
        }

        // Email targets are dropped here, and groups always get ADD with the default team name
        // resource.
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
                    // No UpgradeNagger is added on this path, and filterSuggestions removes any
                    // existing one, so search results show none until a later email check.
                    uiState.update {
                        it.copy(
                            suggestions = sortSuggestions(filterSuggestions(items, searchQuery)),
                        )
                    }
                }
            }
    }

    /**
     * Sorts by MemberSortComparator with the project's team id.
     */
    private suspend fun sortSuggestions(suggestions: List<AddMemberItem>): List<AddMemberItem> {
        val currentProjectTeamId = loadProject().teamId

        return suggestions.sortedWith(
            MemberSortComparator(
                currentProjectTeamId,
            ),
        )
    }

    /**
     * Pairs where either entry is not a person compare as equal, and sortedWith is stable, so
     * groups and the nagger keep their relative order.
     */
    class MemberSortComparator(
        private val currentTeamId: Long,
    ) : Comparator<AddMemberItem> {
        override fun compare(
            memberItem: AddMemberItem,
            memberSearchItem: AddMemberItem,
        ): Int {
            val itemA = (memberItem as? AddMemberItem.MemberItem)?.member
            val itemB = (memberSearchItem as? AddMemberItem.MemberItem)?.member
            if (itemA !is ProjectMemberVisual.Person || itemB !is ProjectMemberVisual.Person) {
                return 0
            }

            // When either person is in the project's team, that person sorts first. Otherwise
            // only the first word of the display name counts, with a missing name as "". For
            // example, "b c" against "a z" compares "b" with "a", so the second sorts first.
            if (itemA.person.teamId == currentTeamId || itemB.person.teamId == currentTeamId) {
                // Boolean ordering puts false before true, so a positive result moves A after B;
                // two persons both in the team compare as 0.
                return (itemB.person.teamId == currentTeamId)
                    .compareTo(itemA.person.teamId == currentTeamId)
            }
            return itemA.person.displayName
                ?.substringBefore(" ")
                .orEmpty()
                .compareTo(itemB.person.displayName?.substringBefore(" ").orEmpty())
        }
    }

    /**
     * For a valid email that is neither in AddMember nor already an invited suggestion, ignoring
     * case, this narrows the current list to that email and puts a pending-invite Person carrying
     * only the email at the top. The new entry gets the state from getSuggestionState(null):
     * LOADING when isLoggedIn, else ADD.
     */
    private suspend fun updateUiStateIfQueryIsEmail(query: String): Boolean {
        if (!isValidEmail(query)) return false
        if (addMember.containsEmail(query)) return false

        val alreadyAdded =
            uiState.value.suggestions
                .any {
                    if (!it.isInvitedMember()) return@any false
                    it as AddMemberItem.MemberItem
                    val item = it.member as ProjectMemberVisual.Person
                    if (item.person.email.equals(query, true)) {
                        return@any true
                    }
                    return@any false
                }
        if (alreadyAdded) return false

        if (!isValidEmail(query)) return false
        if (addMember.containsEmail(query)) return false

        uiState.update {
            val newSuggestions =
                filterSuggestions(it.suggestions, query)
                    .toMutableList()
                    .apply {
                        this.add(
                            0,
                            AddMemberItem.MemberItem(
                                ProjectMemberVisual.Person(
                                    person =
                                        Person().apply {
                                            this.email = query
                                        },
                                    isPendingInvite = true,
                                ),
                                state = getSuggestionState(null),
                            ),
                        )
                    }
            val suggestions = addUpgradeNagger(newSuggestions)
            // Leaving initial-suggestion mode here marks the list as driven by the typed email.
            it.copy(isInitialSuggestions = false, suggestions = sortSuggestions(suggestions))
        }
        return true
    }

    companion object {
        /**
         * Wraps the assisted factory in a ViewModelProvider.Factory, so the framework can create
         * the view model with the given projectId.
         */
        fun providesFactory(
            assistedFactory: Factory,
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
