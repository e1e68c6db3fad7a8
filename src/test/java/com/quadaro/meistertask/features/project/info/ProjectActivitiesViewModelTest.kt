/*
 * Tests ProjectActivitiesViewModel against a MockWebServer. Setup points the account environment
 * at the server, installs a user manager whose token store is empty, sets the app context and
 * initialises DBFlow with the shared model notifier. The test queues one page of two events,
 * builds the view model for project 1 and drains the main looper until its activities arrive. It
 * then checks the request's query, the listed ids and the stored votes. Teardown shuts the server
 * down, then resets and destroys the database so each test starts empty.
 */
package com.quadaro.meistertask.features.project.info

import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.network.api.BackendEnvironmentProvider
import com.quadaro.meisterkit.common.MeisterProduct
import com.quadaro.meisterkit.login.staging.BackendEnvironment
import com.quadaro.meisterkit.utils.AccountEnvironment
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.features.project.info.activities.viewmodel.ProjectActivitiesViewModel
import com.quadaro.meistertask.model.ActivityModel
import com.quadaro.shared.repository.VoteRepository
import com.quadaro.shared.util.MeistertaskUserManager
import com.quadaro.shared.util.sharedPreference.EncryptedPreferences
import com.raizlabs.android.dbflow.config.DatabaseConfig
import com.raizlabs.android.dbflow.config.FlowConfig
import com.raizlabs.android.dbflow.config.FlowManager
import db.config.AppDatabase
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import storage.DbConfigFactory

/** The project's activities: the newest page is asked for on opening, stored with their votes, and listed. */
@RunWith(RobolectricTestRunner::class)
class ProjectActivitiesViewModelTest {
    private val server = MockWebServer()
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server.start()
        val local = server.url("/").toString()
        // resolveUrl ignores the base URL it is given and returns the mock server's root, so every
        // request lands on the local server; the environment flow stays null.
        AccountEnvironment.setup(context, MeisterProduct.MeisterTask, object : BackendEnvironmentProvider {
            override fun isEnabled() = true
            override fun observeEnvironment(): StateFlow<BackendEnvironment?> = MutableStateFlow(null)
            override fun resolveUrl(baseUrl: String) = local
        }) { null }
        // The token store holds nothing: hasToken is false, getToken is null, and saveToken and
        // clear do nothing.
        MeistertaskUserManager.setInstance(MeistertaskUserManager(context, null, object : EncryptedPreferences {
            override fun hasToken() = false
            override fun saveToken(token: String) = Unit
            override fun getToken(): String? = null
            override suspend fun clear() = Unit
        }))
        Meistertask.appContext = context
        FlowManager.init(FlowConfig.builder(context).addDatabaseConfig(
            DatabaseConfig.builder(AppDatabase::class.java).databaseName("MeisterTaskDb")
                .modelNotifier(DbConfigFactory.create()).build()
        ).build())
    }

    @After
    fun tearDown() {
        server.shutdown()
        // The database is reset before FlowManager is destroyed, which clears the stored rows for
        // the next test.
        FlowManager.getDatabase(AppDatabase::class.java).reset()
        FlowManager.destroy()
    }

    @Test
    fun theProjectsNewestActivitiesAreFetchedStoredAndListed() {
        // Event 5 is a Task event that carries vote 9. Event 6 is a Comment event with an empty
        // item and no votes.
        server.enqueue(MockResponse().setBody("""{"events":[
            {"id":5,"event":"create","item_type":"Task","item":{"name":"Plan"},"project_id":1,"task_id":100,"task_name":"Plan","created_at":1700000000000,
             "votes":[{"id":9,"reaction_type":"like","votable_id":5,"votable_type":"Activity","person_id":3}]},
            {"id":6,"event":"create","item_type":"Comment","item":{},"project_id":1,"task_id":100,"created_at":1700000001000}]}"""))

        val viewModel = ProjectActivitiesViewModel(null, 1L)
        var activities: List<ActivityModel>? = null
        // This runs up to 500 rounds of a looper drain plus a 10 ms sleep and stops at the first
        // non-empty list, so the assertions see the first list that was published.
        for (i in 1..500) {
            shadowOf(Looper.getMainLooper()).idle()
            activities = viewModel.activities.value
            if (!activities.isNullOrEmpty()) break
            Thread.sleep(10)
        }

        // takeRequest returns the first recorded request; opening the view model sent only
        // project_id=1 as its query.
        assertEquals("project_id=1", server.takeRequest().requestUrl!!.query)
        // Of the two served events, only 5 is listed.
        assertEquals(listOf(5L), activities!!.map { it.activity?.id })
        // the votes an activity came with are stored with it
        assertEquals(listOf(9L), VoteRepository.getInstance().findActivityVotesBlocking(5L).map { it.remoteId })
        // No screen clears this view model: its listener of the shared model-change notifier must not outlive the test.
        viewModel.viewModelScope.cancel()
        // The drain lets the cancellation's callbacks run before teardown destroys the database.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
