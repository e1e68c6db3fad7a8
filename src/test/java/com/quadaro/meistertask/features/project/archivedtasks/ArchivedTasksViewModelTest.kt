/*
 * Serves archived tasks from a mock server's search query and checks how ArchivedTasksViewModel
 * groups them under week titles. Each test signs in, points the account environment at the mock
 * server, and polls the view model's archivedTasks on the main looper until it holds a list. The
 * locale decides where a week starts, and the US test checks that a Sunday still falls in the week
 * that began on the Monday before it. The checks look at the order of title items and of task
 * tiles separately.
 */
package com.quadaro.meistertask.features.project.archivedtasks

import android.os.Looper
import app.network.api.BackendEnvironmentProvider
import app.tasks.adapter2.AdapterItem
import com.quadaro.meisterkit.common.MeisterProduct
import com.quadaro.meisterkit.login.staging.BackendEnvironment
import com.quadaro.meisterkit.utils.AccountEnvironment
import com.quadaro.meistertask.features.project.archivedtasks.viewmodel.ArchivedTasksViewModel
import com.quadaro.meistertask.startMeistertask
import com.quadaro.shared.model.Task
import com.quadaro.shared.util.MeistertaskLoginManager
import com.quadaro.shared.util.MeistertaskUserManager
import com.quadaro.shared.util.sharedPreference.EncryptedPreferencesImpl
import com.raizlabs.android.dbflow.config.FlowManager
import db.config.AppDatabase
import java.util.Calendar
import kotlinx.coroutines.flow.MutableStateFlow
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Online, the archived tasks of a project come from the server's search, under the title of their week (Monday to Sunday in the UK). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rGB")
class ArchivedTasksViewModelTest {

    /**
     * Each test class instance has one server; it is started inside the test and shut down in
     * signOut.
     */
    private val server = MockWebServer()

    @After
    fun signOut() {
        server.shutdown()
        runBlocking { MeistertaskUserManager.getInstance()!!.removeToken() }
        FlowManager.getDatabase(AppDatabase::class.java).reset()
    }

    /**
     * Gives noon local time on a day of the given Calendar month. clear() first drops the current
     * time's fields, so only the fields set here remain.
     */
    private fun millis(month: Int, day: Int): Long =
        Calendar.getInstance().apply { clear(); set(2026, month, day, 12, 0) }.timeInMillis

    @Test
    fun archivedTasksAreListedUnderTheirWeek() {
        // Two archived tasks some weeks apart, the later one first. Each is a search result with
        // the archived status and the given update time in milliseconds.
        val tasks = listOf(102L to millis(Calendar.JUNE, 30), 100L to millis(Calendar.JUNE, 3)).joinToString(",") { (id, updated) ->
            """{"__typename":"Task","id":$id,"token":"t$id","name":"T$id","status":${Task.TaskStatus.Archived.value},"section_id":10,"updated_at":$updated}"""
        }
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.body.readUtf8().contains("\"SearchTasksQuery\"")) {
                    MockResponse().setHeader("Content-Type", "application/json")
                        .setBody("""{"data":{"search_tasks":{"tasks":[$tasks],"paging":null}}}""")
                } else {
                    MockResponse().setResponseCode(404)
                }
        }
        server.start()
        val app = startMeistertask()
        EncryptedPreferencesImpl(app).saveToken("token")
        runBlocking { MeistertaskLoginManager.refreshSession() }
        MeistertaskUserManager.getInstance()!!.setCurrentUserId(7L)
        startMeistertask()
        // The environment is enabled and resolves every base URL to the mock server without a
        // trailing slash, so the app's requests reach it.
        AccountEnvironment.setup(app, MeisterProduct.MeisterTask, object : BackendEnvironmentProvider {
            override fun isEnabled() = true
            override fun observeEnvironment() = MutableStateFlow<BackendEnvironment?>(null)
            override fun resolveUrl(baseUrl: String) = server.url("").toString().trimEnd('/')
        }) { "token" }

        val viewModel = ArchivedTasksViewModel(null, 1L)
        var items: List<AdapterItem>? = null
        // Polls up to 500 times, 10 ms apart, idling the main looper on each round, until
        // archivedTasks has a value. Nothing else triggers loading after the view model is built.
        for (i in 1..500) {
            shadowOf(Looper.getMainLooper()).idle()
            items = viewModel.archivedTasks.value
            if (items != null) break
            Thread.sleep(10)
        }

        val titles = items!!.filterIsInstance<AdapterItem.TitleItem>().map { it.title }
        // The titles run newest week first, and each gives the week number and its
        // Monday-to-Sunday range. When the range stays within one month, the month is written
        // once.
        assertEquals(listOf("Week 27, June 29 - July 5, 2026", "Week 23, June 1 - 7, 2026"), titles)
        // The task tiles follow the same order as their week titles, newest first.
        assertEquals(listOf(102L, 100L), items!!.filterIsInstance<AdapterItem.TaskTileItem>().map { it.entity.taskId })
    }

    /** Signed in, the server's search answering with these archived tasks (id to updated-at): the view model's items. */
    private fun archivedItems(vararg tasks: Pair<Long, Long>): List<AdapterItem> {
        val body = tasks.joinToString(",") { (id, updated) ->
            """{"__typename":"Task","id":$id,"token":"t$id","name":"T$id","status":${Task.TaskStatus.Archived.value},"section_id":10,"updated_at":$updated}"""
        }
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.body.readUtf8().contains("\"SearchTasksQuery\"")) {
                    MockResponse().setHeader("Content-Type", "application/json")
                        .setBody("""{"data":{"search_tasks":{"tasks":[$body],"paging":null}}}""")
                } else {
                    MockResponse().setResponseCode(404)
                }
        }
        server.start()
        val app = startMeistertask()
        EncryptedPreferencesImpl(app).saveToken("token")
        runBlocking { MeistertaskLoginManager.refreshSession() }
        MeistertaskUserManager.getInstance()!!.setCurrentUserId(7L)
        startMeistertask()
        AccountEnvironment.setup(app, MeisterProduct.MeisterTask, object : BackendEnvironmentProvider {
            override fun isEnabled() = true
            override fun observeEnvironment() = MutableStateFlow<BackendEnvironment?>(null)
            override fun resolveUrl(baseUrl: String) = server.url("").toString().trimEnd('/')
        }) { "token" }

        val viewModel = ArchivedTasksViewModel(null, 1L)
        for (i in 1..500) {
            shadowOf(Looper.getMainLooper()).idle()
            // Returns from the function as soon as a list is present. After 500 rounds, the error
            // below fails the test.
            viewModel.archivedTasks.value?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no archived tasks listed")
    }

    /** Where the week starts on Sunday (US), a Sunday's task is listed under its Monday-to-Sunday week, with that week's Monday task. */
    @Test
    @Config(qualifiers = "en-rUS")
    fun aSundaysTaskIsListedUnderItsMondayToSundayWeek() {
        // A Sunday and the Monday six days before it. If weeks were counted from Sunday, the
        // Sunday would open a new week; a single title therefore shows that the week is grouped
        // Monday to Sunday.
        val items = archivedItems(102L to millis(Calendar.JUNE, 28), 100L to millis(Calendar.JUNE, 22))
        assertEquals(listOf("Week 26, June 22 - 28, 2026"), items.filterIsInstance<AdapterItem.TitleItem>().map { it.title })
    }
}
