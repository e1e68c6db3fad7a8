/*
 * Declares the contract between the page list screen and its view model: the UI sends
 * PageListIntent values through dispatch, observes PageListState through state, and collects
 * one-off PageListEffect events, such as a link to share or a page token to open, from effects.
 */
package com.quadaro.notes.features.page.list.viewmodel

import actions.ToolbarAction
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import app.note.visual.NoteVisual

interface PageListViewModel {
    val state: StateFlow<PageListState>

    fun dispatch(intent: PageListIntent)

    fun effects(): SharedFlow<PageListEffect>

    sealed interface PageListState {
        // Only Listing overrides this, so Loading and both error states always report false.
        val isRefreshing: Boolean
            get() = false

        data object Loading : PageListState

        sealed interface ErrorState : PageListState {
            data object Offline : ErrorState
            data object Generic : ErrorState
        }

        // Listing is the only state that carries data: the note, the current filter text and its
        // own refresh flag.
        data class Listing(
            val note: NoteVisual,
            val filterQuery: String,
            override val isRefreshing: Boolean,
        ) : PageListState
    }

    sealed interface PageListIntent {
        data class OnContextMenuAction(val note: NoteVisual, val action: ToolbarAction) : PageListIntent

        data class ToggleCollapse(val pageId: Long) : PageListIntent

        data class Fetch(val isRefresh: Boolean) : PageListIntent

        data object Retry : PageListIntent

        data class FilterPages(val query: String) : PageListIntent

        data object StartFiltering : PageListIntent
    }

    sealed interface PageListEffect {
        data class ShareNoteLink(val link: String) : PageListEffect
        data class OpenPage(val token: String) : PageListEffect
    }
}
