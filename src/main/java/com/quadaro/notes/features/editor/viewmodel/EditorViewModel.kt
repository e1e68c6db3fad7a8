/*
 * Defines the contract for an editor screen built on one-way data flow. The UI sends EditorIntent
 * values through onIntent, renders the current EditorState from state, and collects one-off
 * EditorEvent values from events. EditorState has loading, unavailable and content cases, and the
 * content case holds an optional ModalScreen for a sheet or banner. Most nested types override
 * toString with short labels so that logged states, intents and events stay compact.
 */
package com.quadaro.notes.features.editor.viewmodel

import actions.ToolbarAction
import editor.bridge.EditorAction
import editor.bridge.EditorEvent.StartDiscussion
import com.quadaro.meisterkit.attachment.Attachment
import com.quadaro.meisternote.discussion.NoteDiscussion
import com.quadaro.notes.features.discussions.viewmodel.DiscussionsViewModel
import com.quadaro.sharedUi.utils.KeyboardState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface EditorViewModel {
    /**
     * Carries one-shot effects such as navigation or sharing, kept out of state because a
     * StateFlow hands its latest value to every new collector.
     */
    val events: Flow<EditorEvent>
    /**
     * A StateFlow always has a current value and skips values equal to the last one, so
     * reassigning an identical ContentState triggers no new emission.
     */
    val state: StateFlow<EditorState>

    fun onIntent(intent: EditorIntent)

    /**
     * Pairs undo and redo availability, while ContentState keeps its own canUndo and canRedo
     * fields instead of nesting this type.
     */
    data class UndoRedoState(
        val canUndo: Boolean = false,
        val canRedo: Boolean = false,
    ) {
        override fun toString() = "UndoRedo(canUndo=$canUndo, canRedo=$canRedo)"
    }

    sealed interface EditorState {

        data object LoadingState : EditorState {
            override fun toString() = "Loading"
        }

        sealed interface UnavailableState : EditorState {
            data object OfflineUnavailable : UnavailableState {
                override fun toString() = "Offline"
            }

            data object NoPermissionUnavailable : UnavailableState {
                override fun toString() = "NoPermission"
            }

            data object GenericUnavailable : UnavailableState {
                override fun toString() = "Generic"
            }
        }

        /**
         * Only this case has a note to show, and modalScreen is null when no sheet or banner is
         * open.
         */
        data class ContentState(
            val token: String,
            val title: String?,
            val subtitle: String?,
            val modalScreen: ModalScreen?,
            val selectedDiscussion: NoteDiscussion?,
            val selectedBlock: String?,
            val isReadOnly: Boolean,
            val canUndo: Boolean,
            val canRedo: Boolean,
        ) : EditorState {

            /**
             * ContentState holds a single nullable ModalScreen, so at most one of these cases is
             * shown at a time.
             */
            sealed interface ModalScreen {
                data class AttachmentPreviewSheet(val attachment: Attachment) : ModalScreen
                /**
                 * StartDiscussion is the imported bridge event type, not a case of the EditorEvent
                 * declared below.
                 */
                data class AddDiscussionScreen(val event: StartDiscussion) : ModalScreen {
                    override fun toString() = "AddDiscussion(event=$event)"
                }
                data object ViewOnlyBanner : ModalScreen
                data object UpgradeBanner : ModalScreen
            }

            /**
             * Lists every field in declaration order, like the data-class default but with the
             * shorter Content prefix.
             */
            override fun toString() = "Content(token=$token, title=$title, subtitle=$subtitle, " +
                    "modalScreen=$modalScreen, selectedDiscussion=$selectedDiscussion, " +
                    "selectedBlock=$selectedBlock, isReadOnly=$isReadOnly, canUndo=$canUndo, " +
                    "canRedo=$canRedo)"
        }
    }

    sealed interface EditorIntent {
        data object ErrorIntent : EditorIntent {
            override fun toString() = "OnError"
        }

        data object RetryIntent : EditorIntent {
            override fun toString() = "Retry"
        }

        data object StartDiscussionIntent : EditorIntent {
            override fun toString() = "StartDiscussion"
        }

        data class ContextMenuActionIntent(val action: ToolbarAction) : EditorIntent {
            override fun toString() = "OnContextMenuAction(action=$action)"
        }

        data class KeyboardStateChangeIntent(val keyboardState: KeyboardState) : EditorIntent {
            override fun toString() = "KeyboardStateChange(keyboardState=$keyboardState)"
        }

        /**
         * Names the modal being dismissed rather than simply clearing whatever modal is current.
         */
        data class CloseModalIntent(val modal: EditorState.ContentState.ModalScreen) : EditorIntent {
            override fun toString() = "CloseModal(modal=$modal)"
        }

        data class MessageIntent(val message: String) : EditorIntent {
            override fun toString() = "OnMessage(message=$message)"
        }

        data object OpenDiscussionsIntent : EditorIntent {
            override fun toString() = "OpenDiscussions"
        }
    }

    /**
     * Inside this interface the name EditorEvent resolves to this nested type, and the
     * editor.bridge type is reached only through the StartDiscussion import.
     */
    sealed interface EditorEvent {
        data class MessagesEvent(val messages: List<EditorAction>) : EditorEvent {
            override fun toString() = "EditorEvent(messages=$messages)"
        }

        data class OpenDeepLinkEvent(val url: String) : EditorEvent {
            override fun toString() = "OpenDeepLink(url=$url)"
        }

        data class OpenNoteEvent(val token: String, val reloadPages: Boolean): EditorEvent {
            override fun toString() = "OpenNote(token=$token, reloadPages=$reloadPages)"
        }

        data class ShareNoteLinkEvent(val link: String) : EditorEvent {
            override fun toString() = "ShareNoteLink(link=$link)"
        }

        data class OpenDiscussionsEvent(val params: DiscussionsViewModel.Params) : EditorEvent {
            override fun toString() = "OpenDiscussions(params=$params)"
        }
    }
}
