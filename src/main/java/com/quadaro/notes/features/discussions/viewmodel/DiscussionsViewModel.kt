/*
 * Defines the contract between the discussions screen and its view model. The screen sends each
 * user action to onIntent as an Intent, reads the current State from the state StateFlow and
 * collects one-off Effects from the effects SharedFlow. State is one of: loading, a generic or
 * offline error, one open discussion shown among its siblings (Loaded), or a list filtered by
 * resolved status (ResolvableState).
 */
package com.quadaro.notes.features.discussions.viewmodel

import comment.visual.CommentVisual
import comment.visual.DiscussionVisual
import editor.bridge.EditorEvent
import java.io.Serializable
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface DiscussionsViewModel {
    val state: StateFlow<State>
    val effects: SharedFlow<Effect>
    fun onIntent(intent: Intent)

    /**
     * Params implements Serializable, so each of its properties, including the
     * EditorEvent.StartDiscussion, must also be serializable for it to be written out.
     */
    data class Params(
        val noteToken: String,
        val discussionToken: String? = null,
        val showToolbar: Boolean = true,
        val event: EditorEvent.StartDiscussion? = null,
    ) : Serializable

    sealed interface State {
        data object Loading : State

        sealed interface ErrorState : State {
            data object Generic : ErrorState
            data object Offline : ErrorState
        }

        class Loaded(
            val discussion: DiscussionVisual,
            val discussions: List<DiscussionVisual>,
            val newComment: String?,
            val isRefreshing: Boolean,
            val modal: Modal?,
            val isInputFocused: Boolean,
        ) : State {
            /**
             * indexOf gives -1 when discussion is not an element of discussions; for a list [a, b,
             * c] with discussion b, index is 1.
             */
            val index: Int = discussions.indexOf(discussion)
            val comments: List<CommentVisual> = discussion.comments

            /**
             * Compares only the six constructor values; index and comments are derived from
             * discussion and discussions, so they add nothing to equality.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Loaded) return false

                if (discussion != other.discussion) return false
                if (discussions != other.discussions) return false
                if (newComment != other.newComment) return false
                if (isRefreshing != other.isRefreshing) return false
                if (modal != other.modal) return false
                return isInputFocused == other.isInputFocused
            }

            /**
             * Combines the same six values as equals with the usual 31 multiplier, counting a null
             * newComment or modal as 0, so equal states always hash alike.
             */
            override fun hashCode(): Int {
                var result = discussion.hashCode()
                result = 31 * result + discussions.hashCode()
                result = 31 * result + (newComment?.hashCode() ?: 0)
                result = 31 * result + isRefreshing.hashCode()
                result = 31 * result + (modal?.hashCode() ?: 0)
                result = 31 * result + isInputFocused.hashCode()
                return result
            }

            override fun toString(): String {
                return "Comments(discussion=$discussion, discussions=$discussions, newComment=$newComment, " +
                        "isRefreshing=$isRefreshing, modal=$modal, isInputFocused=$isInputFocused)"
            }

            /**
             * While a modal is set, CurrentDiscussion.hasUnsentComment returns false even if a
             * non-blank comment is pending.
             */
            sealed interface Modal {
                /**
                 * previous holds the Intent that was in progress when the discard-changes warning
                 * was raised.
                 */
                data class DiscardChanges(val previous: Intent) : Modal
            }
        }

        /**
         * Every variant carries isResolved, so loading, empty and filled lists each record which
         * resolution filter they belong to.
         */
        sealed interface ResolvableState : State {
            val isResolved: Boolean

            data class Loading(override val isResolved: Boolean) : ResolvableState

            data class Empty(override val isResolved: Boolean) : ResolvableState

            class Content(
                val discussions: List<DiscussionVisual>,
                override val isResolved: Boolean,
            ) : ResolvableState {
                /**
                 * Equality depends only on the discussion list and the resolved flag.
                 */
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is Content) return false

                    if (discussions != other.discussions) return false
                    return isResolved == other.isResolved
                }

                override fun hashCode(): Int {
                    var result = discussions.hashCode()
                    result = 31 * result + isResolved.hashCode()
                    return result
                }

                override fun toString(): String {
                    return "Content(discussions=$discussions, isResolved=$isResolved)"
                }
            }
        }
    }

    sealed interface Intent {
        /**
         * isResolved selects the same resolution filter that ResolvableState reports.
         */
        data class Swipe(val isResolved: Boolean) : Intent
        data class OpenDiscussion(val discussionToken: String) : Intent

        data class MoveDiscussion(val direction: Direction) : Intent {
            /**
             * step is the signed offset of each direction: +1 for Next, -1 for Previous.
             */
            enum class Direction(val step: Int) {
                Next(1),
                Previous(-1),
            }
        }

        data class Close(val shouldClose: Boolean = false) : Intent
        data object CloseDiscardChangesWarning : Intent
        data class OnUserInputChanged(val comment: String) : Intent
        data object SendComment : Intent
        data object ResolveDiscussion : Intent
        data object Retry : Intent
    }

    /**
     * Effects travel through the effects SharedFlow instead of being part of State.
     */
    sealed interface Effect {
        data object ShowGenericError : Effect
        data object Close : Effect
    }
}
