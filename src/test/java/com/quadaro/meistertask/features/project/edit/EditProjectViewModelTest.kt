/*
 * Runs EditProjectViewModel against a real DBFlow database: each test starts FlowManager with the
 * app's database config, and teardown resets and destroys it. The test saves a project row and
 * builds the view model with stub login and role providers. It waits until the admin check has
 * resolved, then changes fields and calls onPause, the step that stores them. Saves finish
 * asynchronously, so stored values are read back by polling raw SQL instead of through the model.
 */
package com.quadaro.meistertask.features.project.edit

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import app.resources.IconResourceProvider
import com.quadaro.meistertask.features.common.usecase.ProjectRoleProvider
import com.quadaro.meistertask.features.project.edit.viewmodel.EditProjectViewModel
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.Role
import com.quadaro.shared.repository.PersonRepositoryImpl
import com.quadaro.shared.repository.ProjectImageRepositoryImpl
import com.quadaro.shared.repository.TeamRepositoryImpl
import com.quadaro.shared.util.LoginManager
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
import storage.DbConfigFactory

/** The project info screen stores an admin's edits of the name and notes when it pauses. */
@RunWith(RobolectricTestRunner::class)
class EditProjectViewModelTest {

    /**
     * A bare lifecycle owner: onPause only needs some owner passed in, and its registry is never
     * moved through any state.
     */
    private val owner = object : LifecycleOwner {
        override val lifecycle: Lifecycle = LifecycleRegistry(this)
    }

    @Before
    fun startDatabase() {
        // Registers AppDatabase under the name MeisterTaskDb with the model notifier from
        // DbConfigFactory, fresh for each test.
        FlowManager.init(FlowConfig.builder(ApplicationProvider.getApplicationContext()).addDatabaseConfig(
            DatabaseConfig.builder(AppDatabase::class.java).databaseName("MeisterTaskDb")
                .modelNotifier(DbConfigFactory.create()).build()
        ).build())
    }

    @After
    fun closeDatabase() {
        // Reset clears the database and destroy drops FlowManager's state, so the next init starts
        // from empty tables.
        FlowManager.getDatabase(AppDatabase::class.java).reset()
        FlowManager.destroy()
    }

    /**
     * Reads one column of the project with remoteId 1 through a bound argument and returns null
     * when no such row exists; only the fixed column names below are interpolated.
     */
    private fun stored(column: String): String? =
        FlowManager.getDatabase(AppDatabase::class.java).writableDatabase
            .rawQuery("SELECT `$column` FROM `Project` WHERE `remoteId` = ?", arrayOf("1"))
            .use { if (it.moveToFirst()) it.getString(0) else null }

    /** Saves run as async transactions: wait (up to ten seconds) until the row holds [expected]. */
    private fun storedOnceSaved(column: String, expected: String): String? {
        // Up to 1000 rounds of 10 ms sleeps. It returns whatever is stored after the loop, so a
        // timeout surfaces as an assertEquals failure that shows the actual value.
        for (i in 1..1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (stored(column) == expected) break
            Thread.sleep(10)
        }
        return stored(column)
    }

    @Test
    fun anAdminsNewNameIsStoredOnPauseAndABlankOneKeepsTheLastName() {
        val project = Project().apply { remoteId = 1L; name = "Launch"; notes = "old" }
        assertTrue(project.save(FlowManager.getDatabase(AppDatabase::class.java).writableDatabase))
        // The stub reports signed-in user 7, with no token and no paid plan.
        val persons = PersonRepositoryImpl(object : LoginManager {
            override fun isLoggedIn() = true
            override fun getAuthToken(): String? = null
            override fun isUserPro() = false
            override suspend fun refreshSession() {}
            override fun getUserId(): Long? = 7L
        })
        val viewModel = EditProjectViewModel(
            1L,
            object : ProjectRoleProvider {
                // Reports admin for any project and person.
                override suspend fun getRoleType(projectId: Long, personId: Long) = Role.Type.ADMIN
            },
            IconResourceProvider(ApplicationProvider.getApplicationContext<android.content.Context>().resources, null),
            persons, TeamRepositoryImpl(persons), ProjectImageRepositoryImpl(),
        )

        viewModel.setProjectInfo(project)
        val deadline = System.currentTimeMillis() + 10_000
        // The admin check is worked out asynchronously after setProjectInfo, so the test waits up
        // to ten seconds for it to turn true before editing.
        while (!viewModel.isCurrentUserAdmin() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        viewModel.name = "Relaunch"
        // onPause is what writes the edit; the name is read back once it matches.
        viewModel.onPause(owner)
        assertEquals("Relaunch", storedOnceSaved("name", "Relaunch"))

        // A name made only of a space counts as blank, and the test expects the stored name to
        // stay while the notes from the same pause still save.
        viewModel.name = " "
        viewModel.notes = "new"
        viewModel.onPause(owner)
        assertEquals("new", storedOnceSaved("notes", "new"))
        // Read only after the notes are stored, so this pause has been written and the name still
        // holds the earlier value.
        assertEquals("Relaunch", stored("name"))
    }
}
