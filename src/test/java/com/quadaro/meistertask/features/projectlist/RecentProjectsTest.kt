/*
 * Tests the recent-projects use case with a real database, a fake API whose user info carries the
 * recent project ids, and onboarding preferences built as a dynamic proxy over `storedIds`. The
 * setup uses raw SQL to make person 1 an admin of projects 1 to 3, so every id the server returns
 * matches a project the user holds a right on. `recentProjects` runs the use case on an IO
 * coroutine while idling the main looper, then maps the result to remote ids. The tests cover both
 * the server path and the fallback to stored ids when the server call throws.
 */
package com.quadaro.meistertask.features.projectlist

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import api.SecondApiService
import com.quadaro.meistertask.features.projectlist.usecase.recentProjects.GetWriteableRecentProjects
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.Role
import com.quadaro.shared.model.Task
import com.quadaro.shared.network.model.UserInfoRequest
import com.quadaro.shared.network.model.UserInfoResponse
import com.quadaro.shared.repository.PersonRepositoryImpl
import com.quadaro.shared.repository.ProjectRepositoryImpl
import com.quadaro.shared.repository.RoleRepository
import com.quadaro.shared.util.LoginManager
import com.quadaro.shared.util.OnboardingPreferences
import com.raizlabs.android.dbflow.config.DatabaseConfig
import com.raizlabs.android.dbflow.config.FlowConfig
import com.raizlabs.android.dbflow.config.FlowManager
import db.config.AppDatabase
import java.io.IOException
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Call
import storage.DbConfigFactory

/** The recent projects the project list offers: the server's ids, or the stored ones when offline. */
@RunWith(RobolectricTestRunner::class)
class RecentProjectsTest {

    /**
     * These are the only contents of the faked preferences. JUnit makes a new test instance per
     * test, so the list starts empty each time, and the offline test fills it before the call.
     */
    private val storedIds = mutableListOf<Long>()

    @Before
    fun startDatabase() {
        FlowManager.init(FlowConfig.builder(ApplicationProvider.getApplicationContext())
            .addDatabaseConfig(DatabaseConfig.builder(AppDatabase::class.java).databaseName("MeisterTaskDb")
                .modelNotifier(DbConfigFactory.create()).build())
            .build())
        val db = FlowManager.getDatabase(AppDatabase::class.java).writableDatabase
        // The current user (1) is admin of projects 1 to 3
        db.execSQL("INSERT INTO Person (remoteId) VALUES (1)")
        // The role row uses the admin role's id, which is the value the ProjectRight rows below
        // reference in `roleID_remoteId`.
        db.execSQL("INSERT INTO Role (remoteId) VALUES (${Role.Type.ADMIN.id})")
        listOf(1L, 2L, 3L).forEach { id ->
            assertTrue(Project().apply { remoteId = id; name = "P$id"; status = Project.ProjectStatus.Active }.save(db))
            // Projects 1, 2 and 3 get rights with remoteIds 11, 12 and 13, each linking person 1
            // to that project with the admin role.
            db.execSQL("INSERT INTO ProjectRight (remoteId, personID_remoteId, projectID_remoteId, roleID_remoteId) VALUES (${10 + id}, 1, $id, ${Role.Type.ADMIN.id})")
        }
    }

    @After
    fun closeDatabase() {
        FlowManager.getDatabase(AppDatabase::class.java).reset()
        FlowManager.destroy()
    }

    private fun recentProjects(server: () -> Set<Long>): List<Long> {
        val login = object : LoginManager {
            override fun isLoggedIn() = true
            override fun getAuthToken(): String? = null
            override fun isUserPro() = true
            override suspend fun refreshSession() {}
            override fun getUserId(): Long? = 1L
        }
        // `getUserInfo` calls `server()` on every call, so a lambda that throws makes every
        // user-info call fail. `updateUserInfo` just answers with `getUserInfo` again, and
        // `cloneTask` always throws.
        val api = object : SecondApiService {
            override fun cloneTask(taskId: Long): Call<Task> = throw UnsupportedOperationException()
            // The last argument is the set produced by the test's `server` lambda, and it carries
            // the recent project ids.
            override suspend fun getUserInfo() = UserInfoResponse(1L, "A", "B", 5L, server())
            override suspend fun updateUserInfo(request: UserInfoRequest) = getUserInfo()
        }
        // The proxy dispatches on the method name alone. The getter returns a copy of `storedIds`,
        // and the setter replaces its contents and returns null. Every other method returns null.
        @Suppress("UNCHECKED_CAST")
        val settings = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(OnboardingPreferences::class.java)) { _, method, args ->
            when (method.name) {
                "getSeenPopoverIds" -> storedIds.toList()
                "setSeenPopoverIds" -> storedIds.apply { clear(); addAll(args[0] as List<Long>) }.let { null }
                else -> null
            }
        } as OnboardingPreferences
        val persons = PersonRepositoryImpl(login)
        // One `PersonRepositoryImpl` is shared by the project repository and the use case.
        val useCase = GetWriteableRecentProjects(api, ProjectRepositoryImpl(persons), settings, RoleRepository.getRepository(), persons)
        val result = CoroutineScope(Dispatchers.IO).async { useCase.getRecentProjects() }
        while (!result.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // Mapping to remoteIds lets both tests compare plain lists of ids.
        return runBlocking { result.await() }.map { it.remoteId }
    }

    @Test
    fun serverIdsGiveTheProjectsInTheirOrderAndAreStored() {
        // `linkedSetOf` keeps the insertion order 3, 2, 1. Getting that order back, rather than 1,
        // 2, 3, shows that the server's order is followed and not the ids' order.
        assertEquals(listOf(3L, 2L, 1L), recentProjects { linkedSetOf(3L, 2L, 1L) })
        assertEquals(listOf(3L, 2L, 1L), storedIds)
    }

    @Test
    fun offlineTheStoredIdsAreUsed() {
        storedIds.addAll(listOf(2L, 1L))
        // Here `getUserInfo` throws IOException, and the result matches the 2, 1 order that was
        // put into `storedIds` beforehand.
        assertEquals(listOf(2L, 1L), recentProjects { throw IOException("offline") })
    }
}
