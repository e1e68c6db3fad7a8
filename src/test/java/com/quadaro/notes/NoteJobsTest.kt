/*
 * Runs the notes core against a local MockWebServer that answers GraphQL requests by operation
 * name, then drives note listing, note creation, the discussions sheet and the editor's keyboard
 * event through it. The dispatcher pulls the operationName out of each request body and replies
 * with the matching entry of the mutable answers map, or 404 when there is none. This lets a test
 * swap an answer before the core asks for it. The core is built lazily on first use, and after
 * each test both the core and the server are shut down.
 */
package com.quadaro.notes

import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.quadaro.meisterkit.experimentation.GrowthBookExperimentationService
import com.quadaro.notes.features.editor.DiscussionStoreImpl
import com.quadaro.notes.features.editor.viewmodel.EditorViewModel
import com.quadaro.notes.features.editor.viewmodel.EditorViewModelImpl
import com.quadaro.shared.onboarding.usecase.ShowOnboardingPopovers
import com.quadaro.shared.util.LoginManager
import com.quadaro.shared.util.OnboardingPreferences
import com.quadaro.sharedUi.utils.KeyboardState
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.test.core.app.ApplicationProvider
import com.quadaro.meisternote.discussion.NoteDiscussion
import com.quadaro.meisternote.person.repository.NoteLimitIsReachedException
import com.quadaro.notes.features.discussions.viewmodel.DiscussionsViewModel
import com.quadaro.notes.features.discussions.viewmodel.DiscussionsViewModel.State.ResolvableState.Content
import com.quadaro.notes.features.discussions.viewmodel.DiscussionsViewModelImpl
import com.quadaro.notes.features.editor.SelectedDiscussionRepository
import java.time.Duration
import kotlinx.coroutines.flow.emptyFlow
import markdown.MarkdownParser
import notes.mapper.NoteMapper
import org.robolectric.Shadows.shadowOf
import com.quadaro.meisternote.di.ContextInitializer
import com.quadaro.meisternote.di.CoreEnvironment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The note screens' jobs through the notes core the app builds, the notes server on this machine. */
@RunWith(RobolectricTestRunner::class)
class NoteJobsTest {
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // The regex takes the first operationName made of word characters from the raw
                // JSON body. A body without one gives null, which has no entry in answers and so
                // gets a 404. answers is declared after server but is only read here, when
                // requests arrive after construction.
                val op = Regex("\"operationName\":\"(\\w+)\"").find(request.body.readUtf8())?.groupValues?.get(1)
                val data = answers[op] ?: return MockResponse().setResponseCode(404)
                // Each answer is wrapped in a data envelope and sent with a JSON content type.
                return MockResponse().setHeader("Content-Type", "application/json").setBody("""{"data":$data}""")
            }
        }
        start()
    }

    /**
     * A root note (parent null) gets rootId null, and any child gets rootId 10, the id of the root
     * note in the Notes answer. For example, note(11, "Page one", "page", 10) yields parentId 10
     * and rootId 10.
     */
    private fun note(id: Int, name: String, token: String, parent: Int?) =
        """{"__typename":"Note","id":$id,"name":"$name","noteSettings":[],"parentId":$parent,"sequence":1.0,"token":"$token","type":"NOTE",""" +
            """"members":[{"__typename":"NoteMember","id":$id,"memberId":7,"role":"ADMIN"}],"rootId":${if (parent == null) "null" else "10"},"discussions":[]}"""

    /**
     * The one person, id 7, is reused by the session-owner and team answers. Id 7 is also the
     * memberId on every note.
     */
    private val person = """{"__typename":"Person","id":7,"firstname":"Ada","lastname":"B","avatar":null,"disabled":false,"meistertaskDisabled":false}"""

    /**
     * Keyed by operation name and mutable, so a test can replace an entry before the core's first
     * request, as the note-limit test does. The root token tok ties the root-note, notes and
     * members answers together.
     */
    private val answers = mutableMapOf(
        "FindRootNoteByToken" to """{"rootNoteForToken":{"__typename":"FullNote","id":10,"token":"tok","yjsContent":"AAA=","revisionId":5}}""",
        "NoteChildren" to """{"childNotesByNoteToken":[{"token":"page","__typename":"Note"}]}""",
        "Notes" to """{"notesByTokens":[${note(11, "Page one", "page", 10)}],"noteByTokenLight":${note(10, "Plans", "tok", null)}}""",
        "GetSessionOwner" to me("pro", "10"),
        "GetPersons" to """{"me":{"person":{"id":7,"team":{"members":[$person],"id":1,"__typename":"Team"},"__typename":"Person"}},"externalMembers":{"persons":[]}}""",
        "GetNoteMembers" to """{"noteByToken":{"__typename":"FullNote","members":[{"__typename":"NoteMember","id":10,"memberId":7,"role":"ADMIN"}],"token":"tok"}}""",
        "GetDiscussions" to """{"discussionsForNote":[{"__typename":"Discussion","id":3,"token":"d1","status":"ACTIVE","noteId":10,""" +
            """"scopeIdentifier":"b1","scopeType":"NOTE_BLOCK","insertedAt":"2026-01-01T10:00:00Z","updatedAt":"2026-01-01T10:00:00Z",""" +
            """"comments":[{"__typename":"Comment","id":4,"token":"c1","personId":7,"content":"{\"comment_text\":[{\"insert\":\"Looks good\"}]}",""" +
            """"insertedAt":"2026-01-01T10:00:00Z","updatedAt":"2026-01-01T10:00:00Z"}]}]}""",
    )

    /**
     * unrestricted is pasted raw into a JSON array, so "1,2,3,4,5" yields five ids and "10" yields
     * one.
     */
    private fun me(plan: String, unrestricted: String) =
        """{"me":{"__typename":"SessionOwner","person":$person,"plans":[{"__typename":"Plan","planName":"$plan","product":"meistertask"}],""" +
            """"preferences":[],"unrestrictedNoteIds":[$unrestricted]}}"""

    /**
     * Lazy, so the context reference is set and the server URL read only when a test first touches
     * the core. All three URL suppliers point at the local server, so every request the core makes
     * reaches the dispatcher above.
     */
    private val core by lazy {
        ContextInitializer().setContextRef(ApplicationProvider.getApplicationContext())
        val local = server.url("/").toString().removeSuffix("/")
        CoreEnvironment({ local }, { local }, { local }, { "token" }, { true })
    }

    @After
    fun tearDown() {
        // Because core is lazy, this call also builds the core for a test that never used it.
        core.shutdown()
        server.shutdown()
    }

    /** The core's queries go through its SQLite cache, which opens in the app's databases. */
    @Test
    fun aNoteListsItsPages() = runBlocking {
        // The assertion needs the first emitted listing to already hold the root's name and its
        // child page from the NoteChildren and Notes answers.
        val listing = core.noteListingDetails.observeNote("tok").first()

        assertEquals("Plans" to listOf("Page one"), listing.name to listing.notes.map { it.name })
    }

    /** A basic user with five unrestricted notes gets no new note: the limit stops it before the server is asked. */
    @Test
    fun aBasicUserPastTheNoteLimitIsStopped() {
        // Replacing the answer before the core is first used makes the session owner a basic-plan
        // user with five unrestricted notes.
        answers["GetSessionOwner"] = me("basic", "1,2,3,4,5")
        assertThrows(NoteLimitIsReachedException::class.java) { runBlocking { core.editorSession.create("New note") } }
    }

    /** The discussions sheet lists the note's open discussions with their comments. */
    @Test
    fun aNotesDiscussionsAreListed() {
        // A selected-discussion repository that ignores updates and never emits.
        val selected = object : SelectedDiscussionRepository {
            override fun setDiscussion(discussion: NoteDiscussion?) {}
            override val discussionFlow = emptyFlow<NoteDiscussion?>()
        }
        val model = DiscussionsViewModelImpl(DiscussionsViewModel.Params("tok"), core.discussionService, core.noteListingDetails, NoteMapper(MarkdownParser()), selected)
        val end = System.currentTimeMillis() + 10_000
        // Polls until the state is Content or ten seconds pass, advancing the main looper 20 ms
        // per step so scheduled work runs. On timeout the cast below throws and fails the test.
        while (model.state.value !is Content && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }

        val discussions = (model.state.value as Content).discussions
        assertEquals(listOf("d1" to listOf("Looks good")), discussions.map { it.token to it.comments.map { c -> c.text } })
    }

    /**
     * Builds an interface proxy whose every method returns the same value, so it only suits
     * interfaces whose called methods accept that one value.
     */
    private inline fun <reified T> answering(value: Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> value } as T

    /** The editor is told where the keyboard opened: its left edge as x, its top edge as y. */
    @Test
    fun theEditorIsToldWhereTheKeyboardOpens() {
        val settings = answering<OnboardingPreferences>(false)
        // Any request this experimentation service makes to /gb carries no operationName, so the
        // dispatcher answers 404. Its errors go to an empty handler.
        val growthBook = GrowthBookExperimentationService("key", server.url("/gb").toString(), null, emptyMap(), null, Dispatchers.Unconfined, onError = {})
        val model = EditorViewModelImpl("tok", core.editorService, core.editorSession, core.noteListingDetails, settings,
            DiscussionStoreImpl(), ShowOnboardingPopovers(answering<LoginManager>(null), settings, Gson()), growthBook)
        val sent = mutableListOf<EditorViewModel.EditorEvent>()
        // Collection starts before the intent is sent so the event emitted in response is
        // captured.
        model.viewModelScope.launch { model.events.collect { sent += it } }

        model.onIntent(EditorViewModel.EditorIntent.KeyboardStateChangeIntent(KeyboardState.Open(x = 0, y = 500, height = 252, width = 400)))
        shadowOf(Looper.getMainLooper()).idle()

        // single() at both levels requires exactly one event holding exactly one message.
        val script = (sent.single() as EditorViewModel.EditorEvent.MessagesEvent).messages.single().script
        // Worked example: Open(x = 0, y = 500, height = 252, width = 400) reaches the script as
        // JSON in the order x, y, width, height inside a raw template string.
        assertEquals("dispatchKeyboardChange(String.raw`{\"x\":0,\"y\":500,\"width\":400,\"height\":252}`)", script)
    }
}
