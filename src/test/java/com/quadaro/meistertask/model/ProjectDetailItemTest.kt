/*
 * Checks how ProjectDetailItem builds a member row. The row's type is MEMBER and its title is the
 * person's display name. Its details hold the localized name of the member's role in the project,
 * but only when the last constructor argument is true. The role is reached through a ProjectRight
 * row linking person 3, project 1 and role 5, so a person with no such row gets null details. The
 * database is created before each test and cleared after it.
 */
package com.quadaro.meistertask.model

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.ProjectRight
import com.quadaro.shared.model.Role
import com.raizlabs.android.dbflow.config.DatabaseConfig
import com.raizlabs.android.dbflow.config.FlowConfig
import com.raizlabs.android.dbflow.config.FlowManager
import db.config.AppDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import storage.DbConfigFactory

@RunWith(RobolectricTestRunner::class)
class ProjectDetailItemTest {

    @Before
    fun startDatabase() {
        val config = DatabaseConfig.builder(AppDatabase::class.java)
            .databaseName("MeisterTaskDb")
            .modelNotifier(DbConfigFactory.create())
            .build()
        FlowManager.init(FlowConfig.builder(ApplicationProvider.getApplicationContext())
            .addDatabaseConfig(config)
            .build())
    }

    @After
    fun closeDatabase() {
        FlowManager.getDatabase(AppDatabase::class.java).reset()
        FlowManager.destroy()
    }

    @Test
    fun aMemberRowNamesTheMembersRoleInTheProjectOnlyWhenAsked() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val db = FlowManager.getDatabase(AppDatabase::class.java).writableDatabase
        val project = Project().apply { remoteId = 1L }
        val member = Person().apply { remoteId = 3L; displayName = "Ada" }
        project.save(db)
        member.save(db)
        // The role is stored under id 5 with the name admin; the row shows it as the localized
        // string of Role.Type.ADMIN.
        Role().apply { id = 5L; name = "admin" }.save(db)
        // This right ties person 3 to project 1 with role 5; without it the member would get null
        // details like the unsaved person below.
        ProjectRight().apply { remoteId = 7L; personId = 3L; projectId = 1L; roleId = 5L }.save(db)
        // Never saved and given no right, so this person has no role in the project.
        val stranger = Person().apply { remoteId = 4L; displayName = "Bob" }

        val row = ProjectDetailItem(context, project, member, true)
        assertEquals(ProjectDetailItem.Type.MEMBER, row.type)
        assertEquals("Ada", row.title)
        assertEquals(context.getString(Role.Type.ADMIN.nameResource), row.details)
        assertNull(ProjectDetailItem(context, project, member, false).details)
        assertNull(ProjectDetailItem(context, project, stranger, true).details)
    }
}
