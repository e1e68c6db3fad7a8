package com.quadaro.notes

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.network.api.BackendEnvironmentProvider
import com.quadaro.meisterkit.common.MeisterProduct
import com.quadaro.meisterkit.login.staging.BackendEnvironment
import com.quadaro.meisterkit.utils.AccountEnvironment
import com.quadaro.meisternote.di.CoreEnvironment
import com.quadaro.meistertask.startMeistertask
import com.quadaro.notes.features.editor.messageBus.MessageBusBridge
import com.quadaro.notes.ui.NoteActivity
import com.quadaro.shared.util.MeistertaskLoginManager
import com.quadaro.shared.util.MeistertaskUserManager
import com.quadaro.shared.util.sharedPreference.EncryptedPreferencesImpl
import com.raizlabs.android.dbflow.config.FlowManager
import db.config.AppDatabase
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowWebView
import resources.Strings

/** The note screens' jobs, by a signed-in user, the notes server a local one. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [NoteJobsTest.EditorPage::class])
class NoteJobsTest {
    /** The editor page: keeps each script the app runs in it, and answers it. */
    @Implements(WebView::class)
    class EditorPage : ShadowWebView() {
        @Implementation
        override fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
            scripts += script
            callback?.onReceiveValue("null")
        }
    }

    companion object {
        val scripts = CopyOnWriteArrayList<String>()
    }

    private val requests = CopyOnWriteArrayList<String>()
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val body = request.body.readUtf8()
                requests += body
                val op = Regex("\"operationName\":\"(\\w+)\"").find(body)?.groupValues?.get(1)
                val data = op?.let { answer(it, body) } ?: return MockResponse().setResponseCode(404)
                return MockResponse().setHeader("Content-Type", "application/json").setBody("""{"data":$data}""")
            }
        }
        start()
    }

    private fun note(id: Int, name: String, token: String, parent: Int?) =
        """{"__typename":"Note","id":$id,"name":"$name","noteSettings":[],"parentId":$parent,"sequence":1.0,"token":"$token","type":"NOTE",""" +
            """"members":[{"__typename":"NoteMember","id":$id,"memberId":7,"role":"ADMIN"}],"rootId":${if (parent == null) "null" else "10"},"discussions":[]}"""

    private val person = """{"__typename":"Person","id":7,"firstname":"Ada","lastname":"B","avatar":null,"disabled":false,"meistertaskDisabled":false}"""

    private val at = "\"insertedAt\":\"2026-01-01T10:00:00Z\",\"updatedAt\":\"2026-01-01T10:00:00Z\""

    private fun comment(id: Int, text: String) =
        """{"__typename":"Comment","id":$id,"token":"c$id","personId":7,"content":{"comment_text":[{"insert":"$text"}]},$at}"""

    private fun discussion(vararg comments: String) =
        """{"__typename":"Discussion","id":5,"token":"d1","comments":[${comments.joinToString(",")}],"status":"ACTIVE","noteId":11,""" +
            """"scopeIdentifier":"b1","scopeType":"NOTE_BLOCK",$at}"""

    private fun answer(op: String, body: String): String? {
        val page = body.contains("\"noteToken\":\"page\"") || body.contains("\"token\":\"page\"")
        val content = if (page) """{"__typename":"FullNote","id":11,"token":"page","yjsContent":"AAA=","revisionId":5}"""
            else """{"__typename":"FullNote","id":10,"token":"tok","yjsContent":"AAA=","revisionId":5}"""
        return when (op) {
            "FindRootNoteByToken" -> """{"rootNoteForToken":{"__typename":"FullNote","id":10,"token":"tok","yjsContent":"AAA=","revisionId":5}}"""
            "NoteChildren" -> if (page) """{"childNotesByNoteToken":[]}""" else """{"childNotesByNoteToken":[{"token":"page","__typename":"Note"}]}"""
            "Notes" -> """{"notesByTokens":[${note(11, "Page one", "page", 10)}],"noteByTokenLight":${note(10, "Plans", "tok", null)}}"""
            "GetNote" -> """{"noteByTokenLight":${if (page) note(11, "Page one", "page", 10) else note(10, "Plans", "tok", null)}}"""
            "GetNoteContent" -> """{"noteByToken":$content}"""
            "GetSessionOwner" -> """{"me":{"__typename":"SessionOwner","person":$person,"plans":[{"__typename":"Plan","planName":"pro","product":"meistertask"}],"preferences":[],"unrestrictedNoteIds":[10]}}"""
            "GetUser" -> """{"me":{"person":$person}}"""
            "GetPersons" -> """{"me":{"person":{"id":7,"team":{"members":[$person],"id":1,"__typename":"Team"},"__typename":"Person"}},"externalMembers":{"persons":[]}}"""
            "GetNoteMembers" -> """{"noteByToken":{"__typename":"FullNote","members":[{"__typename":"NoteMember","id":10,"memberId":7,"role":"ADMIN"}],"token":"tok"}}"""
            "GetDiscussions" -> """{"discussionsForNote":[${discussion(comment(1, "Looks good"))}]}"""
            "GetDiscussion" -> """{"discussionByToken":${discussion(comment(1, "Looks good"))}}"""
            "CreateComment" -> """{"createComment":${comment(2, "Agreed")}}"""
            "CreateNote" -> """{"createNote":{"__typename":"FullNote","id":12,"token":"new","yjsContent":"AAA=","revisionId":0}}"""
            "AddChange" -> """{"yjsNoteSync":{"error":null}}"""
            else -> null
        }
    }

    @After
    fun tearDown() {
        scripts.clear()
        runBlocking { MeistertaskUserManager.getInstance()!!.removeToken() }
        FlowManager.getDatabase(AppDatabase::class.java).reset()
        server.shutdown()
    }

    private fun signIn(): Application {
        EncryptedPreferencesImpl(startMeistertask()).saveToken("token")
        runBlocking { MeistertaskLoginManager.refreshSession() }
        MeistertaskUserManager.getInstance()!!.setCurrentUserId(7L)
        val app = startMeistertask()
        val local = server.url("/").toString().removeSuffix("/")
        AccountEnvironment.setup(app, MeisterProduct.MeisterTask, object : BackendEnvironmentProvider {
            override fun isEnabled() = true
            override fun observeEnvironment() = MutableStateFlow<BackendEnvironment?>(null)
            override fun resolveUrl(baseUrl: String) = local
        }) { MeistertaskLoginManager.getAuthToken() }
        return app
    }

    /** The screen's texts, laid out first: nothing draws under Robolectric, and Compose lays out as it draws. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun nodes(view: View): List<SemanticsNode> {
        val root = findView(view, ViewRootForTest::class.java) ?: return emptyList()
        root.measureAndLayoutForTest()
        return root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
    }

    private fun SemanticsNode.texts() =
        (config.getOrNull(SemanticsProperties.Text).orEmpty() + listOfNotNull(config.getOrNull(SemanticsProperties.EditableText))).map { it.text }

    private fun texts(view: View) = nodes(view).flatMap { it.texts() }

    private fun click(view: View, text: String) {
        var node: SemanticsNode? = nodes(view).first { text in it.texts() || text in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun <T> findView(view: View, type: Class<T>): T? =
        type.takeIf { it.isInstance(view) }?.cast(view) ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { findView(group.getChildAt(it), type) } }

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
        assertTrue(condition())
    }

    /** Opens the note's page list and from it the page in the editor, whose page reports it is ready. */
    private fun openPage(): ActivityController<NoteActivity> {
        val app = signIn()
        // An endless animation runs on the page list: frames run only as the clock moves.
        ShadowChoreographer.setPaused(true)
        val screen = Robolectric.buildActivity(NoteActivity::class.java, NoteActivity.createIntent(app, "tok")).setup()
        val window = screen.get().window.decorView
        waitFor { "Page one" in texts(window) }
        click(window, "Page one")
        var webView: WebView? = null
        waitFor { nodes(window); webView = findView(window, WebView::class.java); webView != null }
        (shadowOf(webView!!).getJavascriptInterface("android") as MessageBusBridge).onMessage("""{"type":"status","state":"ready"}""")
        // The editor's bar names the page once the page list has gone.
        waitFor { texts(window).let { "Page one" in it && "Filter pages" !in it } }
        return screen
    }

    private fun close(screen: ActivityController<NoteActivity>) {
        val core = screen.get().coreEnvironment
        screen.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        core.shutdown()
    }

    /** The user is a note admin, but notes open view-only while the experiment that lifts it is off. */
    @Test
    fun aNoteListsItsPagesAndAPageOpensInTheEditorWithItsContent() {
        val screen = openPage()
        assertTrue(scripts.toString(), scripts.any { it.startsWith("mnApp.setup(") && server.url("/").toString().removeSuffix("/") in it })
        val load = scripts.first { it.startsWith("mnApp.loadNote(") }.replace("\\", "")
        assertTrue(load, listOf(""""noteToken":"page"""", """"content":"AAA="""", """"readonly":true""").all { it in load })
        close(screen)
    }
}
