/*
 * Checks which mentions the comment suggestion use case offers for a typed query on task 40. The
 * first test loads with the app's own setup and varies the four flags of filterSuggestions. The
 * second hands in its own assignee, watchers and repositories, so the people offered come only
 * from those fakes.
 */
package com.quadaro.meistertask.features.task.usecase

import com.linkedin.android.spyglass.tokenization.QueryToken
import com.quadaro.meistertask.features.common.usecase.task.GetTaskAssigneeUseCase
import com.quadaro.meistertask.features.common.usecase.task.GetTaskSubscriptions
import com.quadaro.meistertask.startMeistertask
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.TaskSubscription
import com.quadaro.shared.repository.GroupRepository
import com.quadaro.shared.repository.PersonRepository
import com.quadaro.shared.repository.ProjectRepository
import comment.suggestion.GlobalSuggestion
import comment.suggestion.Suggestion
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Mentions in comments: the list offers the allowed mentions whose names hold the typed text. */
@RunWith(RobolectricTestRunner::class)
class GetSuggestionsTest {

    @Test
    fun onlyAllowedMentionsWhoseNameHoldsTheTypedTextAreOffered() = runBlocking {
        startMeistertask()
        val suggestions = GetSuggestions(this, 40L)
        suggestions.loadSuggestions()

        // With all four flags on, @he gives only here; with the second flag off, a bare @ gives
        // only all; with every flag off, @a gives nothing.
        val typedHe = suggestions.filterSuggestions(QueryToken("@he", '@'), true, true, true, true)
        assertEquals(listOf("here"), typedHe.map { (it as GlobalSuggestion).suggestionName })

        val typedNothing = suggestions.filterSuggestions(QueryToken("@", '@'), true, false, true, true)
        assertEquals(listOf("all"), typedNothing.map { (it as GlobalSuggestion).suggestionName })

        assertTrue(suggestions.filterSuggestions(QueryToken("@a", '@'), false, false, false, false).isEmpty())
    }

    /**
     * Answers each interface method by name and returns the lambda's value as is. A fake whose
     * lambda calls error fails the test on any method it does not expect.
     */
    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    @Test
    fun withoutProjectMembersOnlyTheTaskMembersWhoseNameHoldsTheTypedTextAreOffered() = runBlocking {
        startMeistertask()
        val alice = Person().apply { id = 1L; firstname = "Alice"; displayName = "Alice" }
        val bob = Person().apply { id = 2L; firstname = "Bob"; displayName = "Bob" }
        val suggestions = GetSuggestions(
            this, 40L,
            getTaskAssignee = object : GetTaskAssigneeUseCase {
                override suspend fun getAssignee(taskId: Long) = alice
            },
            getTaskWatchers = object : GetTaskSubscriptions {
                override suspend fun getSubscriptions(taskId: Long) = emptyList<TaskSubscription>()
            },
            projectRepository = fake<ProjectRepository> { if (it == "getProject") Project() else error(it) },
            personRepository = fake<PersonRepository> { if (it == "findAllByIds") listOf(alice, bob) else emptyList<Any>() },
            groupRepository = fake<GroupRepository> { if (it == "getGroups") emptyList<Any>() else error(it) },
        )
        // Gives the runBlocking loop a turn, so any coroutine the use case launched in this scope
        // can run before the query.
        yield()

        // Bo matches Bob only; Alice, the assignee, does not hold that text.
        val typedBo = suggestions.filterSuggestions(QueryToken("@Bo", '@'), false, false, false, false)
        assertEquals(listOf("Bob"), typedBo.map { it.displayName })
    }
}
