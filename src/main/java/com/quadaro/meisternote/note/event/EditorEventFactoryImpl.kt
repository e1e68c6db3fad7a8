/*
 * Translates between the web editor and the native app in both directions. Outgoing, it builds
 * fixed JavaScript calls and a keyboard-geometry call as EditorAction strings. Incoming,
 * handleEditorMessage decodes a JSON WebBundleEvent on the IO dispatcher and maps each variant to
 * an EditorEvent. Some variants only produce an event, while others first call a repository or use
 * case and then return Consumed. Note links and the ready state go through private helpers that
 * use the injected server hosts.
 */
package com.quadaro.meisternote.note.event

import com.quadaro.meisternote.discussion.DiscussionRepository
import com.quadaro.meisternote.network.Server
import com.quadaro.meisternote.note.internal.NoteCommandEncoder
import com.quadaro.meisternote.note.internal.usecase.NoteChangeUseCase
import com.quadaro.meisternote.note.internal.usecase.UpdateNoteUseCase
import com.quadaro.meisternote.notelisting.NoteRepository
import com.quadaro.meisternote.utils.runAsync
import editor.bridge.EditorAction
import editor.bridge.EditorBridge
import editor.bridge.EditorEvent
import editor.bridge.KeyboardChange
import app.note.webeditor.WebEditorKeyboardInfo
import app.note.webeditor.WebEditorSetup
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal class EditorEventFactoryImpl(
    private val json: Json,
    private val server: Server,
    private val noteListingRepository: NoteRepository,
    private val noteDiscussionRepository: DiscussionRepository,
    private val jsScriptFactory: NoteCommandEncoder,
    private val updateNoteUseCase: UpdateNoteUseCase,
    private val updateNoteContentUseCase: NoteChangeUseCase
) : EditorBridge {

    /**
     * Built lazily, so server.mm() is first called when a navigation event arrives, not at
     * construction. Group 1 captures the path segment after /app/note/ up to the next slash. For
     * example, "<mm>/app/note/abc/x" captures "abc".
     */
    private val internalUrlRegex = lazy { "${server.mm()}/app/note/([^/]+)".toRegex() }

    override val initialSetup: EditorAction
        get() = EditorAction("mnApp.redo()")

    override val cachedSetup: EditorAction
        get() = EditorAction("mnApp.undo()")

    override val defaultSetup: EditorAction
        get() = EditorAction("mnApp.showToolbarPromo()")

    override fun onKeyboardChange(keyboardChange: KeyboardChange): EditorAction {
        // A hidden keyboard becomes null, which the serializer writes as JSON null.
        val keyboard = when (keyboardChange) {
            is KeyboardChange.Hidden -> null
            is KeyboardChange.Size -> {
                WebEditorKeyboardInfo(
                    keyboardChange.x,
                    keyboardChange.y,
                    keyboardChange.width,
                    if (!keyboardChange.isDetached) keyboardChange.height else 0
                )
            }
        }
        // The JSON goes inside a String.raw template literal, so its backslashes reach JavaScript
        // unchanged before dispatchKeyboardChange parses them.
        return EditorAction(
            "dispatchKeyboardChange(String.raw`" +
                json.encodeToString(keyboard) +
                "`)"
        )
    }

    /**
     * Decoding and any repository or use-case work run on Dispatchers.IO. A failed result becomes
     * null through getOrNull, so the caller gets no event instead of an exception.
     */
    override suspend fun handleEditorMessage(data: String): EditorEvent? = runAsync(Dispatchers.IO) {
        val event = json.decodeFromString<WebBundleEvent>(data)
        when (event) {
            is WebBundleEvent.Navigation -> handleNavigation(bundleEvent = event)
            is WebBundleEvent.Embed -> EditorEvent.OpenDeeplink(url = event.url)
            is WebBundleEvent.Status -> readyStatusEvent(bundleEvent = event)
            is WebBundleEvent.Media -> {
                EditorEvent.OpenMediaPreview(
                    contentType = event.contentType,
                    fileName = event.fileName,
                    url = event.url
                )
            }
            is WebBundleEvent.ChildPages -> EditorEvent.Consumed
            is WebBundleEvent.NewDiscussion -> EditorEvent.StartDiscussion(
                blockToken = event.scopeIdentifier,
                blockText = event.blockSnapshot
            )
            is WebBundleEvent.SelectDiscussion -> EditorEvent.OpenDiscussion(
                discussionId = event.discussionId,
                discussionToken = event.token
            )
            is WebBundleEvent.SetDiscussionOrder -> {
                // Only the discussion ids are passed on, in the order the editor sent them.
                noteDiscussionRepository.reorderDiscussions(order = event.discussions.map { it.id })
                EditorEvent.Consumed
            }
            is WebBundleEvent.UpdateNoteMetadata -> {
                updateNoteUseCase(metadata = event.metadata)
                EditorEvent.Consumed
            }
            is WebBundleEvent.ChangeHistory -> {
                EditorEvent.ChangeHistory(
                    canRedo = event.canRedo,
                    canUndo = event.canUndo
                )
            }
            is WebBundleEvent.TrackingEvent -> {
                EditorEvent.TrackingEvent(
                    name = event.name,
                    properties = event.properties
                )
            }
            is WebBundleEvent.UpdateNote -> {
                // The content change is submitted under the event's own note token. The editor
                // needs no reply, so Consumed is returned.
                updateNoteContentUseCase.submitChange(
                    noteToken = event.noteToken,
                    change = event.content
                )
                EditorEvent.Consumed
            }
        }
    }.getOrNull()

    private suspend fun handleNavigation(bundleEvent: WebBundleEvent.Navigation): EditorEvent {
        // find searches anywhere in the href and is not anchored. Any href without the note
        // pattern is opened as a deeplink.
        val internalMatchResult = internalUrlRegex.value.find(bundleEvent.href)
        return if (internalMatchResult == null) {
            EditorEvent.OpenDeeplink(url = bundleEvent.href)
        } else {
            val noteToken = internalMatchResult.groupValues[1]
            // The root token is looked up for the matched note so that OpenNote carries both the
            // note and its root.
            val rootNoteToken = noteListingRepository.getRootNoteToken(noteToken = noteToken)
            EditorEvent.OpenNote(noteToken, rootNoteToken)
        }
    }

    /**
     * Because this when is an expression, it must be exhaustive. Adding a State constant will not
     * compile until a branch is added here.
     */
    private fun readyStatusEvent(bundleEvent: WebBundleEvent.Status): EditorEvent = when (bundleEvent.state) {
        WebBundleEvent.Status.State.Ready -> {
            // The three server host values are passed into the setup's remote, MindMeister and
            // MeisterTask host fields.
            val webEditorSetup = WebEditorSetup(
                remoteHost = server.mn(),
                mindMeisterHost = server.mm(),
                meisterTaskHost = server.mt()
            )
            // The setup is encoded by NoteCommandEncoder, and the result is carried as the
            // Initialized event's setup data.
            EditorEvent.Initialized(setupData = jsScriptFactory.encode(webEditorSetup))
        }
    }
}
