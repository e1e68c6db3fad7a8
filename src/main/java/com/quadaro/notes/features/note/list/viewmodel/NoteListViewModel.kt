/*
 * Declares the contract between the note list screen and its view model. The screen passes
 * NoteListIntent values to dispatch, renders the current NoteListState read from state, and
 * collects NoteListEffect values from effects to open a page, share a note link or open an
 * article. State is Loading, an error, or NoteGroups with the loaded groups, filter query and
 * optional dialog.
 */
package com.quadaro.notes.features.note.list.viewmodel

import actions.ToolbarAction
import app.note.visual.NoteGroupVisual
import app.note.visual.NoteVisual
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface NoteListViewModel {

    val state: StateFlow<NoteListState>
    val effects: Flow<NoteListEffect>

    fun dispatch(intent: NoteListIntent)

    sealed interface NoteListState {
        data object Loading : NoteListState

        // This interface is not sealed, so an exhaustive when over NoteListState must match
        // NoteListErrorState as a whole; matching only Generic and Offline is not enough.
        interface NoteListErrorState : NoteListState {
            data object Generic : NoteListErrorState
            data object Offline : NoteListErrorState
        }

        data class NoteGroups(
            val groups: List<NoteGroupVisual> = listOf(),
            val filterQuery: String = "",
            val dialog: NoteListDialog? = null,
            val showNagger: Boolean = false,
            val isMobileNoteEditingEnabled: Boolean = false,
            override val isRefreshing: Boolean = false,
        ) : NoteListState {
            /**
             * True when a filter is active even if it matched nothing; for example, no groups with
             * filterQuery "x" gives true, while no groups and no query gives false.
             */
            val hasContent get() = filterQuery.isNotEmpty() || groups.isNotEmpty()

            sealed interface NoteListDialog {
                data object Welcome : NoteListDialog
            }
        }

        // Every state reports false by default; only NoteGroups overrides this with its
        // constructor value, so a refresh indicator can show only over loaded groups.
        val isRefreshing get() = false
    }

    sealed interface NoteListIntent {
        data object ShowWelcomeDialogIfNeeded : NoteListIntent
        data object CloseWelcomeDialog : NoteListIntent
        data class Fetch(val isRefresh: Boolean) : NoteListIntent
        data class ToggleCollapse(val noteGroupId: Long) : NoteListIntent
        data class OnContextMenuAction(val note: NoteVisual, val action: ToolbarAction) : NoteListIntent
        data object StartFiltering : NoteListIntent
        data class FilterGroups(val query: String) : NoteListIntent
        data object Retry : NoteListIntent
        data object OnOpenNoteArticle : NoteListIntent
    }

    sealed interface NoteListEffect {
        data class OpenPage(val token: String) : NoteListEffect
        data class ShareNoteLink(val link: String) : NoteListEffect
        data class OpenNoteArticle(val url: String) : NoteListEffect
    }
}
