/*
 * Runs GetRecentProjects against three reflective proxies. The server's getUserInfo either throws
 * or returns a user with recent ids. The project repository turns requested ids into Projects and
 * records its boolean argument. The preferences emit the given stored ids and record each list
 * saved. stored and guestsIncluded collect those calls for the assertions.
 */
package com.quadaro.meistertask.home.projects.usecase.recentProjects

import api.SecondApiService
import com.quadaro.shared.model.Project
import com.quadaro.shared.network.model.UserInfoResponse
import com.quadaro.shared.repository.ProjectRepository
import com.quadaro.shared.util.OnboardingPreferences
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home's recent projects: the stored ids, at most three; the server's list replaces them only when it fetches. */
@RunWith(RobolectricTestRunner::class)
class GetRecentProjectsTest {

    private val stored = mutableListOf<List<Long>>()
    private val guestsIncluded = mutableListOf<Boolean>()

    @Test
    fun writableRecentProjectsFollowTheStoredIdsAndAFailedFetchKeepsThem() = runBlocking {
        // Four stored ids give three projects. The fetch throws, so nothing is stored.
        // findActiveProject is called once, with false, when considerWritePermissions is true.
        val projects = GetRecentProjects(server { error("offline") }, projects(), settings(listOf(1L, 2L, 3L, 4L)))(considerWritePermissions = true).first()

        assertEquals(listOf(1L, 2L, 3L), projects.map { it.remoteId })
        assertEquals(listOf(false), guestsIncluded)
        assertEquals(emptyList<List<Long>>(), stored)
    }

    @Test
    fun theFetchedRecentProjectsAreStored() = runBlocking {
        // Called with the default argument. The server's last field, the set {5, 6}, is saved as
        // the list [5, 6].
        GetRecentProjects(server { UserInfoResponse(1L, "Ada", "L", 2L, setOf(5L, 6L)) }, projects(), settings(emptyList()))().first()

        assertEquals(listOf(listOf(5L, 6L)), stored)
    }

    /**
     * Any other server method answers null.
     */
    private fun server(userInfo: () -> UserInfoResponse) = proxy(SecondApiService::class.java) { name, _ -> if (name == "getUserInfo") userInfo() else null }

    /**
     * findActiveProject receives the ids as a LongArray and a boolean; the boolean is recorded in
     * guestsIncluded.
     */
    private fun projects() = proxy(ProjectRepository::class.java) { name, args ->
        if (name == "findActiveProject") {
            guestsIncluded += args[1] as Boolean
            (args[0] as LongArray).map { id -> Project().apply { remoteId = id } }
        } else null
    }

    /**
     * observeSeenPopoverIds emits the given ids; each setSeenPopoverIds call appends its list to
     * stored.
     */
    private fun settings(ids: List<Long>) = proxy(OnboardingPreferences::class.java) { name, args ->
        when (name) {
            "observeSeenPopoverIds" -> flowOf(ids)
            "setSeenPopoverIds" -> { @Suppress("UNCHECKED_CAST") stored += args[0] as List<Long>; Unit }
            else -> null
        }
    }

    /**
     * The proxy gets null args for methods without parameters; these become an empty array, so
     * answer always receives an array.
     */
    private fun <T> proxy(type: Class<T>, answer: (String, Array<Any?>) -> Any?): T =
        type.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, method, args -> answer(method.name, args ?: emptyArray()) })
}
