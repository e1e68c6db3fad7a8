/*
 * Drives the note discussions screen by merging the note, the discussion list for the current
 * resolved filter, the loading and sending flags and the open discussion into one UI state.
 * Intents arriving through onIntent only change private state flows or emit one-off effects, and
 * the combined flow recomputes the state from them. A failure in that flow sets errorState, which
 * swaps the observed flow for a fixed error state. The matched discussion is published to
 * SelectedDiscussionRepository while one is open, and cleared when the ViewModel is cleared.
 */
package com.quadaro.notes.features.discussions.viewmodel

import app.tracking.TrackableEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import logging.Logger
import com.quadaro.meisternote.discussion.DiscussionRepository
import com.quadaro.meisternote.discussion.NoteDiscussion
import com.quadaro.meisternote.notelisting.NoteListing
import com.quadaro.meisternote.notelisting.NoteRepository
import com.quadaro.notes.di.viewmodel.AssistedViewModelFactory
import com.quadaro.notes.features.discussions.viewmodel.DiscussionsViewModel.Effect
import com.quadaro.notes.features.discussions.viewmodel.DiscussionsViewModel.Intent
import com.quadaro.notes.features.discussions.viewmodel.DiscussionsViewModel.Params
import com.quadaro.notes.features.discussions.viewmodel.DiscussionsViewModel.State as UiState
import com.quadaro.notes.features.discussions.viewmodel.DiscussionsViewModel.State.Loaded as Comments
import com.quadaro.notes.features.editor.SelectedDiscussionRepository
import com.quadaro.shared.tracking.models.DiscussionType
import com.quadaro.shared.tracking.models.OpenDiscussionSource
import com.quadaro.shared.util.extensions.combineOr
import com.quadaro.shared.util.markwon.emoji.MeisterEmoji
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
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
import notes.mapper.NoteMapper
import tracking.NoteAddCommentEvent
import tracking.NoteOpenDiscussionEvent
import tracking.NoteResolveDiscussionEvent
import comment.visual.DiscussionVisual

class DiscussionsViewModelImpl @AssistedInject constructor(
    @Assisted private val params: Params,
    private val discussionRepository: DiscussionRepository,
    private val noteListingRepository: NoteRepository,
    private val discussionFactory: NoteMapper,
    private val selectedDiscussionRepository: SelectedDiscussionRepository,
) : ViewModel(), DiscussionsViewModel {
    @AssistedFactory
    interface Factory : AssistedViewModelFactory<Params, DiscussionsViewModelImpl>

    // When the data source fails, the state switches to this error state
    private val errorState = MutableStateFlow<UiState.ErrorState?>(null)
    /**
     * isResolved picks which discussion list is observed, isLoading is true until that list first
     * emits, and isSending is true while a repository write is in progress.
     */
    private val isResolved = MutableStateFlow(false)
    private val isLoading = MutableStateFlow(false)
    private val isSending = MutableStateFlow(false)

    // create initial discussion
    // when null, show overview
    private val currentDiscussion: MutableStateFlow<CurrentDiscussion?> =
        MutableStateFlow(
            when {
                /**
                 * A start event takes precedence over a token; the placeholder token
                 * "newDiscussionToken" is what comments() maps to the new-discussion visual.
                 */
                params.event != null -> CurrentDiscussion(
                    token = "newDiscussionToken",
                    startDiscussionEvent = params.event,
                )
                params.discussionToken != null -> {
                    // isResolved is declared above, so it is already initialised here with false,
                    // and this opening event is recorded as an open discussion.
                    TrackableEvent.track(
                        NoteOpenDiscussionEvent(
                            discussionType = if (isResolved.value) DiscussionType.RESOLVED else DiscussionType.OPEN,
                            source = OpenDiscussionSource.EDITOR,
                        ),
                    )
                    CurrentDiscussion(token = params.discussionToken)
                }
                else -> null
            },
        )

    /**
     * With no replay or buffer, emit suspends until every current collector receives the effect,
     * and an effect emitted while nothing collects is lost.
     */
    override val effects: MutableSharedFlow<Effect> = MutableSharedFlow()

    /**
     * While errorState is null the live state is observed; once an error is set, flatMapLatest
     * cancels that flow and emits the error value instead. Eager sharing starts collection
     * immediately, with Loading as the first value.
     */
    override val state: StateFlow<UiState> =
        errorState.flatMapLatest {
            when (it) {
                null -> {
                    // This inner catch ends only the observation flow, and the errorState update
                    // then switches the outer flow to the generic error.
                    observeState().catch {
                        Logger.d(it)
                        errorState.update { UiState.ErrorState.Generic }
                    }
                }
                else -> { flowOf(it) }
            }
        }.catch {
            // Catch unexpected exceptions (not offline) if not possible to handle from inside `observeState`
            Logger.d(it)
            errorState.update { UiState.ErrorState.Generic }
        }.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            UiState.Loading,
        )

    private fun updateNewComment(comment: String) {
        // Only an open discussion keeps a draft; when none is open the update leaves null.
        currentDiscussion.update { it?.copy(newComment = comment) }
    }

    /**
     * With no discussion open the screen closes; an unsent draft raises the discard warning;
     * otherwise shouldClose decides between closing the screen and returning to the list.
     */
    private suspend fun close(intent: Intent.Close) {
        val discussion = currentDiscussion.value
        if (discussion == null) {
            effects.emit(Effect.Close)
        } else if (discussion.hasUnsentComment()) {
            setModal(intent)
        } else if (intent.shouldClose) {
            effects.emit(Effect.Close)
        } else {
            currentDiscussion.update { null }
        }
    }

    // Shows the discard-changes warning for the given intent
    private fun setModal(intent: Intent) {
        currentDiscussion.update { it?.copy(modal = Comments.Modal.DiscardChanges(intent)) }
    }

    private fun openDiscussion(discussionToken: String) {
        // Replacing the whole object drops any draft, modal or start event from the previous
        // discussion.
        currentDiscussion.update { CurrentDiscussion(discussionToken) }
        TrackableEvent.track(
            NoteOpenDiscussionEvent(
                discussionType = if (isResolved.value) DiscussionType.RESOLVED else DiscussionType.OPEN,
                source = OpenDiscussionSource.DISCUSSION_LIST,
            ),
        )
    }

    private fun mapToDiscussionState(
        isLoading: Boolean,
        noteListing: NoteListing,
        discussions: List<NoteDiscussion>,
        currentDiscussion: CurrentDiscussion?,
    ): UiState = when {
        // An open discussion wins over loading, so a refresh inside a thread yields Comments with
        // isRefreshing true rather than Loading.
        currentDiscussion != null -> comments(isLoading, noteListing, currentDiscussion, discussions)
        isLoading -> UiState.Loading
        discussions.isEmpty() -> UiState.ResolvableState.Empty(isResolved.value)
        else -> UiState.ResolvableState.Content(
            discussions = discussions.map {
                discussionFactory.toDiscussionUi(it, noteListing)
            },
            isResolved = isResolved.value,
        )
    }

    private fun comments(
        isLoading: Boolean,
        noteListing: NoteListing,
        currentDiscussion: CurrentDiscussion,
        discussions: List<NoteDiscussion>,
    ): Comments {
        val models = discussions.map { discussionFactory.toDiscussionUi(it, noteListing) }
        // For the placeholder token no discussion matches, so null is published to the selected
        // repository.
        val discussion = discussions.firstOrNull { it.token == currentDiscussion.token }
        selectedDiscussionRepository.setDiscussion(discussion)

        // If the token is absent from the current list, first throws, and the catch in state turns
        // that into the generic error state.
        val currentModel = when (currentDiscussion.token) {
            "newDiscussionToken" -> DiscussionVisual.NEW_DISCUSSION
            else -> models.first { it.token == currentDiscussion.token }
        }
        return Comments(
            discussion = currentModel,
            discussions = models,
            newComment = currentDiscussion.newComment,
            isRefreshing = isLoading,
            modal = currentDiscussion.modal,
            isInputFocused = params.event != null,
        )
    }

    private fun moveDiscussion(intent: Intent.MoveDiscussion) {
        val currentDiscussion = currentDiscussion.value ?: return
        // Navigation works on the list already shown, so it does nothing unless the state is
        // Comments.
        val state = state.value as? Comments ?: return
        val comments = state.discussions

        if (currentDiscussion.hasUnsentComment()) {
            setModal(intent)
            return
        }
        val position = comments.indexOfFirst { it.token == currentDiscussion.token }
        // The index is clamped to the list; for example, at position 4 of five items with a step
        // of 1, 5 becomes 4, and an unmatched token (-1) with step 1 gives 0.
        val nextPosition = (position + intent.direction.step).coerceIn(0, comments.lastIndex)

        this.currentDiscussion.update {
            it?.copy(
                token = comments[nextPosition].token,
                newComment = null,
                modal = null,
            )
        }
    }

    private suspend fun resolveDiscussion() {
        val discussion = currentDiscussion.value ?: return
        // Raising isSending feeds the refreshing flag through combineOr while the delete runs;
        // afterwards the view returns to the list.
        isSending.update { true }
        discussionRepository.deleteDiscussion(params.noteToken, discussion.token)
        isSending.update { false }
        currentDiscussion.update { null }

        TrackableEvent.track(NoteResolveDiscussionEvent())
    }

    private suspend fun sendComment() {
        val finalDiscussion = currentDiscussion.value ?: return
        val comment = finalDiscussion.newComment
        // Empty or blank drafts are ignored before any send is attempted.
        if (comment.isNullOrBlank()) return
        val newComment = MeisterEmoji.replaceEmojis(comment)

        val startDiscussionEvent = finalDiscussion.startDiscussionEvent
        // The compare-and-set admits only one send at a time; a second SendComment during a send
        // returns without writing.
        if (!isSending.compareAndSet(false, true)) return
        // A new discussion is created from its start event, while an existing one gets the comment
        // added; a null token means the write failed.
        val discussionToken = when (startDiscussionEvent) {
            null -> discussionRepository.addComment(params.noteToken, finalDiscussion.token, newComment)
            else -> discussionRepository.applyEvent(params.noteToken, startDiscussionEvent, newComment)
        }
        isSending.update { false }

        if (discussionToken == null) {
            effects.emit(Effect.ShowGenericError)
        } else {
            val isNewDiscussion = startDiscussionEvent != null
            currentDiscussion.update {
                // The real token replaces the placeholder and the start event is dropped, so later
                // sends on it use addComment; an existing discussion just clears its draft.
                if (isNewDiscussion) CurrentDiscussion(discussionToken) else it?.copy(newComment = null)
            }
            TrackableEvent.track(NoteAddCommentEvent(isNewDiscussion = isNewDiscussion))
        }
    }

    private fun observeState(): Flow<UiState> {
        // Each filter change marks loading and restarts the combined flow with the new filter; the
        // first list emission clears loading, and a list flow that completes without emitting sets
        // the offline error.
        return isResolved.onEach { isLoading.update { true } }.flatMapLatest { resolved ->
            combine(
                isLoading.combineOr(isSending),
                noteListingRepository.observeNote(params.noteToken),
                discussionRepository.observeDiscussions(params.noteToken, resolved)
                    .onEach { isLoading.update { false } }
                    .onEmpty { errorState.update { UiState.ErrorState.Offline } },
                currentDiscussion,
                transform = ::mapToDiscussionState,
            )
        }
    }

    override fun onIntent(intent: Intent) {
        // Each intent runs in its own coroutine in viewModelScope, so suspending handlers such as
        // sendComment do not block later intents.
        viewModelScope.launch {
            when (intent) {
                is Intent.OpenDiscussion -> openDiscussion(intent.discussionToken)
                is Intent.OnUserInputChanged -> updateNewComment(intent.comment)
                is Intent.Close -> close(intent)
                is Intent.MoveDiscussion -> moveDiscussion(intent)
                is Intent.ResolveDiscussion -> resolveDiscussion()
                is Intent.SendComment -> sendComment()
                is Intent.Swipe -> isResolved.update { intent.isResolved }
                is Intent.CloseDiscardChangesWarning -> currentDiscussion.update { it?.copy(modal = null) }
                is Intent.Retry -> Unit
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing here keeps the shared repository from holding a discussion after this screen is
        // gone.
        selectedDiscussionRepository.setDiscussion(null)
    }
}
