/*
 * Checks how ProjectMembersViewModelImpl groups a project's members, using a real DBFlow database
 * rebuilt for each test and real repositories. It seeds a project of team 100, two people with
 * project rights and one invite, then calls loadMembers and polls membersState while idling the
 * main looper, because loading runs off the test thread. The sections must come in order: the
 * project's team, people whose team has no stored Team row, then pending invites. It then changes
 * a member's role through the view model and checks both the listed role and the stored
 * ProjectRight row.
 */
package com.quadaro.meistertask.features.project.edit.members

import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.resources.IconResourceProvider
import com.quadaro.meistertask.features.common.usecase.ProjectRoleProvider
import com.quadaro.meistertask.features.common.usecase.task.AssignTask2
import com.quadaro.meistertask.features.project.edit.members.model.MemberListItem
import com.quadaro.meistertask.features.project.edit.members.viewmodel.ProjectMembersViewModelImpl
import com.quadaro.meistertask.features.project.usecase.CanMemberBeAdmin
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.ProjectInvite
import com.quadaro.shared.model.ProjectRight
import com.quadaro.shared.model.Role
import com.quadaro.shared.model.Task
import com.quadaro.shared.model.Team
import com.quadaro.shared.repository.GroupRepositoryImpl
import com.quadaro.shared.repository.PersonRepositoryImpl
import com.quadaro.shared.repository.ProjectInviteRepositoryImpl
import com.quadaro.shared.repository.ProjectRepositoryImpl
import com.quadaro.shared.repository.ProjectRightRepositoryImpl
import com.quadaro.shared.repository.ProjectSettingRepositoryImpl
import com.quadaro.shared.repository.TaskRepositoryImpl
import com.quadaro.shared.repository.TeamRepositoryImpl
import com.quadaro.shared.util.LoginManager
import com.raizlabs.android.dbflow.config.DatabaseConfig
import com.raizlabs.android.dbflow.config.FlowConfig
import com.raizlabs.android.dbflow.config.FlowManager
import db.config.AppDatabase
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import storage.DbConfigFactory

/** The member list of a project: its people by team, then the invites. */
@RunWith(RobolectricTestRunner::class)
class ProjectMembersViewModelTest {

    /**
     * Runs before each test. FlowManager has to be initialised before any model save or repository
     * query in the test body.
     */
    @Before
    fun startDatabase() {
        // The model notifier from DbConfigFactory is the shared change notifier that the view
        // model listens on, as the cancel at the end of the test notes.
        val config = DatabaseConfig.builder(AppDatabase::class.java)
            .databaseName("MeisterTaskDb")
            .modelNotifier(DbConfigFactory.create())
            .build()
        FlowManager.init(FlowConfig.builder(ApplicationProvider.getApplicationContext())
            .addDatabaseConfig(config)
            .build())
    }

    /**
     * Runs after each test. Resetting the database and then destroying FlowManager lets the next
     * startDatabase initialise again over an empty store, so the same remote ids can be saved once
     * more.
     */
    @After
    fun closeDatabase() {
        FlowManager.getDatabase(AppDatabase::class.java).reset()
        FlowManager.destroy()
    }

    @Test
    fun listsTheProjectTeamFirstThenPeopleOfUnknownTeamsThenInvites() {
        // Every save below takes this writable database and returns true on success. Each save is
        // asserted, so a failed insert stops the test here rather than surfacing later as a wrong
        // list.
        val db = FlowManager.getDatabase(AppDatabase::class.java).writableDatabase
        // Team 100 is the project's own team, so its people form the first section, named after
        // the Team row saved next.
        val project = Project().apply { remoteId = 1L; name = "Launch"; teamId = 100L }
        assertTrue(project.save(db))
        assertTrue(Team().apply { remoteId = 100L; name = "Design" }.save(db))
        // These are the role rows the rights refer to. Role 1 is asserted to show as ADMIN. Role 4
        // is the id stored once the role changes to COMMENTER.
        listOf(1L, 2L, 4L).forEach { assertTrue(Role().apply { remoteId = it }.save(db)) }
        // Person 7 belongs to the project's team 100. Person 8 belongs to team 200, which has no
        // Team row, so the list places them under "Other members".
        listOf(7L to 100L, 8L to 200L).forEach { (id, team) ->
            assertTrue(Person().apply { remoteId = id; firstname = "P$id"; teamId = team }.save(db))
            assertTrue(ProjectRight().apply {
                // Each right's remoteId equals its person id, so the final raw query on remoteId 8
                // reads the second person's right.
                remoteId = id; personId = id; projectId = 1L; roleId = if (id == 7L) 1L else 2L
            }.save(db))
        }
        // The invite's project id is 1, so it becomes the "Pending invites" section.
        assertTrue(ProjectInvite().apply { remoteId = 50L; email = "new@mail.example"; projectId = 1L; roleId = 2L }.save(db))

        // Stub login in which person 7 is the signed-in user, with no auth token.
        val login = object : LoginManager {
            override fun isLoggedIn() = true
            override fun getAuthToken(): String? = null
            override fun isUserPro() = true
            override suspend fun refreshSession() {}
            override fun getUserId(): Long? = 7L
        }
        // One person repository is shared by every repository and use case that takes one.
        val persons = PersonRepositoryImpl(login)
        val viewModel = ProjectMembersViewModelImpl(
            IconResourceProvider(ApplicationProvider.getApplicationContext<android.content.Context>().resources, null),
            GroupRepositoryImpl(), persons, TaskRepositoryImpl(), ProjectRightRepositoryImpl(),
            TeamRepositoryImpl(persons), ProjectInviteRepositoryImpl(), ProjectSettingRepositoryImpl(),
            ProjectRepositoryImpl(persons), CanMemberBeAdmin(persons),
            object : ProjectRoleProvider {
                // Stub that answers MEMBER for every project and person.
                override suspend fun getRoleType(projectId: Long, personId: Long) = Role.Type.MEMBER
            },
            object : AssignTask2 {
                // Both assignment overloads report success without touching any task.
                override suspend fun invoke(task: Task, assigneeId: Long?, save: Boolean) = true
                override suspend fun invoke(taskId: Long, assigneeId: Long?, save: Boolean) = true
            },
        )

        viewModel.loadMembers(project)
        // Polls for at most 10 seconds. Each pass runs queued main-looper work and then sleeps 5
        // ms so background loading can post its result. If nothing arrives, the assertions below
        // fail instead of the test hanging.
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.membersState.value.members.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }

        val sections = viewModel.membersState.value.members
        // There are three sections in this order, checked by their team names.
        assertEquals(listOf("Design", "Other members", "Pending invites"), sections.map { it.teamName })
        // single() also checks that the Design section holds exactly one item.
        val admin = sections[0].members.single() as MemberListItem.PersonItem
        assertEquals(7L, admin.id)
        assertEquals(Role.Type.ADMIN, admin.role)
        assertEquals(8L, sections[1].members.single().id)
        val invite = sections[2].members.single() as MemberListItem.PersonItem
        assertTrue(invite.isInvited)
        assertEquals("new@mail.example", invite.person.email)

        // An admin picks another role for a member in the role chooser: stored and listed.
        viewModel.changeUserRole(1L, 8L, Role.Type.COMMENTER)
        // This reads the state again on every call, because each update publishes a new members
        // list.
        fun role8() = (viewModel.membersState.value.members[1].members.single() as MemberListItem.PersonItem).role
        // This uses the same bounded polling as the load, now waiting for the changed role to be
        // listed.
        val until = System.currentTimeMillis() + 10_000
        while (role8() != Role.Type.COMMENTER && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertEquals(Role.Type.COMMENTER, role8())
        // The stored right of person 8 now points at role row 4, so the change was written to the
        // database and not only to the state.
        assertEquals(4L, db.rawQuery("SELECT `roleID_remoteId` FROM `ProjectRight` WHERE `remoteId` = 8", null).use { it.moveToFirst(); it.getLong(0) })
        // No screen clears this view model: its listener of the shared model-change notifier must not outlive the test.
        viewModel.viewModelScope.cancel()
        // Runs whatever the cancellation posted to the main looper before the database is reset.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
