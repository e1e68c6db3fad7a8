package com.quadaro.notes

import androidx.test.core.app.ApplicationProvider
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The note screens' jobs through the notes core the app builds, the notes server on this machine. */
@RunWith(RobolectricTestRunner::class)
class NoteJobsTest {
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val op = Regex("\"operationName\":\"(\\w+)\"").find(request.body.readUtf8())?.groupValues?.get(1)
                val data = answers[op] ?: return MockResponse().setResponseCode(404)
                return MockResponse().setHeader("Content-Type", "application/json").setBody("""{"data":$data}""")
            }
        }
        start()
    }

    private fun note(id: Int, name: String, token: String, parent: Int?) =
        """{"__typename":"Note","id":$id,"name":"$name","noteSettings":[],"parentId":$parent,"sequence":1.0,"token":"$token","type":"NOTE",""" +
            """"members":[{"__typename":"NoteMember","id":$id,"memberId":7,"role":"ADMIN"}],"rootId":${if (parent == null) "null" else "10"},"discussions":[]}"""

    private val person = """{"__typename":"Person","id":7,"firstname":"Ada","lastname":"B","avatar":null,"disabled":false,"meistertaskDisabled":false}"""

    private val answers = mapOf(
        "FindRootNoteByToken" to """{"rootNoteForToken":{"__typename":"FullNote","id":10,"token":"tok","yjsContent":"AAA=","revisionId":5}}""",
        "NoteChildren" to """{"childNotesByNoteToken":[{"token":"page","__typename":"Note"}]}""",
        "Notes" to """{"notesByTokens":[${note(11, "Page one", "page", 10)}],"noteByTokenLight":${note(10, "Plans", "tok", null)}}""",
        "GetSessionOwner" to """{"me":{"__typename":"SessionOwner","person":$person,"plans":[{"__typename":"Plan","planName":"pro","product":"meistertask"}],""" +
            """"preferences":[],"unrestrictedNoteIds":[10]}}""",
    )

    @After
    fun tearDown() {
        server.shutdown()
    }

    /** The core's queries go through its SQLite cache, which opens in the app's databases. */
    @Test
    fun aNoteListsItsPages() = runBlocking {
        ContextInitializer().setContextRef(ApplicationProvider.getApplicationContext())
        val local = server.url("/").toString().removeSuffix("/")
        val core = CoreEnvironment({ local }, { local }, { local }, { "token" }, { true })

        val listing = core.noteListingDetails.observeNote("tok").first()

        assertEquals("Plans" to listOf("Page one"), listing.name to listing.notes.map { it.name })
        core.shutdown()
    }
}
