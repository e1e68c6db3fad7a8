/*
 * Builds the note list view model over a real Apollo client talking to a local MockWebServer,
 * queues one GraphQL response with note groups, root notes and the session owner, and checks the
 * grouped listing and its name filter. Collaborators the test never reaches are proxies that
 * throw, so any call to them fails loudly. The view model is created on first state read, and
 * state is polled while the main looper runs. After each test the client is closed and the server
 * shut down.
 */
package com.quadaro.notes.features.note.list.viewmodel

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.note.permission.NoteIconMapper
import app.note.permission.NoteListingMapper
import app.note.permission.NotePermissionResolver
import app.note.permission.NoteUrlBuilder
import app.plan.PlanFactory
import app.resources.ResourceProvider
import co.touchlab.kermit.Logger
import com.apollographql.apollo.cache.normalized.api.MemoryCacheFactory
import com.apollographql.apollo.network.NetworkMonitor
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.quadaro.meisterkit.experimentation.GrowthBookExperimentationService
import com.quadaro.meisternote.network.Server
import com.quadaro.meisternote.network.createApolloClient
import com.quadaro.meisternote.network.websocket.create
import com.quadaro.meisternote.notelisting.group.NoteGroupRepositoryImpl
import com.quadaro.meisternote.preference.repository.PreferenceRepositoryImpl
import com.quadaro.notes.features.note.list.viewmodel.NoteListViewModel.NoteListIntent
import com.quadaro.notes.features.note.list.viewmodel.NoteListViewModel.NoteListState
import com.quadaro.notes.features.page.list.usecase.CreatePageUseCase
import com.quadaro.shared.util.OnboardingPreferences
import com.quadaro.shared.util.RemoteConfig
import editor.bridge.NoteRepository
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The note list screen's view model, listing the notes of the notes core (server on this machine). */
@RunWith(RobolectricTestRunner::class)
class NoteListViewModelTest {
    private val server = MockWebServer().apply { start() }
    /**
     * Only the first supplier gives the local server's address, without a trailing slash.
     */
    private val notes = Server({ server.url("/").toString().removeSuffix("/") }, { "" }, { "" }, { false })
    /**
     * Reports online permanently; close does nothing.
     */
    private val online = object : NetworkMonitor {
        override val isOnline: StateFlow<Boolean> = MutableStateFlow(true)
        override fun close() {}
    }
    /**
     * Uses an in-memory normalized cache and a websocket built with token tok, so nothing persists
     * between tests.
     */
    private val client = createApolloClient(notes, MemoryCacheFactory(), create(notes, { "tok" }, Logger), online, emptyList())
    private val mapper = NoteListingMapper(NoteIconMapper(), NoteUrlBuilder(notes), NotePermissionResolver(PlanFactory(), notes))
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    /**
     * String lookups go to the application context, so any label the view model reads is the real
     * resource text; drawables are always null.
     */
    private val resources = object : ResourceProvider {
        override fun getDrawable(drawableId: Int) = null
        override fun getFormattedString(stringId: Int, vararg parameter: Any) = context.getString(stringId, *parameter)
        override fun getString(stringId: Int) = context.getString(stringId)
        override fun getColor(colorId: Int) = context.getColor(colorId)
    }

    /**
     * Every call on this proxy throws IllegalStateException with "not used".
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> error("not used") } as T

    /**
     * Lazy, so nothing is built until awaitState first reads state, which happens after the test
     * has enqueued the response.
     */
    private val viewModel by lazy {
        NoteListViewModelImpl(
            NoteGroupRepositoryImpl(mapper, client, PreferenceRepositoryImpl(client)),
            CreatePageUseCase(unused<NoteRepository>()),
            RemoteConfig.NotesRemoteConfig(FirebaseRemoteConfig.getInstance()),
            resources,
            unused<OnboardingPreferences>(),
            GrowthBookExperimentationService("key", server.url("/gb").toString(), null, emptyMap(), null, Dispatchers.Unconfined, onError = {}),
        )
    }

    @After
    fun tearDown() {
        client.close()
        server.shutdown()
    }

    private fun note(id: Int, name: String) =
        """{"__typename":"Note","id":$id,"name":"$name","noteSettings":[],"parentId":null,"sequence":1.0,"token":"t$id","type":"NOTE",""" +
            """"members":[{"__typename":"NoteMember","id":$id,"memberId":7,"role":"ADMIN"}],"rootId":null,"discussions":[]}"""

    /**
     * Polls the given condition. Between checks it sleeps and runs the main looper, and after ten
     * seconds check throws with the current state in its message.
     */
    private fun awaitState(done: (NoteListState) -> Boolean): NoteListState {
        val end = System.currentTimeMillis() + 10_000
        while (!done(viewModel.state.value)) {
            check(System.currentTimeMillis() < end) { "state stayed ${viewModel.state.value}" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return viewModel.state.value
    }

    @Test
    fun listsTheGroupsOfTheNotesCoreAndFiltersThemByNoteName() {
        // Group Work links only note 10, Alpha; the root notes are 10, 11 and 12; the owner is on
        // a pro plan with note 10 unrestricted.
        server.enqueue(
            MockResponse().setHeader("Content-Type", "application/json").setBody(
                """{"data":{"noteGroups":[{"__typename":"NoteGroup","id":1,"name":"Work","isExpanded":false,"sequence":1.0,""" +
                    """"noteGroupLinks":[{"__typename":"NoteGroupLink","noteId":10,"note":${note(10, "Alpha")},"id":5}]}],""" +
                    """"rootNotesByStatus":[${note(10, "Alpha")},${note(11, "beta")},${note(12, "Gamma")}],""" +
                    """"me":{"__typename":"SessionOwner","person":{"__typename":"Person","id":7,"firstname":"A","lastname":"B","avatar":null,""" +
                    """"disabled":false,"meistertaskDisabled":false},"plans":[{"__typename":"Plan","planName":"pro","product":"meistertask"}],""" +
                    """"preferences":[],"unrestrictedNoteIds":[10]}}}""",
            ),
        )
        val listed = awaitState { it is NoteListState.NoteGroups } as NoteListState.NoteGroups
        // Worked example: Alpha sits in Work, while beta and Gamma, linked to no group, land in
        // the Other notes group in root-list order. Alpha does not repeat there.
        assertEquals(
            listOf("Work" to listOf("Alpha"), "Other notes" to listOf("beta", "Gamma")),
            listed.groups.map { group -> group.name to group.noteVisuals.map { it.name } },
        )
        // The nagger is expected off for this pro-plan owner.
        assertEquals(false, listed.showNagger)

        // A note matching the query keeps only the matching notes and opens its group.
        viewModel.dispatch(NoteListIntent.FilterGroups("gam"))
        // The cast assumes the state is still NoteGroups; any other state fails the test with a
        // ClassCastException.
        val filtered = awaitState { (it as NoteListState.NoteGroups).filterQuery == "gam" } as NoteListState.NoteGroups
        assertEquals(listOf(Triple("Other notes", listOf("Gamma"), true)), filtered.groups.map { Triple(it.name, it.noteVisuals.map { n -> n.name }, it.isExpanded) })
    }
}
