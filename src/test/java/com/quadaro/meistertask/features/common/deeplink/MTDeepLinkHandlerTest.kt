/*
 * Checks how the deep-link handler turns link strings into screen targets. The login stub's
 * signed-in state is chosen per test, and a repository proxy answers every call with null. Each
 * test builds a fresh handler with handler() and awaits handleDeepLink inside runBlocking.
 */
package com.quadaro.meistertask.features.common.deeplink

import com.quadaro.shared.model.Identifier
import com.quadaro.shared.repository.ProjectRepository
import com.quadaro.shared.util.LoginManager
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class MTDeepLinkHandlerTest {

    /**
     * Only isLoggedIn varies between tests; the other login answers are fixed: no token, not pro,
     * user id 1, and a session refresh that does nothing.
     */
    private fun handler(loggedIn: Boolean): MTDeepLinkHandler {
        val login = object : LoginManager {
            override fun isLoggedIn() = loggedIn
            override fun getAuthToken(): String? = null
            override fun isUserPro() = false
            override suspend fun refreshSession() {}
            override fun getUserId(): Long? = 1L
        }
        // No project is stored: every project lookup finds nothing.
        val projects = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ProjectRepository::class.java)) { _, _, _ -> null } as ProjectRepository
        return MTDeepLinkHandler(login, projects)
    }

    @Test
    fun linksOpenTheScreenTheyName() = runBlocking {
        val handler = handler(loggedIn = true)
        assertEquals(DeepLinkTarget.TaskDetail(Identifier.Token("aB3d"), null), handler.handleDeepLink("https://www.taskboard.example/app/task/aB3d"))
        assertEquals(DeepLinkTarget.ProjectDetail(Identifier.Token("p9")), handler.handleDeepLink("https://www.taskboard.example/app/project/p9/Board"))
        assertEquals(DeepLinkTarget.Note("n1", "Plan", null), handler.handleDeepLink("https://www.taskboard.example/app/note/n1/Plan"))
        // The custom-scheme form carries a numeric id, so the target holds Identifier.Id rather
        // than the Identifier.Token that the web paths give.
        assertEquals(DeepLinkTarget.TaskDetail(Identifier.Id(42), null), handler.handleDeepLink("meistertask://task_id=42"))
        // A path the handler does not recognise falls back to the dashboard instead of giving no
        // target.
        assertEquals(DeepLinkTarget.Dashboard, handler.handleDeepLink("https://www.taskboard.example/app/settings"))
    }

    @Test
    fun aLoggedOutUserIsSentToLogin() = runBlocking {
        // The same task link that resolves when signed in yields Login here, so the signed-in
        // check overrides the path.
        assertEquals(DeepLinkTarget.Login, handler(loggedIn = false).handleDeepLink("https://www.taskboard.example/app/task/aB3d"))
    }
}
