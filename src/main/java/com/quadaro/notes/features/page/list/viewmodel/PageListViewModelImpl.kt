/*
 * Drives a page tree screen for one note token. It combines the repository's note listing with
 * locally held expanded ids, a filter query and a refresh flag into a listing state, and publishes
 * one-shot effects such as opening a new page or sharing a link. The parentSelection flow acts as
 * a switch: while it is null the state follows the combined listing, and once an error state is
 * set, the listing collection is cancelled and that error is shown instead. Intents arrive through
 * dispatch, and Retry clears the error and fetches again, which restarts the listing.
 */
package com.quadaro.notes.features.page.list.viewmodel

import actions.ToolbarAction
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.note.visual.NoteVisual
import app.resources.ResourceProvider
import com.quadaro.meisternote.notelisting.NoteListing
import com.quadaro.meisternote.notelisting.NoteRepository
import com.quadaro.notes.di.viewmodel.AssistedViewModelFactory
import com.quadaro.notes.features.page.list.usecase.CreatePageUseCase
import com.quadaro.notes.features.page.list.viewmodel.PageListViewModel.PageListEffect as Effect
import com.quadaro.notes.features.page.list.viewmodel.PageListViewModel.PageListIntent as Intent
import com.quadaro.notes.features.page.list.viewmodel.PageListViewModel.PageListState as State
import com.quadaro.shared.tracking.models.NoteCreateSource
import com.quadaro.shared.tracking.models.NoteLinkShareSource
import com.quadaro.shared.tracking.models.NoteType
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEmpty
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import notes.mapper.toNoteUi
import tracking.NoteCreateEvent
import tracking.NoteLinkShareEvent
import tracking.PageFilterTapEvent

class PageListViewModelImpl @AssistedInject constructor(
    @Assisted("noteToken") private val noteToken: String,
    private val noteListingRepository: NoteRepository,
    private val createPageUseCase: CreatePageUseCase,
    private val resourceProvider: ResourceProvider,
) : ViewModel(), PageListViewModel {
    private val expandedIds = MutableStateFlow<List<Long>>(emptyList())
    private val filterQuery = MutableStateFlow("")
    /**
     * Holds the error shown in place of the listing, where null means the listing is live. It is
     * only set from inside observePages, when the repository flow ends empty or fails, and only
     * cleared by clearSelection.
     */
    private val parentSelection = MutableStateFlow<State.ErrorState?>(null)
    private val isRefreshing = MutableStateFlow(false)

    /**
     * With no replay or buffer, an effect emitted while nobody collects is dropped. With
     * collectors present, emit suspends until every collector has taken it.
     */
    private val effects: MutableSharedFlow<Effect> = MutableSharedFlow()

    override fun effects(): SharedFlow<Effect> = effects

    @AssistedFactory
    interface Factory : AssistedViewModelFactory<String, PageListViewModelImpl>

    /**
     * flatMapLatest cancels the running observePages collection as soon as an error is set, and
     * starts a fresh one when the selection returns to null. Eagerly starts collecting at
     * construction, so the state reads Loading only until the first listing or error arrives.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override val state: StateFlow<State> = parentSelection
        .flatMapLatest { parentSelection ->
            if (parentSelection == null) {
                observePages()
            } else {
                flowOf(parentSelection)
            }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, initialValue = State.Loading)

    /**
     * Each intent runs in its own coroutine, so a slow fetch does not hold back later intents such
     * as filtering or toggling.
     */
    override fun dispatch(intent: Intent) {
        viewModelScope.launch {
            when (intent) {
                is Intent.Fetch -> fetch(intent.isRefresh)

                is Intent.FilterPages -> {
                    filterQuery.update {
                        intent.query
                    }
                }

                is Intent.OnContextMenuAction -> handleContextMenuAction(intent.note, intent.action)

                is Intent.Retry -> clearSelection()

                is Intent.StartFiltering -> {
                    PageFilterTapEvent().track()
                }

                is Intent.ToggleCollapse -> toggleExpanded(intent.pageId)
            }
        }
    }

    /**
     * combine waits for every source to emit once. The three local sources are StateFlows with
     * initial values, so the first listing appears as soon as the repository emits.
     */
    private fun observePages(): Flow<State.Listing> {
        return combine(
            noteListingRepository.observeNote(
                noteToken = noteToken,
            )
                .onEmpty {
                    // onEmpty runs only when the repository flow completes without emitting
                    // anything. Switching to Offline then makes the state show that error.
                    parentSelection.update { State.ErrorState.Offline }
                },
            expandedIds,
            filterQuery,
            isRefreshing,
            ::mapToState,
        ).catch { e ->
            Logger.d(e)
            // catch covers failures from the repository flow and from mapToState. The listing flow
            // completes after this, and the error state takes its place.
            parentSelection.update { State.ErrorState.Generic }
        }
    }

    private fun mapToState(
        noteListing: NoteListing,
        expandedIds: List<Long>,
        filterQuery: String,
        isRefreshing: Boolean,
    ): State.Listing {
        val pageListing = noteListing.toNoteUi(
            isRootNote = true,
        )
        // Expansion is applied before filtering. While a query is active, every node kept by the
        // filter is forced expanded regardless of the user's expanded ids.
        val expandedPages =
            pageListing.copy(pages = pageListing.pages.markExpanded(expandedIds = expandedIds))
        val filteredPages =
            expandedPages.copy(pages = expandedPages.pages.filterNoteTree(query = filterQuery))
        return State.Listing(
            note = filteredPages,
            filterQuery = filterQuery,
            isRefreshing = isRefreshing,
        )
    }

    /**
     * Recursively filter the note tree.
     * Returns a list of [NoteVisual] that contains nodes containing [query], or having a descendant containing [query], in
     * either case with isExpanded = true so that matches are visible.
     */
    private fun List<NoteVisual>.filterNoteTree(query: String): List<NoteVisual> {
        // A blank query, such as "" or "  ", returns the tree untouched, so the user's own
        // expansion shows.
        if (query.isBlank()) return this

        // For example, with query "pla" and tree A containing B "Plan" and C, A is kept with only
        // B beneath it. B matches case-insensitively and keeps its subtree, and C is dropped.
        return mapNotNull { note ->
            val filteredChildren = note.pages.filterNoteTree(query)
            when {
                filteredChildren.isNotEmpty() -> {
                    // This is an ancestor of matches, so show it as expanded
                    note.copy(pages = filteredChildren, isExpanded = true)
                }

                note.name.contains(query, ignoreCase = true) -> {
                    // This itself is a match, keep it with its subtree unchanged
                    note.copy(isExpanded = true)
                }

                else -> {
                    // No match, discard
                    null
                }
            }
        }
    }

    /**
     * Every node at every depth is rewritten, so a node whose id is absent from expandedIds is
     * collapsed even if the repository marked it otherwise.
     */
    private fun List<NoteVisual>.markExpanded(expandedIds: List<Long>): List<NoteVisual> =
        this.map { page ->
            page.copy(
                isExpanded = page.id in expandedIds,
                pages = page.pages.markExpanded(expandedIds),
            )
        }

    /**
     * When the use case returns null, no page is opened and nothing is emitted.
     */
    private suspend fun createPage(pageName: String, note: NoteVisual) {
        val id = createPageUseCase(
            parentNoteToken = note.token,
            name = pageName,
        )
        id?.let {
            effects.emit(Effect.OpenPage(token = it))
        }
    }

    /**
     * A plain fetch still writes the flag, setting it to false. The 500 ms delay keeps a refresh
     * indicator up for that long after the repository call returns.
     */
    private suspend fun fetch(isRefresh: Boolean = false) {
        isRefreshing.update {
            isRefresh
        }
        noteListingRepository.refreshNoteTree(
            rootNoteToken = noteToken,
        )
        delay(500)
        isRefreshing.update {
            false
        }
    }

    /**
     * The action runs in a separate coroutine inside viewModelScope. For Share, the tracking event
     * is sent only after the effect emit returns, which waits for any active collectors.
     */
    private fun handleContextMenuAction(note: NoteVisual, action: ToolbarAction) {
        viewModelScope.launch {
            when (action) {
                ToolbarAction.Create -> {
                    NoteCreateEvent(
                        type = NoteType.SUB_NOTE,
                        source = NoteCreateSource.PAGE_LISTING,
                    ).track()
                    val defaultName =
                        resourceProvider.getString(com.quadaro.notes.R.string.default_page_name)
                    createPage(
                        pageName = defaultName,
                        note = note,
                    )
                }

                ToolbarAction.Undo, ToolbarAction.Redo -> Unit

                ToolbarAction.Duplicate -> {
                }

                ToolbarAction.Share -> {
                    effects.emit(Effect.ShareNoteLink(link = note.shareUrl))
                    NoteLinkShareEvent(
                        source = NoteLinkShareSource.PAGE_LISTING,
                    ).track()
                }

                ToolbarAction.ToggleFavorite -> {
                }
            }
        }
    }

    /**
     * A page id is added only when absent, so the list holds no duplicates, and removing it takes
     * out its single occurrence.
     */
    private fun toggleExpanded(pageId: Long) {
        expandedIds.update { expanded ->
            if (pageId in expanded) {
                expanded - pageId
            } else {
                expanded + pageId
            }
        }
    }

    /**
     * Clearing the error first makes the state subscribe to observePages again, and the fetch then
     * asks the repository to refresh the tree for that new subscription.
     */
    private suspend fun clearSelection() {
        parentSelection.update { null }
        fetch()
    }
}
