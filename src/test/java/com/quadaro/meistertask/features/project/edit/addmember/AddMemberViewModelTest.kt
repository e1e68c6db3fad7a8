/*
 * Exercises AddMemberViewModelImpl on a real DBFlow database. The setup stores a project (remote
 * id 1, team 100), one person from team 200 who is linked to it by a project right, and the role
 * that right points to. viewModel builds the model with stub login managers, whose paid flag
 * decides the basic-user rules, and with an email checker that reports every address as outside
 * the team. Tests push inputs into the view model and poll its stateFlow with idleUntil, since its
 * lookups finish on other threads and the main looper. Tests that set the singleton's current user
 * id reset it to -1 at their end.
 */
package com.quadaro.meistertask.features.project.edit.addmember

import addmember.AddMemberItem
import addmember.InviteTarget
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.resources.IconResourceProvider
import com.quadaro.meistertask.FakeAndroidKeyStore
import com.quadaro.meistertask.features.project.edit.addmember.model.AddMemberSearchItemState
import com.quadaro.meistertask.features.project.edit.addmember.usecase.TeamEmailChecker
import com.quadaro.meistertask.features.project.edit.addmember.viewmodel.AddMemberViewModelImpl
import com.quadaro.meistertask.features.project.edit.members.model.MemberListItem
import com.quadaro.meistertask.features.project.usecase.CanMemberBeAdmin
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.ProjectRight
import com.quadaro.shared.model.Role
import com.quadaro.shared.repository.PersonRepositoryImpl
import com.quadaro.shared.repository.ProjectRepositoryImpl
import com.quadaro.shared.repository.TeamPreferenceRepositoryImpl
import com.quadaro.shared.repository.TeamRepositoryImpl
import com.quadaro.shared.util.LoginManager
import com.quadaro.shared.util.MeistertaskLoginManager
import com.quadaro.shared.util.MeistertaskUserManager
import com.raizlabs.android.dbflow.config.DatabaseConfig
import com.raizlabs.android.dbflow.config.FlowConfig
import com.raizlabs.android.dbflow.config.FlowManager
import db.config.AppDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import storage.DbConfigFactory

/** Inviting people to a project: the invite list, and what a basic (unpaid) user may add. */
@RunWith(RobolectricTestRunner::class)
class AddMemberViewModelTest {

    /**
     * Saved by setup and passed to inviteMembers in the invite test.
     */
    private val project = Project().apply { remoteId = 1L; name = "Launch"; teamId = 100L }

    @Before
    fun startDatabase() {
        FlowManager.init(FlowConfig.builder(ApplicationProvider.getApplicationContext()).addDatabaseConfig(
            DatabaseConfig.builder(AppDatabase::class.java).databaseName("MeisterTaskDb")
                .modelNotifier(DbConfigFactory.create()).build()
        ).build())
        // The invite list's own lookups go through the app's login manager (no one signed in here).
        FakeAndroidKeyStore.install()
        MeistertaskLoginManager.init(ApplicationProvider.getApplicationContext())
        val db = FlowManager.getDatabase(AppDatabase::class.java).writableDatabase
        // Saving through the model must succeed, or every test below would run on a missing
        // project.
        assertTrue(project.save(db))
        // Someone from another team shares a project with the user, so the screen suggests them.
        assertTrue(Person().apply { remoteId = 8L; firstname = "Olga"; email = "olga@other.example"; teamId = 200L }.save(db))
        // The role needs only its id; the right below refers to it as roleId 2.
        assertTrue(Role().apply { remoteId = 2L }.save(db))
        assertTrue(ProjectRight().apply { remoteId = 8L; personId = 8L; projectId = 1L; roleId = 2L }.save(db))
    }

    @After
    fun closeDatabase() {
        // Reset empties the tables and destroy drops FlowManager's state, so each test's init
        // starts clean.
        FlowManager.getDatabase(AppDatabase::class.java).reset()
        FlowManager.destroy()
    }

    /**
     * paid feeds isUserPro of both login managers, so the two always agree on the plan.
     */
    private fun viewModel(paid: Boolean): AddMemberViewModelImpl {
        val persons = PersonRepositoryImpl(object : LoginManager {
            override fun isLoggedIn() = true
            override fun getAuthToken(): String? = null
            override fun isUserPro() = paid
            override suspend fun refreshSession() {}
            override fun getUserId(): Long? = 7L
        })
        return AddMemberViewModelImpl(
            1L, CanMemberBeAdmin(persons), persons,
            object : TeamEmailChecker {
                // Maps each address to false, so no email counts as being in the team.
                override suspend fun checkEmails(emails: List<String>) = emails.associateWith { false }
            },
            IconResourceProvider(ApplicationProvider.getApplicationContext<android.content.Context>().resources, null),
            ProjectRepositoryImpl(persons), TeamRepositoryImpl(persons), TeamPreferenceRepositoryImpl(),
            object : LoginManager {
                override fun isLoggedIn() = true
                override fun getAuthToken(): String? = null
                override fun isUserPro() = paid
                override suspend fun refreshSession() {}
                override fun getUserId(): Long? = 7L
            },
        )
    }

    /**
     * Runs the main looper and sleeps 5 ms per round until done holds or ten seconds pass. On
     * timeout it returns silently, and the assertions that follow report the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @Test
    fun anEmailGivenARoleIsListedAmongTheInvitesAndSent() {
        val viewModel = viewModel(paid = true)
        // Giving an email a role is what puts it on the invite list; no search comes first.
        viewModel.changeMemberRole(InviteTarget.EmailTarget("new@mail.example"), Role.Type.MEMBER)
        idleUntil { viewModel.stateFlow.value.membersToInvite.isNotEmpty() }

        val invites = viewModel.stateFlow.value.membersToInvite.single()
        // The single invite group holds one member, a person item that carries the typed address.
        assertEquals("new@mail.example", (invites.members.single() as MemberListItem.PersonItem).person.email)
        var sent = false
        // inviteMembers calls the callback when it completes, and the loop below waits for that
        // flag.
        viewModel.inviteMembers(project) { sent = true }
        idleUntil { sent }
        assertTrue(sent)
    }

    @Test
    fun aBasicUserMustUpgradeToAddSomeoneFromOutsideTheTeam() {
        val viewModel = viewModel(paid = false)
        // Suggestions fill in asynchronously, so the test waits until the upgrade item appears.
        idleUntil { viewModel.stateFlow.value.suggestions.contains(AddMemberItem.UpgradeNagger) }

        val state = viewModel.stateFlow.value
        assertTrue(state.isUserBasic)
        // The upgrade item comes first, then the outside-team person at index 1, marked as needing
        // an upgrade instead of being addable.
        assertEquals(AddMemberItem.UpgradeNagger, state.suggestions.first())
        val olga = state.suggestions[1] as AddMemberItem.MemberItem
        // Id 8 is the person from team 200 saved in setup.
        assertEquals(8L, olga.member.id)
        assertEquals(AddMemberSearchItemState.NEEDS_UPGRADE, olga.state)
    }

    @Test
    fun widerSearchShowsAgainThePeopleANarrowerOneLeftOut() {
        // Two people from another of the user's projects, not yet in this one.
        val db = FlowManager.getDatabase(AppDatabase::class.java).writableDatabase
        // Project 2 is saved active, and both people below get rights only there, not in project
        // 1.
        assertTrue(Project().apply { remoteId = 2L; name = "Fair"; status_ = Project.ProjectStatus.Active.value }.save(db))
        listOf(9L to "Oscar", 10L to "Otto").forEach { (id, name) ->
            assertTrue(Person().apply { remoteId = id; firstname = name; email = "${name.lowercase()}@other.example"; teamId = 100L }.save(db))
            assertTrue(ProjectRight().apply { remoteId = id; personId = id; projectId = 2L; roleId = 2L }.save(db))
        }
        // The list of people to add is built for the signed-in user.
        MeistertaskUserManager.getInstance()!!.setCurrentUserId(7L)
        val viewModel = viewModel(paid = true)
        // Casts each suggestion to a person item, so an upgrade item or any other kind in the list
        // would throw.
        fun shown() = viewModel.stateFlow.value.suggestions.map { ((it as AddMemberItem.MemberItem).member as MemberListItem.PersonItem).person.firstname }
        fun search(query: String, done: () -> Boolean) {
            viewModel.updateSearchQuery(query)
            // Each round also moves the main looper's clock 400 ms ahead, so work that the query
            // schedules for later can run before done is checked.
            idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); done() }
        }
        idleUntil { viewModel.stateFlow.value.isInitialSuggestionShown }

        // "Osc" matches one first name, and widening to "O" must bring the second person back
        // instead of keeping the narrowed list.
        search("Osc") { shown() == listOf("Oscar") }
        search("O") { shown().size == 2 }
        // Sorted, because this test checks which people are shown, not their order.
        assertEquals(listOf("Oscar", "Otto"), shown().sortedBy { it })
        // Resets the shared user id so later tests do not inherit user 7.
        MeistertaskUserManager.getInstance()!!.setCurrentUserId(-1L)
    }

    @Test
    fun peopleFromTheProjectsTeamAreSuggestedBeforeOutsiders() {
        // Ada comes from a team with a smaller id than the project's team; Tom is in the project's team.
        val db = FlowManager.getDatabase(AppDatabase::class.java).writableDatabase
        // Both get rights in project 1 itself, so with the person from setup three people are
        // suggested.
        listOf(Triple(11L, "Ada", 50L), Triple(12L, "Tom", 100L)).forEach { (id, name, team) ->
            assertTrue(Person().apply { remoteId = id; firstname = name; email = "${name.lowercase()}@mail.example"; teamId = team }.save(db))
            assertTrue(ProjectRight().apply { remoteId = id; personId = id; projectId = 1L; roleId = 2L }.save(db))
        }
        MeistertaskUserManager.getInstance()!!.setCurrentUserId(7L)
        val viewModel = viewModel(paid = true)
        // Three suggestions: person 8 from setup plus the two saved here.
        idleUntil { viewModel.stateFlow.value.suggestions.size == 3 }

        val shown = viewModel.stateFlow.value.suggestions.map { ((it as AddMemberItem.MemberItem).member as MemberListItem.PersonItem).person.firstname }
        // Only first place is checked; the order of the two people from other teams is left open.
        assertEquals("Tom", shown.first())
        MeistertaskUserManager.getInstance()!!.setCurrentUserId(-1L)
    }
}
