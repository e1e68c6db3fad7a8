/*
 * Turns the note listing repository's data into a single screen state for the note list, and turns
 * user intents into state changes, repository calls and one-off effects. The private flows (query,
 * dialog, isRefreshing, noteGroupSelection) are combined with the repository listing into state.
 * noteGroupSelection decides which source feeds state: null means live data, and any other value
 * means that error state. Errors and an empty listing write to noteGroupSelection, so state
 * switches to an error, and the Retry intent clears it again. Navigation and sharing go out once
 * through effects, not through state.
 */
package com.quadaro.notes.features.note.list.viewmodel

import actions.ToolbarAction
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quadaro.meisterkit.experimentation.GrowthBookExperimentationService
import com.quadaro.meisternote.notelisting.NoteGroup
import com.quadaro.meisternote.notelisting.NoteListingState as NoteGroups
import com.quadaro.meisternote.notelisting.NoteListingRepository
import com.quadaro.notes.features.page.list.usecase.CreatePageUseCase
import com.quadaro.shared.tracking.models.NoteCreateSource
import com.quadaro.shared.tracking.models.NoteLinkShareSource
import com.quadaro.shared.tracking.models.NoteType
import com.quadaro.shared.util.RemoteConfig
import com.quadaro.shared.util.OnboardingPreferences
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import experiments.Experiments
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onEmpty
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import localization.Strings
import logging.Logger
import notes.mapper.toNoteGroupUi
import app.resources.ResourceProvider
import tracking.NoteCreateEvent
import tracking.NoteLinkShareEvent
import tracking.PageFilterTapEvent as StartFilteringEvent
import app.note.visual.NoteGroupVisual
import app.note.visual.NoteVisual
import com.quadaro.notes.features.note.list.viewmodel.NoteListViewModel.NoteListEffect
import com.quadaro.notes.features.note.list.viewmodel.NoteListViewModel.NoteListIntent
import com.quadaro.notes.features.note.list.viewmodel.NoteListViewModel.NoteListState as UiState

/**
 * Current implementation of [NoteListViewModel].
 * Handles logic of loading and displaying a list of notes
 * using [NoteListingRepository] (which it just observes for changes),
 * Filters notes by search query which is typed in the search bar
 * using [NoteListViewModel.NoteListIntent.FilterGroups] intent,
 * Handles welcome dialog state which is managed via `NoteListViewModel.UiState.NoteGroups`.
 */
class NoteListViewModelImpl @AssistedInject constructor(
    private val noteGroupRepository: NoteListingRepository,
    private val createPageUseCase: CreatePageUseCase,
    private val remoteConfig: RemoteConfig.NotesRemoteConfig,
    private val resourceProvider: ResourceProvider,
    private val settings: OnboardingPreferences,
    private val growthBook: GrowthBookExperimentationService,
) : ViewModel(), NoteListViewModel {
    /**
     * Holds the currently applied search query for filtering notes list.
     */
    private val query = MutableStateFlow("")

    /**
     * Captures error/offline state of the note groups listing.
     */
    private val noteGroupSelection = MutableStateFlow<UiState.NoteListErrorState?>(null)

    /**
     * Controls showing/hiding of welcome dialog.
     */
    private val dialog = MutableStateFlow<UiState.NoteGroups.NoteListDialog?>(null)

    /**
     * Controls refreshing state of note listing (pull to refresh).
     */
    private val isRefreshing = MutableStateFlow(false)

    /**
     * Holder for navigation/sharing effects triggered by the view model.
     */
    override val effects: MutableSharedFlow<NoteListEffect> = MutableSharedFlow()

    /**
     * Because of operator precedence, catch wraps only observeNoteGroups(), not flowOf(selection).
     * When the live flow fails, catch sets Generic. flatMapLatest then cancels the failed flow and
     * emits the error. The state is shared eagerly in viewModelScope and starts as Loading until
     * the first combined value arrives.
     */
    override val state: StateFlow<UiState> =
        noteGroupSelection
            // Switch flow to observing data changes OR returning error state,
            // based on currently stored noteGroupSelection value
            .flatMapLatest { selection ->
                selection?.let { flowOf(selection) } ?: observeNoteGroups()
                    .catch { e ->
                        Logger.d(e)
                        // On any error - switch to generic error state
                        noteGroupSelection.update { UiState.NoteListErrorState.Generic }
                    }
            }
            .stateIn(viewModelScope, started = SharingStarted.Eagerly, UiState.Loading)

    /**
     * This is read again on every mapToState call, so each new state picks up the current flag
     * value, with false as the fallback.
     */
    private fun isFeatureEnabled(): Boolean =
        growthBook.getBoolean(Experiments.MobileEditing, false)

    /**
     * Matching ignores case and checks note names first, then the group name. For example, with
     * query "plan", a group "Work" with notes "Plan A" and "Budget" becomes "Work" with only "Plan
     * A". A group "Planning" with no matching notes is kept as it is. A group "Home" with neither
     * is dropped.
     */
    private fun filterByQuery(groups: List<NoteGroupVisual>, query: String): List<NoteGroupVisual> {
        // A blank or whitespace-only query turns filtering off, so the groups are returned
        // untouched.
        if (query.isBlank()) return groups

        return groups.mapNotNull { group ->
            val matchingNotes = group.noteVisuals.filter { note ->
                note.name.contains(query, ignoreCase = true)
            }

            // Keep the group if any of its notes match the query
            if (matchingNotes.isNotEmpty()) {
                // The trimmed group is forced open so the matching notes are visible even if the
                // group was collapsed.
                group.copy(noteVisuals = matchingNotes, isExpanded = true)
            } else if (group.name.contains(query, ignoreCase = true)) {
                // The group comes back unchanged, with all of its notes and its stored expanded
                // state.
                group // Keep the group if its name matches the query
            } else {
                null // Remove the group if neither it nor any of its notes match
            }
        }
    }

    /**
     * This maps repository groups to visuals and then applies the search filter.
     */
    private fun buildNoteGroupList(groups: List<NoteGroup>, filterQuery: String): List<NoteGroupVisual> {
        // A listing with exactly one group and no notes is shown as empty. Two empty groups still
        // map normally and produce two visuals.
        return if (groups.size == 1 && groups.last().notes.isEmpty()) {
            emptyList()
        } else {
            // The localized default group name is passed to every mapping, so groups that need a
            // fallback name can use it.
            val preparedGroups = groups.map { it.toNoteGroupUi(resourceProvider.getString(Strings.defaultGroupName)) }

            filterByQuery(preparedGroups, filterQuery)
        }
    }

    /**
     * This is the transform for observeNoteGroups' combine, so it runs again whenever the listing,
     * query, dialog or refreshing flag changes. The note limit flag from the repository becomes
     * showNagger.
     */
    private fun mapToState(
        noteGroups: NoteGroups,
        filterQuery: String,
        dialog: UiState.NoteGroups.NoteListDialog?,
        isRefreshing: Boolean,
    ): UiState.NoteGroups {
        val groupsVisual = buildNoteGroupList(noteGroups.groups, filterQuery)
        val isNoteLimitReached = noteGroups.isNoteLimitReached
        return UiState.NoteGroups(
            groups = groupsVisual,
            filterQuery = filterQuery,
            dialog = dialog,
            showNagger = isNoteLimitReached,
            isMobileNoteEditingEnabled = isFeatureEnabled(),
            isRefreshing = isRefreshing,
        )
    }

    /**
     * combine emits nothing until all four flows have a value. The three local StateFlows always
     * have one, so the first state waits only on the repository.
     */
    private fun observeNoteGroups(): Flow<UiState.NoteGroups> = combine(
        noteGroupRepository.observeNoteListing()
            .onEach { groups ->
                // Evaluate the note listing experiment once notes are available
                if (groups.groups.isNotEmpty()) {
                    growthBook.getBoolean(Experiments.NoteListing, false)
                }
            }
            // The listing completed without emitting anything: treat it as offline
            .onEmpty { noteGroupSelection.update { UiState.NoteListErrorState.Offline } },
        query,
        dialog,
        isRefreshing,
        transform = ::mapToState,
    )

    /**
     * Each intent runs in its own coroutine in viewModelScope, so a slow fetch does not hold back
     * a later filter or dialog intent.
     */
    override fun dispatch(intent: NoteListIntent) {
        viewModelScope.launch {
            when (intent) {
                is NoteListIntent.Fetch -> fetch(intent.isRefresh)
                is NoteListIntent.FilterGroups -> query.update { intent.query }
                is NoteListIntent.Retry -> clearNoteGroupSelection()
                is NoteListIntent.StartFiltering -> StartFilteringEvent().track()
                is NoteListIntent.ToggleCollapse -> onToggleCollapse(intent.noteGroupId)
                is NoteListIntent.OnOpenNoteArticle -> effects.emit(NoteListEffect.OpenNoteArticle(remoteConfig.notesLearnMoreUrl))
                is NoteListIntent.OnContextMenuAction -> onContextMenuAction(intent.note, intent.action)
                is NoteListIntent.ShowWelcomeDialogIfNeeded -> {
                    // The welcome dialog is shown only while onboarding has not been marked as
                    // shown. Repeating this intent after closing the dialog does nothing.
                    if (!settings.isOnboardingShown()) {
                        dialog.update { UiState.NoteGroups.NoteListDialog.Welcome }
                    }
                }

                is NoteListIntent.CloseWelcomeDialog -> {
                    dialog.update { null }
                    // Saving the flag after hiding the dialog keeps ShowWelcomeDialogIfNeeded from
                    // reopening it later.
                    settings.setOnboardingShown(true)
                }
            }
        }
    }

    /**
     * effects is a MutableSharedFlow with no replay or buffer. emit therefore waits for current
     * collectors, and an effect emitted with no collector is lost.
     */
    private fun onContextMenuAction(noteVisual: NoteVisual, action: ToolbarAction) {
        viewModelScope.launch {
            when (action) {
                is ToolbarAction.Share -> {
                    effects.emit(NoteListEffect.ShareNoteLink(noteVisual.shareUrl))
                    NoteLinkShareEvent(NoteLinkShareSource.NOTE_LISTING).track()
                }
                is ToolbarAction.Create -> {
                    NoteCreateEvent(NoteType.SUB_NOTE, NoteCreateSource.NOTE_LISTING).track()
                    val suggestedTitle = resourceProvider.getString(Strings.newPageTitle)
                    // The new page title is the localized default string, not anything the user
                    // entered.
                    createPage(suggestedTitle, noteVisual)
                }
                is ToolbarAction.ToggleFavorite -> Unit // No-op on note list screen
                ToolbarAction.Duplicate -> Unit // No-op
                ToolbarAction.Undo, ToolbarAction.Redo -> Unit
            }
        }
    }

    /**
     * The page is created under the note's token. Navigation happens only when the use case
     * returns a token, so a null result ends without an effect or error state.
     */
    private suspend fun createPage(name: String, noteVisual: NoteVisual) {
        val pageToken = createPageUseCase(noteVisual.token, name)
        if (pageToken != null) {
            effects.emit(NoteListEffect.OpenPage(pageToken))
        }
    }

    /**
     * Only the repository is changed here. The new expanded state reaches the screen through
     * observeNoteListing and the combined state.
     */
    private fun onToggleCollapse(noteGroupId: Long) {
        viewModelScope.launch {
            noteGroupRepository.toggleNoteGroupExpanded(noteGroupId)
        }
    }

    /**
     * Clearing the selection first switches state back to live observation through flatMapLatest.
     * The fetch that follows then reloads the listing without showing the refresh indicator.
     */
    private suspend fun clearNoteGroupSelection() {
        noteGroupSelection.update { null }
        fetch()
    }

    /**
     * When isRefresh is false, which is the default and the value used by Retry, the indicator
     * stays off for the whole refresh.
     */
    private suspend fun fetch(isRefresh: Boolean = false) {
        isRefreshing.update { isRefresh }
        noteGroupRepository.refreshNoteListing()
        // Keep the refreshing indicator visible for a short moment
        delay(500)
        // The indicator is reset after the delay even if the refresh took no time, so pull to
        // refresh stays visible for at least half a second.
        isRefreshing.update { false }
    }

    /**
     * The factory takes no assisted parameters, so create() builds the view model from the
     * injected dependencies alone.
     */
    @AssistedFactory
    interface Factory {
        fun create(): NoteListViewModelImpl
    }
}
