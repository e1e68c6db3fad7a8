/*
 * Declares the task data API: lookups by id, token, section, project and person, text and keyword
 * searches with paging, and counts. Some lookups are suspending and some are blocking. Default
 * bodies send identifier lookups and loadById through shared query helpers. A companion object
 * keeps one lazily built TaskRepositoryImpl for callers that don't get the repository through
 * injection.
 */
package com.quadaro.shared.repository

import com.quadaro.shared.model.Identifier
import com.quadaro.shared.model.Task
import com.quadaro.shared.util.extensions.queryModel
import com.quadaro.shared.util.extensions.await
import paging.Paging
import query.SectionTasksQueryBuilder

interface TaskRepository : EntityRepository<Task> {

    /**
     * The when has no else branch, so Id and Token cover every Identifier. Ids go through loadById
     * and tokens through the suspending token query.
     */
    suspend fun findByIdentifier(identifier: Identifier): Task? {
        return when (identifier) {
            is Identifier.Id -> loadById(identifier.taskId)
            is Identifier.Token -> findByTokenSuspend(identifier.token)
        }
    }

    suspend fun findTasksForPersons(personIds: List<Long>, paging: Paging?): List<Task>
    suspend fun findTasksForProjectAndPersons(projectId: Long, personId: LongArray): List<Task>
    suspend fun findTasks(builder: SectionTasksQueryBuilder): List<Task>
    suspend fun findActiveTasksForProject(projectId: Long, assigneeId: Long? = null): List<Task>
    suspend fun searchActiveTasks(query: String, paging: Paging): List<Task>
    suspend fun searchTasksByText(query: String, paging: Paging): List<Task>
    suspend fun searchTasks(query: String, paging: Paging): List<Task>
    suspend fun searchTasksByKeywords(keyWords: List<String>, paging: Paging): List<Task>
    suspend fun findTasksCountInSection(builder: SectionTasksQueryBuilder): Long
    suspend fun findSubtasks(parentTaskId: Long): List<Task>
    fun findSubtasksBlocking(parentTaskId: Long): List<Task>
    suspend fun findArchivedTasks(projectId: Long, paging: Paging? = null): List<Task>
    suspend fun findTaskById(taskId: Long): Task?
    suspend fun findHighestSequenceForTaskInSection(sectionId: Long): Double
    suspend fun findTasksBySectionAndStatus(sectionId: Long, taskStatusList: List<Task.TaskStatus>?): List<Task>
    suspend fun findByTokenSuspend(taskToken: String): Task?
    suspend fun findTasksByIds(taskId: LongArray): List<Task>

    fun findByTokenBlocking(taskToken: String): Task?
    fun createTask(): Task

    override fun createEntity(): Task = createTask()
    override suspend fun loadById(id: Long, loadWithInternalId: Boolean): Task? =
        queryModel(Task::class.java, id, loadWithInternalId).await()
    fun findByIdBlocking(id: Long, loadWithInternalId: Boolean = true): Task?

    companion object {
        private var _instance: TaskRepository? = null
        // Renaming the JVM getter to instance() keeps it from clashing with the explicit
        // getInstance() below.
        @get:JvmName("instance")
        val instance: TaskRepository
            get() {
                // The first access builds a TaskRepositoryImpl and every later access reuses it.
                // This object is separate from the ones the Dagger factory creates.
                val instance = _instance ?: TaskRepositoryImpl()
                _instance = instance
                return instance
            }

        // Gives Kotlin callers a function form of the same shared instance.
        fun getInstance(): TaskRepository = instance
    }
}
