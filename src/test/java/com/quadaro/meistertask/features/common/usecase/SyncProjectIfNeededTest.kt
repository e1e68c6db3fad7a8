/*
 * Drives SyncProjectIfNeeded with a stub repository and a real SyncEngine built through
 * reflection, recording which project sync steps the engine's factories are asked to create. The
 * factory proxies append to the shared built list, which each test then compares, so the expected
 * list's order is the order the factories were called. Engine constructor parameters the test
 * cares about get prepared values; every other one gets a placeholder from unused().
 */
package com.quadaro.meistertask.features.common.usecase

import com.quadaro.meistertask.sync.engine.SyncEngine
import com.quadaro.meistertask.sync.engine.SyncErrorMapper
import com.quadaro.meistertask.sync.operation.person.PersonGraphqlSyncOperation
import com.quadaro.meistertask.sync.operation.person.PersonSyncOperation
import com.quadaro.meistertask.sync.operation.project.step1.ProjectStep1SyncOperation
import com.quadaro.meistertask.sync.operation.project.step2.ProjectStep2SyncOperation
import com.quadaro.meistertask.sync.retry.RetryRequestHandler
import com.quadaro.shared.model.Project
import com.quadaro.shared.repository.ProjectRepository
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A project that is not fully synced goes to the sync engine, which builds its sync (step 2) and fetch (step 1). */
@RunWith(RobolectricTestRunner::class)
class SyncProjectIfNeededTest {

    /**
     * Filled by the step factory proxies as they are invoked; JUnit creates a new instance of the
     * class for each test method, so every test starts with an empty list.
     */
    private val built = mutableListOf<String>()

    @Test
    fun aProjectNotFullySyncedIsBuiltIntoBothStepsByTheEngine() = runBlocking {
        val engine = engine()
        SyncProjectIfNeeded(projects(Project().apply { isFullySynced = false }), engine).syncIfNeeded(7L)
        engine.cancelPendingOperations()
        assertEquals(listOf("step 2 of 7", "step 1 of 7"), built)
    }

    @Test
    fun aFullySyncedProjectIsLeftAlone() = runBlocking {
        SyncProjectIfNeeded(projects(Project().apply { isFullySynced = true }), engine()).syncIfNeeded(7L)
        assertEquals(emptyList<String>(), built)
    }

    /**
     * Answers loadById with the given project and every other repository call with null, or false
     * where a boolean is returned.
     */
    private fun projects(project: Project) = proxy(ProjectRepository::class.java) { name, _ -> if (name == "loadById") project else null }

    /** The real engine; of its parts only the two project steps, the error mapper and the retry handler are used. */
    private fun engine(): SyncEngine {
        val step1 = proxy(ProjectStep1SyncOperation.Factory::class.java) { _, args ->
            built += "step 1 of ${args[0]}"
            // allocateInstance creates the operation object without running any constructor, so
            // none of its dependencies have to exist.
            unsafe.allocateInstance(ProjectStep1SyncOperation::class.java)
        }
        val step2 = proxy(ProjectStep2SyncOperation.Factory::class.java) { _, args ->
            built += "step 2 of ${args[0]}"
            unsafe.allocateInstance(ProjectStep2SyncOperation::class.java)
        }
        val given = mapOf(
            ProjectStep1SyncOperation.Factory::class.java to step1,
            ProjectStep2SyncOperation.Factory::class.java to step2,
            PersonSyncOperation::class.java to unused(PersonGraphqlSyncOperation::class.java),
            errors.ErrorMapper::class.java to SyncErrorMapper(),
            RetryRequestHandler::class.java to RetryRequestHandler(unused(com.quadaro.meistertask.sync.retry.RetryConfig::class.java), unused(com.quadaro.shared.util.CurrentTimeProvider::class.java)),
        )
        val constructor = SyncEngine::class.java.constructors.single()
        // Parameters are matched by their exact declared type: a type listed in given gets its
        // prepared object, any other gets a placeholder; single() throws if the engine has more
        // than one public constructor.
        return constructor.newInstance(*constructor.parameterTypes.map { given[it] ?: unused(it) }.toTypedArray()) as SyncEngine
    }

    /**
     * Interfaces get a proxy answering null or false; concrete classes get an instance whose
     * fields stay at their default zero or null values.
     */
    private fun <T> unused(type: Class<T>): T =
        type.cast(if (type.isInterface) proxy(type) { _, _ -> null } else unsafe.allocateInstance(type))

    private fun <T> proxy(type: Class<T>, answer: (String, Array<Any?>) -> Any?): T =
        type.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, method, args ->
            answer(method.name, args ?: emptyArray()) ?: if (method.returnType == java.lang.Boolean.TYPE) false else null
        })

    /**
     * Reads the JDK's private singleton field by reflection, since that class exposes no public
     * accessor for it.
     */
    private val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
}
