/*
 * Holds a bounded, insertion-ordered map from project id to a fully-synced flag. addAll rebuilds
 * the map: the given ids come first, up to maxSize, and previous ids that were not given fill the
 * remaining slots in their earlier order. updateFullySynced changes flags only for ids already
 * queued, and fullySyncedProjectIds returns the ids whose flag is true.
 */
package com.quadaro.meistertask.sync.queue

import com.quadaro.shared.model.Project
import com.quadaro.shared.repository.ProjectRepository
import com.quadaro.shared.util.RemoteConfig
import org.apache.commons.collections4.map.ListOrderedMap
import javax.inject.Inject

/**
 * [RecentProjectsSyncQueue] is a list of project ids that should be synced with fine granularity.
 */
class RecentProjectsSyncQueue @Inject constructor(
    private val projectRepository: ProjectRepository,
    remoteConfig: RemoteConfig.SyncConfig
) {
    private val maxSize: Int = remoteConfig.fullSyncProjectCount.toInt()
    /**
     * Iteration follows insertion order, and a null value counts as not fully synced.
     */
    private val recentProjects = ListOrderedMap<Long, Boolean?>()

    private suspend fun loadProjects(ids: List<Long>): Map<Long, Project> {
        return projectRepository.findActiveProject(ids.toLongArray())
            .associateBy { it.remoteId }
    }

    /**
     * Add all project ids to the queue, if the queue is full, the oldest project will be removed.
     */
    suspend fun addAll(projectIds: List<Long>) {
        val prevProjects: MutableMap<Long, Boolean?> = recentProjects.toMutableMap()
        recentProjects.clear()
        val newProjects = loadProjects(projectIds)
        projectIds.forEachIndexed { index, projectId ->
            if (index >= maxSize) return@forEachIndexed
            // Elvis binds tighter than ==, so the stored value is a plain Boolean. A previous
            // false stays false. A previous null falls back to the repository flag. An id the
            // repository does not return becomes false.
            recentProjects[projectId] = prevProjects[projectId] ?: newProjects[projectId]?.isFullySynced == true
            prevProjects.remove(projectId)
        }
        if (recentProjects.size < maxSize) {
            // Example: maxSize 3, old queue A, B, C, addAll([D]) gives D, A, B.
            val additionalProjectIds = prevProjects.keys.toList().take(maxSize - recentProjects.size)
            additionalProjectIds.forEach { projectId ->
                recentProjects[projectId] = prevProjects[projectId] ?: newProjects[projectId]?.isFullySynced == true
            }
        }
    }

    fun fullySyncedProjectIds(): List<Long> = recentProjects.filter { it.value == true }.keys.toList()

    fun allProjectIds(): List<Long> = recentProjects.keys.toList()

    fun updateFullySynced(projectId: Long, isFinished: Boolean?) {
        if (!recentProjects.containsKey(projectId)) {
            // Project not in queue, cannot update
            return
        }
        // Storing null here makes the next addAll read the repository flag again.
        recentProjects[projectId] = isFinished
    }
}
