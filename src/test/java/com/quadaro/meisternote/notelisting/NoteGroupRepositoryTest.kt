/*
 * Loads the note listing through NoteGroupRepositoryImpl from a mock GraphQL server that answers
 * with one canned NoteGroups response. That response puts note 10 in the Work group and lists
 * notes 10, 11 and 12 as root notes, each with a role for person 7. The tests vary two inputs: the
 * plan name and the view-only flag. The first test checks grouping, ordering, roles and share URLs
 * under a pro plan. The second shows how a basic plan and a view-only server change each
 * permission.
 */
package com.quadaro.meisternote.notelisting

import app.note.permission.NoteIconMapper
import app.note.permission.NoteListingMapper
import app.note.permission.NotePermissionResolver
import app.note.permission.NoteUrlBuilder
import app.plan.PlanFactory
import co.touchlab.kermit.Logger
import com.apollographql.apollo.cache.normalized.api.MemoryCacheFactory
import com.apollographql.apollo.network.NetworkMonitor
import com.quadaro.meisternote.network.Server
import com.quadaro.meisternote.network.createApolloClient
import com.quadaro.meisternote.network.websocket.create
import com.quadaro.meisternote.notelisting.group.NoteGroupRepositoryImpl
import com.quadaro.meisternote.person.Permission
import com.quadaro.meisternote.preference.repository.PreferenceRepositoryImpl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The note list: groups, the others group and permissions, loaded from the notes server on this machine. */
class NoteGroupRepositoryTest {
    private val server = MockWebServer().apply { start() }
    /**
     * The Server's last lambda reads this on every call, so a test can switch to view-only after
     * the repository is built.
     */
    private val viewOnly = MutableStateFlow(false)
    private val notes = Server({ server.url("/").toString().removeSuffix("/") }, { "" }, { "" }, { viewOnly.value })
    private val online = object : NetworkMonitor {
        override val isOnline: StateFlow<Boolean> = MutableStateFlow(true)
        override fun close() {}
    }
    private val client = createApolloClient(notes, MemoryCacheFactory(), create(notes, { "tok" }, Logger), online, emptyList())
    /**
     * The URL builder and the permission resolver read the same Server as the client, so share
     * URLs and the view-only flag follow the mock server.
     */
    private val mapper = NoteListingMapper(NoteIconMapper(), NoteUrlBuilder(notes), NotePermissionResolver(PlanFactory(), notes))
    private val repository = NoteGroupRepositoryImpl(mapper, client, PreferenceRepositoryImpl(client))

    @After
    fun tearDown() {
        client.close()
        server.shutdown()
    }

    /**
     * Builds the JSON of one Note with __typename fields and a single member entry whose memberId
     * 7 matches me.person below, carrying the given role.
     */
    private fun note(id: Int, name: String, role: String) =
        """{"__typename":"Note","id":$id,"name":"$name","noteSettings":[],"parentId":null,"sequence":1.0,"token":"t$id","type":"NOTE",""" +
            """"members":[{"__typename":"NoteMember","id":$id,"memberId":7,"role":"$role"}],"rootId":null,"discussions":[]}"""

    /**
     * Note 10 appears both in the group link and among the root notes, and it is the only id in
     * unrestrictedNoteIds. Only the plan name changes between tests.
     */
    private fun answer(plan: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(
        """{"data":{"noteGroups":[{"__typename":"NoteGroup","id":1,"name":"Work","isExpanded":true,"sequence":1.0,""" +
            """"noteGroupLinks":[{"__typename":"NoteGroupLink","noteId":10,"note":${note(10, "Alpha", "ADMIN")},"id":5}]}],""" +
            """"rootNotesByStatus":[${note(10, "Alpha", "ADMIN")},${note(11, "beta", "COMMENTER")},${note(12, "Gamma", "VIEWER")}],""" +
            """"me":{"__typename":"SessionOwner","person":{"__typename":"Person","id":7,"firstname":"A","lastname":"B","avatar":null,""" +
            """"disabled":false,"meistertaskDisabled":false},"plans":[{"__typename":"Plan","planName":"$plan","product":"meistertask"}],""" +
            """"preferences":[],"unrestrictedNoteIds":[10]}}}""",
    )

    @Test
    fun groupsOthersAndPermissionsComeFromTheNoteGroupsQuery() = runBlocking {
        server.enqueue(answer("pro"))
        // Takes the listing's first emission; the timeout fails the test if the flow never emits,
        // instead of letting it hang.
        val state = withTimeout(10_000) { repository.observeNoteListing().first() }

        assertTrue(server.takeRequest().body.readUtf8().contains("\"operationName\":\"NoteGroups\""))
        // The destructuring expects exactly the Work group first and the others group second.
        val (work, others) = state.groups
        assertEquals(NoteGroup.Group::class, work::class)
        // Under the pro plan, the ADMIN role maps to Editing.
        assertEquals(listOf("Alpha" to Permission.Editing), work.notes.map { it.name to it.permission })
        // Notes of no group go to the others group, sorted by name ignoring case; it starts collapsed.
        assertFalse(others.isExpanded)
        // COMMENTER maps to Commenting and VIEWER to Viewing. Alpha is not repeated here, although
        // it is also a root note, because the Work group already holds it.
        assertEquals(listOf("beta" to Permission.Commenting, "Gamma" to Permission.Viewing), others.notes.map { it.name to it.permission })
        // The share URL is the server base URL, then /app/note/, then the note's token, here t10.
        assertEquals("${server.url("/").toString().removeSuffix("/")}/app/note/t10", work.notes.single().shareUrl)
        // A pro plan with three notes is expected not to reach the note limit.
        assertFalse(state.isNoteLimitReached)
    }

    @Test
    fun aBasicPlanRestrictsNotesOutsideTheUnrestrictedOnesAndAViewOnlyEditorOnlyComments() = runBlocking {
        // Set before the listing is loaded, so the flag is already true when permissions are
        // built.
        viewOnly.value = true
        server.enqueue(answer("basic"))
        val state = withTimeout(10_000) { repository.observeNoteListing().first() }

        val permissions = state.groups.flatMap { it.notes }.associate { it.name to it.permission }
        // Under basic, Alpha keeps access because its id is in unrestrictedNoteIds, but view-only
        // lowers its ADMIN role to Commenting. beta and Gamma are outside that list and become
        // Restricted whatever their roles.
        assertEquals(mapOf("Alpha" to Permission.Commenting, "beta" to Permission.Restricted, "Gamma" to Permission.Restricted), permissions)
    }
}
