/*
 * Runs the recent-tasks use case with proxy fakes. The preferences give the saved ids 3, 9 and 1,
 * and the repository holds only tasks 1 and 3. The first state emitted should list 3, then 1,
 * following the saved order with 9 dropped.
 */
package com.quadaro.meistertask.features.task.usecase

import com.quadaro.meistertask.sync.engine.SyncEngine
import com.quadaro.shared.model.Task
import com.quadaro.shared.repository.TaskRepository
import com.quadaro.shared.usecase.RecentTasks
import com.quadaro.shared.util.OnboardingPreferences
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The locally stored recent tasks come first, in the order of the saved ids; an id with no stored task is skipped. */
@RunWith(RobolectricTestRunner::class)
class GetRecentTasksTest {

    @Test
    fun storedTasksComeInTheOrderOfTheSavedIds() = runBlocking {
        val settings = proxy(OnboardingPreferences::class.java) { name -> if (name == "getCompletedStepIds") listOf(3L, 9L, 1L) else null }
        val tasks = proxy(TaskRepository::class.java) { name -> if (name == "findTasksByIds") listOf(task(1L), task(3L)) else null }
        // Allocates a SyncEngine without running any constructor, so all its fields keep default
        // values; the call below passes refresh = false.
        val engine = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }
            .let { (it.get(null) as sun.misc.Unsafe).allocateInstance(SyncEngine::class.java) as SyncEngine }

        val state = GetRecentTasks(settings, tasks, engine)(refresh = false).first()

        assertEquals(listOf(3L, 1L), (state as RecentTasks.State.Tasks).tasks.map { it.remoteId })
    }

    private fun task(id: Long) = Task().apply { remoteId = id }

    /**
     * Answers every interface method by its name alone; names the lambda does not match get null.
     */
    private fun <T> proxy(type: Class<T>, answer: (String) -> Any?): T =
        type.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, method, _ -> answer(method.name) })
}
