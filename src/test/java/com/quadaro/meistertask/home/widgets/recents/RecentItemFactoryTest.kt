/*
 * Builds a RecentItemFactory from reflection proxies that answer its repository and
 * resource-provider calls. It feeds the factory two tasks, four projects and no notes. Only the
 * task whose section 1 resolves to a project and a section is kept, and it comes first. It is
 * followed by the first three projects, and its subtitle joins the project and section names.
 */
package com.quadaro.meistertask.home.widgets.recents

import app.resources.ResourceProvider
import com.quadaro.meisterkit.experimentation.GrowthBookExperimentationService
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.Section
import com.quadaro.shared.model.Task
import com.quadaro.shared.repository.ProjectImageRepository
import com.quadaro.shared.repository.ProjectRepository
import com.quadaro.shared.repository.SectionRepository
import com.quadaro.shared.usecase.RecentTasks
import featureflags.GrowthBookValues
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Recents list tasks, then projects, then notes; a task without its stored project or section is left out, and each kind stops at the limit. */
@RunWith(RobolectricTestRunner::class)
class RecentItemFactoryTest {

    @Test
    fun tasksComeFirstWithTheirProjectAndSectionAndEachKindIsCapped() = runBlocking {
        // Section 1 is the only id both proxies resolve, so this task keeps its place in the list.
        val written = Task().apply { name = "Write"; setSectionId(1L) }
        // For section 2 both lookups return null, so this task is expected to be dropped.
        val lost = Task().apply { name = "Lost"; setSectionId(2L) }
        val projects = (1L..4L).map { id -> Project().apply { remoteId = id; name = "P$id" } }

        val items = factory().from(RecentTasks.State.Tasks(listOf(written, lost)), projects, emptyList())

        // Four projects go in but three come out, the cap for that kind.
        assertEquals(listOf("Write", "P1", "P2", "P3"), items.map { it.title })
        assertEquals("Launch / Doing", items.first().subTitle)
    }

    private fun factory() = RecentItemFactory(
        proxy(ProjectRepository::class.java) { name, args -> if (name == "getProjectBySection" && args[0] == 1L) Project().apply { this.name = "Launch" } else null },
        proxy(SectionRepository::class.java) { name, args -> if (name == "loadById" && args[0] == 1L) Section().apply { this.name = "Doing" } else null },
        proxy(ProjectImageRepository::class.java) { _, _ -> null },
        proxy(ResourceProvider::class.java) { _, args -> (args[1] as Array<*>).joinToString(" / ") },
        GrowthBookValues(GrowthBookExperimentationService("key", "http://localhost/", null, emptyMap(), null, Dispatchers.Unconfined, onError = {})),
    )

    /**
     * Each call on the proxy goes to answer with the method name and its arguments; a call with no
     * arguments passes an empty array instead of null. If answer returns null for a method with a
     * primitive return type, the proxy call throws.
     */
    private fun <T> proxy(type: Class<T>, answer: (String, Array<Any?>) -> Any?): T =
        type.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, method, args -> answer(method.name, args ?: emptyArray()) })
}
