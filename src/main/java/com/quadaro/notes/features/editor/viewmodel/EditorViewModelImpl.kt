/*
 * Runs a note editor screen that is hosted by an editor bridge. It turns user intents and raw
 * editor messages into one EditorState flow and a stream of one-shot EditorEvents, such as message
 * batches for the editor, navigation, sharing and opening discussions. The state is built from
 * private MutableStateFlows (unavailable, modalScreen, discussionToken, undoRedo) combined with
 * the note and listing repositories. Any non-null unavailable value replaces the content entirely.
 * Content is only observed after the editor reports Initialized, and the experiment flag decides
 * between modal and direct discussion creation and gates the toolbar popover and view-only banner.
 */
package com.quadaro.notes.features.editor.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.tracking.TrackableEvent
import com.quadaro.meisterkit.experimentation.GrowthBookExperimentationService
import com.quadaro.meisternote.discussion.NoteDiscussion
import com.quadaro.meisternote.notelisting.NoteListing
import com.quadaro.meisternote.notelisting.NoteRepository as NoteListingRepository
import com.quadaro.meisternote.person.Permission
import com.quadaro.notes.di.viewmodel.AssistedViewModelFactory
import com.quadaro.notes.features.discussions.viewmodel.DiscussionsViewModel
import com.quadaro.notes.features.editor.SelectedDiscussionRepository
import com.quadaro.notes.features.editor.viewmodel.EditorViewModel.EditorEvent
import com.quadaro.notes.features.editor.viewmodel.EditorViewModel.EditorIntent
import com.quadaro.notes.features.editor.viewmodel.EditorViewModel.EditorState
import com.quadaro.notes.features.editor.viewmodel.EditorViewModel.UndoRedoState
import com.quadaro.notes.util.ServerType
import com.quadaro.notes.util.extensions.canComment
import com.quadaro.notes.util.extensions.isReadOnly
import com.quadaro.shared.onboarding.OnboardingPopoverType
import com.quadaro.shared.onboarding.usecase.OnboardingPopoverState
import com.quadaro.shared.onboarding.usecase.ShowOnboardingPopovers
import com.quadaro.shared.tracking.models.DeepLinkType
import com.quadaro.shared.tracking.models.NoteLinkShareSource
import com.quadaro.shared.util.OnboardingPreferences
import com.quadaro.shared.util.filterTrue
import com.quadaro.sharedUi.utils.KeyboardState
import actions.ToolbarAction
import editor.bridge.EditorBridge
import editor.bridge.KeyboardChange
import editor.bridge.Note
import editor.bridge.NoteRepository
import editor.bridge.EditorEvent as BridgeEditorEvent
import experiments.Experiments
import tracking.CustomTrackingEvent
import tracking.NoteLinkShareEvent
import tracking.PageOpenDeeplinkEvent
import logging.Logger
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch

/**
 * The token keys both repositories and every discussion parameter, so one instance serves exactly
 * one note.
 */
class EditorViewModelImpl(
    private val token: String,
    private val eventFactory: EditorBridge,
    private val noteRepository: NoteRepository,
    private val noteListingRepository: NoteListingRepository,
    private val settings: OnboardingPreferences,
    private val selectedDiscussionRepository: SelectedDiscussionRepository,
    private val showPopovers: ShowOnboardingPopovers,
    private val growthBookExperimentationService: GrowthBookExperimentationService,
) : EditorViewModel,
    ViewModel() {

    /**
     * This is a plain var rather than a flow, so changing it does not re-run the combine. It only
     * stops updatePermission from showing the UpgradeBanner again on later emissions after the
     * user closed it.
     */
    private var modalDismissed = false
    /**
     * This gate stays false until the bridge reports Initialized. observeContent suspends on it,
     * so no note content is pushed before the editor's setup.
     */
    private val editorReady = MutableStateFlow(value = false)

    /**
     * Null means content should be shown. RetryIntent resets it to null, which makes flatMapLatest
     * start a fresh observeContent.
     */
    private val unavailable = MutableStateFlow<EditorState.UnavailableState?>(value = null)
    private val undoRedo = MutableStateFlow(value = UndoRedoState())
    private val modalScreen = MutableStateFlow<EditorState.ContentState.ModalScreen?>(
        value = when {
            // The ViewOnlyBanner starts open only when the toolbar flag is off and this is not the
            // first launch. For example, with the flag false on a second launch, the banner shows.
            !isFeatureEnabled() && !settings.isFirstLaunch() -> EditorState.ContentState.ModalScreen.ViewOnlyBanner
            else -> null
        },
    )

    /**
     * Holds the block token awaiting a new discussion. showAddDiscussion compares against it so a
     * second tap on the same block toggles the selection off.
     */
    private val discussionToken = MutableStateFlow<String?>(value = null)

    /**
     * find is used, so the pattern may occur anywhere in the URL, and the group captures the
     * single path segment after the prefix.
     */
    private val taskRegex by lazy { "${ServerType.MEISTER_TASK.baseUrl}/app/task/([^/]+)".toRegex() }
    private val mindMapRegex by lazy { "${ServerType.MIND_MEISTER.baseUrl}/app/([^/]+)".toRegex() }

    /**
     * This flow is created with no replay or buffer, so an event emitted while nobody collects is
     * dropped. With subscribers present, emit suspends until they receive it.
     */
    private val effects = MutableSharedFlow<EditorEvent>()

    /**
     * flatMapLatest cancels the content flow whenever unavailable changes. A failure inside
     * observeContent is logged and turned into GenericUnavailable, which switches the flow to that
     * constant state. Eager sharing starts this at construction, showing LoadingState until the
     * first content arrives.
     */
    private val uiState = unavailable
        .flatMapLatest { state ->
            when {
                state != null -> flowOf(state)
                else -> observeContent().catch { e ->
                    Logger.d(e)
                    unavailable.value = EditorState.UnavailableState.GenericUnavailable
                }
            }
        }
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            initialValue = EditorState.LoadingState,
        )

    /**
     * Each intent is handled in its own coroutine on viewModelScope, so suspending handlers do not
     * block the caller.
     */
    override fun onIntent(intent: EditorIntent) {
        viewModelScope.launch {
            when (intent) {
                is EditorIntent.RetryIntent -> {
                    unavailable.value = null
                }

                is EditorIntent.MessageIntent -> {
                    onMessageReceived(intent.message)
                }

                is EditorIntent.CloseModalIntent -> {
                    closeModal(intent.modal)
                }

                is EditorIntent.ErrorIntent -> {
                    unavailable.value = EditorState.UnavailableState.GenericUnavailable
                }

                is EditorIntent.OpenDiscussionsIntent -> {
                    openDiscussions()
                }

                is EditorIntent.StartDiscussionIntent -> {
                    // This only acts while the AddDiscussionScreen modal is showing, because the
                    // pending bridge event is read back from it. Otherwise the intent is ignored.
                    val event = (modalScreen.value as? EditorState.ContentState.ModalScreen.AddDiscussionScreen)?.event ?: return@launch
                    startDiscussion(event)
                }

                is EditorIntent.ContextMenuActionIntent -> {
                    onContextMenuAction(intent.action)
                }

                is EditorIntent.KeyboardStateChangeIntent -> {
                    // The bridge turns the keyboard geometry into an editor message, and
                    // isDetached is always false here. The result is forwarded as a one-message
                    // batch.
                    val change = when (val keyboard = intent.keyboardState) {
                        is KeyboardState.Open -> eventFactory.onKeyboardChange(
                            KeyboardChange.Size(
                                height = keyboard.height,
                                width = keyboard.width,
                                x = keyboard.x,
                                y = keyboard.y,
                                isDetached = false,
                            ),
                        )

                        is KeyboardState.Closed -> eventFactory.onKeyboardChange(KeyboardChange.Hidden)
                    }
                    effects.emit(EditorEvent.MessagesEvent(messages = listOf(change)))
                }
            }
        }
    }

    /**
     * This exposes the mutable flow itself, not a read-only view.
     */
    override val events: MutableSharedFlow<EditorEvent>
        get() = effects
    override val state: StateFlow<EditorState>
        get() = uiState

    private fun isFeatureEnabled(): Boolean {
        // The flag falls back to false when the experiment gives no value.
        return growthBookExperimentationService.getBoolean(Experiments.ExperimentFeature.EDITOR_TOOLBAR, false)
    }

    /**
     * Observes the content to display once the editor is ready.
     */
    private suspend fun observeContent(): Flow<EditorState.ContentState> {
        // This waits for the first true, so collecting uiState before Initialized keeps it in
        // LoadingState.
        editorReady.filterTrue().first()
        // combine emits only once all six flows have emitted, and its array form loses the types.
        // The casts below must follow this exact order. If the note flow completes without
        // emitting, onEmpty marks the screen offline, which cancels this flow through
        // flatMapLatest.
        return combine(
            noteRepository.observeNote(token).onEmpty {
                unavailable.value = EditorState.UnavailableState.OfflineUnavailable
            },
            noteListingRepository.observeNote(token),
            modalScreen,
            selectedDiscussionRepository.discussionFlow,
            discussionToken,
            undoRedo,
        ) { values ->
            val note = values[0] as Note
            val noteListing = values[1] as NoteListing
            val modal = values[2] as EditorState.ContentState.ModalScreen?
            val selectedDiscussion = values[3] as NoteDiscussion?
            val selectedToken = values[4] as String?
            val undo = values[5] as UndoRedoState
            // Every emission re-sends the note's jsContent, including those caused only by a modal
            // or undo change.
            effects.emit(EditorEvent.MessagesEvent(note.jsContent))
            // This can write modalScreen or unavailable, which are themselves inputs here. It
            // therefore triggers another combine pass or replaces the content.
            updatePermission(noteListing)
            EditorState.ContentState(
                token = token,
                title = note.name,
                subtitle = note.root?.name,
                modalScreen = modal,
                selectedDiscussion = selectedDiscussion,
                selectedBlock = selectedToken,
                isReadOnly = noteListing.permission.isReadOnly(),
                canUndo = undo.canUndo,
                canRedo = undo.canRedo,
            )
        }
    }

    /**
     * Handles permission changes and displays the corresponding UI.
     */
    private suspend fun updatePermission(noteListing: NoteListing) {
        // A null permission blocks the screen, and Restricted shows the upgrade banner unless it
        // was dismissed. Editing may show the toolbar popover, and other permissions change
        // nothing.
        when (noteListing.permission) {
            null -> unavailable.value = EditorState.UnavailableState.NoPermissionUnavailable
            Permission.Restricted -> {
                if (!modalDismissed) modalScreen.value = EditorState.ContentState.ModalScreen.UpgradeBanner
            }
            Permission.Editing -> showEditorToolbarPopOver()
            else -> Unit
        }
    }

    private suspend fun showEditorToolbarPopOver() {
        // The popover runs only when the flag is on and the onboarding use case reports it due.
        // The default setup message goes out first, then the EDITING_TOOLBAR state is recorded
        // with true.
        if (!isFeatureEnabled() || !showPopovers.isPopoverDue(OnboardingPopoverType.EDITING_TOOLBAR)) return
        val action = eventFactory.defaultSetup
        effects.emit(EditorEvent.MessagesEvent(listOf(action)))
        showPopovers.updateState(OnboardingPopoverState(OnboardingPopoverType.EDITING_TOOLBAR, true))
    }

    /**
     * Clears note block selection and discussion modals.
     */
    private fun clearSelection() {
        discussionToken.value = null
        closeModal()
    }

    /**
     * Finishes a showing modal.
     */
    private fun closeModal(modal: EditorState.ContentState.ModalScreen? = null) {
        // Closing the ViewOnlyBanner is persisted through settings. Closing the UpgradeBanner is
        // remembered only for this instance. The other modals, and the default null, just clear
        // the modal.
        when (modal) {
            is EditorState.ContentState.ModalScreen.ViewOnlyBanner -> settings.setSeen(value = true)
            is EditorState.ContentState.ModalScreen.UpgradeBanner -> modalDismissed = true
            is EditorState.ContentState.ModalScreen.AddDiscussionScreen, is EditorState.ContentState.ModalScreen.AttachmentPreviewSheet, null -> Unit
        }
        modalScreen.value = null
    }

    /**
     * Handles incoming messages from the editor.
     */
    private fun onMessageReceived(message: String) = viewModelScope.launch {
        // A message the bridge cannot map yields null and is dropped.
        when (val event = eventFactory.handleEditorMessage(message)) {
            null -> Unit

            is BridgeEditorEvent.OpenDeeplink -> {
                // Tracking runs before the deep link is forwarded for opening.
                handleDeeplink(event.url)
                effects.emit(EditorEvent.OpenDeepLinkEvent(event.url))
            }

            is BridgeEditorEvent.Initialized -> {
                // The setup batch is emitted before editorReady flips. Because emit waits for
                // collectors, it precedes observeContent's first jsContent batch.
                effects.emit(EditorEvent.MessagesEvent(listOf(event.setupData)))
                editorReady.value = true
            }

            is BridgeEditorEvent.OpenMediaPreview -> {
                // Clearing first drops any pending block selection and open modal before the
                // preview sheet takes the modal slot.
                clearSelection()
                modalScreen.value = EditorState.ContentState.ModalScreen.AttachmentPreviewSheet(event.toAttachment())
            }

            is BridgeEditorEvent.OpenNote -> {
                val listing = noteListingRepository.observeNote(token).first()
                // The root token is preferred when present. The flag is true when the target token
                // differs from the current listing's token, meaning another note is opened.
                effects.emit(EditorEvent.OpenNoteEvent(event.rootToken ?: event.token, listing.token != event.token))
            }

            is BridgeEditorEvent.StartDiscussion -> {
                showAddDiscussion(event)
            }

            is BridgeEditorEvent.OpenDiscussion -> {
                openDiscussion(event.discussionToken)
            }

            is BridgeEditorEvent.ChangeHistory -> {
                // This drives canUndo and canRedo through the combine in observeContent.
                undoRedo.value = UndoRedoState(event.canUndo, event.canRedo)
            }

            is BridgeEditorEvent.TrackingEvent -> {
                TrackableEvent.track(CustomTrackingEvent(name = event.name, properties = event.properties))
            }

            is BridgeEditorEvent.Consumed -> {
                // Ignored.
            }
        }
    }

    /**
     * Opens the discussion panel.
     */
    private suspend fun openDiscussions() {
        clearSelection()
        effects.emit(EditorEvent.OpenDiscussionsEvent(DiscussionsViewModel.Params(token, null)))
    }

    /**
     * Opens the discussion panel with a specific discussion(s).
     */
    private suspend fun openDiscussion(discussionId: String) {
        clearSelection()
        effects.emit(EditorEvent.OpenDiscussionsEvent(DiscussionsViewModel.Params(token, discussionId)))
    }

    /**
     * Starts the flow of creating a new discussion.
     */
    private suspend fun showAddDiscussion(event: BridgeEditorEvent.StartDiscussion) {
        val noteListing = noteListingRepository.observeNote(token).first()
        // Users without comment permission get no reaction at all.
        if (!noteListing.permission.canComment()) return

        // Tapping the same block again clears the selection and closes the modal instead of
        // reopening it.
        if (discussionToken.value == event.blockToken) {
            clearSelection()
        } else {
            when {
                // With the flag off, the add-discussion modal is shown and its confirmation
                // arrives later as StartDiscussionIntent. With the flag on, the discussions panel
                // opens at once.
                !isFeatureEnabled() -> {
                    discussionToken.value = event.blockToken
                    modalScreen.value = EditorState.ContentState.ModalScreen.AddDiscussionScreen(event)
                }

                else -> {
                    startDiscussion(event)
                }
            }
        }
    }

    private suspend fun startDiscussion(event: BridgeEditorEvent.StartDiscussion) {
        // The params are built from the event before clearSelection closes the AddDiscussionScreen
        // that may be holding it.
        val params = DiscussionsViewModel.Params(noteToken = token, event = event)
        clearSelection()
        effects.emit(EditorEvent.OpenDiscussionsEvent(params))
    }

    /**
     * Handles context menu actions on note view.
     */
    private fun onContextMenuAction(action: ToolbarAction) {
        viewModelScope.launch {
            when (action) {
                // These toolbar actions are deliberately inert in the editor.
                ToolbarAction.Create,
                ToolbarAction.Duplicate,
                ToolbarAction.ToggleFavorite,
                -> Unit

                ToolbarAction.Share -> {
                    // filterNotNull waits until a non-null note is available, so sharing can
                    // suspend while loading.
                    val note = noteRepository.observeNote(token).filterNotNull().first()
                    effects.emit(EditorEvent.ShareNoteLinkEvent(note.shareUrl))
                    TrackableEvent.track(NoteLinkShareEvent(NoteLinkShareSource.NOTE))
                }

                ToolbarAction.Undo -> {
                    // Each of these branches sends one prepared bridge message as a single-message
                    // batch.
                    val setup = eventFactory.cachedSetup
                    effects.emit(EditorEvent.MessagesEvent(listOf(setup)))
                }

                ToolbarAction.Redo -> {
                    val setup = eventFactory.initialSetup
                    effects.emit(EditorEvent.MessagesEvent(listOf(setup)))
                }
            }
        }
    }

    private fun handleDeeplink(url: String) {
        val isTaskDeeplink = taskRegex.find(url) != null
        val isMindMapDeeplink = mindMapRegex.find(url) != null

        // The task pattern is checked first, so a URL matching both is tracked as TASK. A URL
        // matching neither is not tracked.
        if (isTaskDeeplink) {
            TrackableEvent.track(PageOpenDeeplinkEvent(deepLinkType = DeepLinkType.TASK))
        } else if (isMindMapDeeplink) {
            TrackableEvent.track(PageOpenDeeplinkEvent(deepLinkType = DeepLinkType.MIND_MAP))
        }
    }

    /**
     * The assisted String parameter is the note token passed to the constructor.
     */
    interface Factory : AssistedViewModelFactory<String, EditorViewModelImpl>
}
