package com.quadaro.meistertask.sync.operation.changes

import endpoints.ChangesEndpoint
import com.google.gson.Gson
import com.quadaro.meistertask.sync.engine.SyncErrorMapper
import com.quadaro.shared.repository.SectionRepository
import com.quadaro.shared.repository.TaskRepository
import com.quadaro.shared.repository.ProjectRepository

import javax.inject.Provider

/**
 * Factory for creating [ProjectChangesRestSyncOperation] instances.
 *
 * @property changesEndpoint Endpoint for fetching project changes
 * @property projectRepository Repository for project operations
 * @property sectionRepository Repository for section operations
 * @property taskRepository Repository for task operations
 * @property exceptionParser SyncErrorMapper for handling REST exception parsing
 * @property gson Gson instance passed to the operation
 *
 * @see [ProjectChangesRestSyncOperation] for the main implementation
 */
class ProjectChangesRestSyncOperationFactory(
    private val changesEndpoint: Provider<ChangesEndpoint>,
    private val projectRepository: Provider<ProjectRepository>,
    private val sectionRepository: Provider<SectionRepository>,
    private val taskRepository: Provider<TaskRepository>,
    private val exceptionParser: Provider<SyncErrorMapper>,
    private val gson: Provider<Gson>
) {
    /**
     * Creates a new [ProjectChangesRestSyncOperation] for the specified project.
     *
     * @param projectId ID of the project to sync
     * @return A new [ProjectChangesRestSyncOperation] instance
     */
    fun createOperation(projectId: Long) = newInstance(
        projectId = projectId,
        changesEndpoint = changesEndpoint.get(),
        projectRepository = projectRepository.get(),
        sectionRepository = sectionRepository.get(),
        taskRepository = taskRepository.get(),
        exceptionParser = exceptionParser.get(),
        gson = gson.get(),
    )

    /**
     * create stores the Providers without resolving them, while newInstance takes already resolved
     * dependencies; both paths end in the same ProjectChangesRestSyncOperation constructor.
     */
    companion object {
        // @JvmStatic exposes create as a static method on the class itself, so Java callers need
        // not go through Companion.
        @JvmStatic
        fun create(
            changesEndpoint: Provider<ChangesEndpoint>,
            projectRepository: Provider<ProjectRepository>,
            sectionRepository: Provider<SectionRepository>,
            taskRepository: Provider<TaskRepository>,
            exceptionParser: Provider<SyncErrorMapper>,
            gson: Provider<Gson>
        ): ProjectChangesRestSyncOperationFactory = ProjectChangesRestSyncOperationFactory(
            changesEndpoint,
            projectRepository,
            sectionRepository,
            taskRepository,
            exceptionParser,
            gson
        )

        // createOperation calls get() on every Provider each time it runs, so each operation
        // receives whatever instances the providers return at that moment. Only projectId differs
        // between the operations built for different projects.
        fun newInstance(
            projectId: Long,
            changesEndpoint: ChangesEndpoint,
            projectRepository: ProjectRepository,
            sectionRepository: SectionRepository,
            taskRepository: TaskRepository,
            exceptionParser: SyncErrorMapper,
            gson: Gson
        ): ProjectChangesRestSyncOperation = ProjectChangesRestSyncOperation(
            projectId = projectId,
            changesEndpoint = changesEndpoint,
            projectRepository = projectRepository,
            sectionRepository = sectionRepository,
            taskRepository = taskRepository,
            exceptionParser = exceptionParser,
            gson = gson,
        )
    }
}
