/*
 * Loads one project's step-1 content from a GraphQL API and stores it as local models. execute
 * wraps the work in a performance trace and calls fetchProjectsContentPaginated. That method runs
 * the initial query and maps the project, its image, right, settings and first page of sections
 * and tasks into syncModels. It then follows the section cursor with paginated queries until no
 * next page remains, and imports everything collected in a single importModels call. syncModels is
 * shared mutable state filled by applyProjectResponse, addSections and addPaginatedSections, and
 * equality, hashing and the key all depend only on projectId.
 */
package com.quadaro.meistertask.sync.operation.project.step1

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.exception.ApolloException
import com.quadaro.meistertask.sync.engine.OperationBuilder
import com.quadaro.meistertask.sync.operation.SyncOperation
import com.quadaro.meistertask.sync.operation.SyncOperationResult
import com.quadaro.meistertask.sync.util.extensions.executeOperation
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.tracking.performance.AppPerformance
import com.quadaro.shared.util.RemoteConfig
import com.quadaro.shared.util.extensions.FastImportManagerKt.importModels
import app.tasks.fragment.Label3
import app.tasks.fragment.Project2
import app.tasks.fragment.Section2
import app.tasks.fragment.Task3
import logging.Logger
import app.sync.mapper.toAttachment
import app.sync.mapper.toTaskRelationship
import app.sync.mapper.toWorkInterval
import app.mapping.toLabel
import app.mapping.toPin
import app.mapping.toProject
import app.mapping.toProjectImage
import app.mapping.toProjectRight
import app.mapping.toProjectSetting
import app.mapping.toSection
import app.mapping.toTask
import app.mapping.toTaskLabel
import app.mapping.toTaskPin
import app.tasks.ProjectStep1PaginatedQuery
import app.tasks.ProjectStep1Query

/**
 * Two instances with the same projectId are equal and share a builder key, whatever their config
 * or clients.
 */
class ProjectStep1SyncOperation(
    private val apolloClient: ApolloClient,
    val projectId: Long,
    remoteConfig: RemoteConfig.SyncConfig,
    private val appPerformance: AppPerformance
) : SyncOperation {

    /**
     * Both page sizes come from remote config and are sent unchanged with the initial query and
     * with every paginated query.
     */
    private val tasksPerPage: Int = remoteConfig.step1TasksCount
    private val sectionsPerPage: Int = remoteConfig.step1SectionsCount
    /**
     * Models from every page accumulate here and are imported together at the end, so an
     * ApolloException on any page means nothing from this run is imported.
     */
    private val syncModels: MutableList<BaseMeisterModel> = mutableListOf()

    /**
     * The trace is tagged with the project id, so the time spent on all pages and on the import is
     * recorded under one trace.
     */
    override suspend fun execute(): SyncOperationResult = appPerformance.trace("ProjectStep1SyncOperation") {
        it.putAttribute("projectId", projectId.toString())
        // The queries take Int ids, so the Long projectId is narrowed with toInt() and wrapped in
        // a one-element list.
        fetchProjectsContentPaginated(listOf(projectId.toInt()))
    }

    private suspend fun fetchProjectsContentPaginated(projectIds: List<Int>): SyncOperationResult {
        try {
            // first() would throw on an empty list; execute always passes exactly one id.
            Logger.debug("Step1: initial load of project id: ${projectIds.first()}")
            val query = ProjectStep1Query(
                ids = projectIds,
                sectionsCount = Optional.presentIfNotNull(sectionsPerPage),
                tasksCount = Optional.presentIfNotNull(tasksPerPage)
            )
            val response = apolloClient.query(query).executeOperation()
            Logger.debug("Step1: Got response")
            if (response.hasErrors()) {
                // Any GraphQL error fails the whole operation.
                return SyncOperationResult.Failed(response.errors.toString())
            }
            val projects = response.data
            applyProjectResponse(projects)
            // The first cursor comes from ordered_active_sections_paginated on the first project
            // node; a null anywhere in this chain means no further page is requested.
            var nextPage: Label3? = projects
                ?.projectsForIds
                ?.nodes
                ?.firstOrNull()
                ?.ordered_active_sections_paginated
                ?.pageInfo
            // Load the remaining sections page by page.
            while (nextPage != null && nextPage.hasNextPage) {
                // Each request repeats the same ids and page sizes and adds the previous page's
                // endCursor. With three section pages, for example, the initial query is followed
                // by two paginated queries.
                val paginatedResponse =
                    apolloClient.query(
                        ProjectStep1PaginatedQuery(
                            ids = projectIds,
                            sectionsCount = Optional.presentIfNotNull(sectionsPerPage),
                            sectionCursor = Optional.presentIfNotNull(nextPage.endCursor),
                            tasksCount = Optional.presentIfNotNull(tasksPerPage)
                        )
                    ).executeOperation()
                val projectsPaginated = paginatedResponse.data
                addPaginatedSections(projectsPaginated)
                // Here the page info is read from active_sections_paginated of the paginated
                // response. The loop stops when it is null or hasNextPage is false.
                nextPage = projectsPaginated
                    ?.projectsForIds
                    ?.nodes
                    ?.firstOrNull()
                    ?.active_sections_paginated
                    ?.pageInfo
            }
            // Import runs only after the last page is processed, with the project first, then
            // sections in page order.
            importModels(
                syncModels,
                true,
                false
            )
        } catch (e: ApolloException) {
            Logger.error("Step1: Something went wrong with syncing project: $projectId")
            Logger.exception(e)
            return SyncOperationResult.Failed(SyncOperationResult.Error.Network)
        }

        return SyncOperationResult.Success()
    }

    /**
     * For each non-null task, gathers its related models in a fixed order: pin, task pin, a label
     * and task label per task label, cover attachment, active work interval, then target
     * relationships. The per-task lists are then flattened. The task model itself is not included;
     * callers add it. A null list gives an empty result.
     */
    private fun buildBaseModels(tasksData: List<Section2.Tasks.Node?>?): List<BaseMeisterModel> =
        tasksData?.mapNotNull { rawTaskForSection ->
            val taskForSection: Task3 = rawTaskForSection
                ?: return@mapNotNull null
            val taskObjects = mutableListOf<BaseMeisterModel>()
            // The pin is added only when both task_pin and its pin are present; the task pin
            // itself is added whenever task_pin is present.
            taskForSection.task_pin?.pin?.let { rawPin ->
                taskObjects.add(rawPin.toPin())
            }
            taskForSection.task_pin
                ?.let { rawTaskPin ->
                    taskObjects.add(rawTaskPin.toTaskPin())
                }
            taskForSection.task_labels_paginated?.let { taskLabelsConnection ->
                taskLabelsConnection.nodes?.filterNotNull()?.forEach { label ->
                    label.label.let { taskLabel ->
                        taskObjects.add(taskLabel.toLabel())
                    }
                    label.toTaskLabel().let { rawTaskLabel ->
                        taskObjects.add(rawTaskLabel)
                    }
                }
            }
            taskForSection.cover_attachment?.toAttachment()?.let { rawAttachment ->
                taskObjects.add(rawAttachment)
            }
            taskForSection.active_work_interval?.toWorkInterval()?.let { rawActualWorkInterval ->
                taskObjects.add(rawActualWorkInterval)
            }
            // Null relationship nodes are dropped, and a missing connection contributes no models.
            val taskRelationships = taskForSection.target_relationships_paginated?.nodes
                ?.mapNotNull {
                    it?.toTaskRelationship()
                }
                ?: emptyList()
            taskObjects.addAll(taskRelationships)
            return@mapNotNull taskObjects.toList()
        }?.flatten() ?: emptyList()

    /**
     * Only the first project node is used; any further nodes in the response are ignored, and a
     * null chain adds nothing.
     */
    private fun applyProjectResponse(data: ProjectStep1Query.Data?) {
        val project = data
            ?.projectsForIds
            ?.nodes
            ?.firstOrNull()
            ?: return
        val rawProject: Project2 = project
        val projectAdapter = rawProject.toProject()
        syncModels.add(projectAdapter)
        val projectObjects = mutableListOf<BaseMeisterModel>()

        rawProject.project_image
            ?.toProjectImage()?.let {
                projectObjects.add(it)
            }
        rawProject.current_person_project_right
            ?.toProjectRight()?.let {
                projectObjects.add(it)
            }
        // map is used only for its side effect; null settings and settings that map to null are
        // skipped.
        rawProject.initial_project_settings.map {
            it
                ?.toProjectSetting()?.let { rawProjectSetting ->
                    projectObjects.add(rawProjectSetting)
                }
        }
        syncModels.addAll(projectObjects)

        val projectSectionsStrip = rawProject.ordered_active_sections_paginated
        addSections(projectSectionsStrip?.nodes)
    }

    /**
     * For each non-null section, appends the section, then its tasks, then the tasks' related
     * models, so a section always precedes its own tasks in syncModels.
     */
    private fun addSections(nodes: List<Project2.Sections.Node?>?) {
        nodes ?: return
        for (sectionResponse in nodes) {
            // A null node is skipped, and the sections after it in this page are still added.
            if (sectionResponse == null) continue
            val rawSection: Section2 = sectionResponse
            val section = rawSection.toSection()
            val taskResponse = rawSection.tasks_paginated?.nodes
            // The task nodes are read twice: here to build task models and again in
            // buildBaseModels for their related models.
            val rawTasks = taskResponse?.mapNotNull { node ->
                return@mapNotNull node?.toTask()
            }
            val tasks = rawTasks ?: emptyList()
            val taskObjects = buildBaseModels(rawSection.tasks_paginated?.nodes)
            syncModels.addAll(mutableListOf<BaseMeisterModel>().also { models ->
                models.add(section)
                models.addAll(tasks)
                models.addAll(taskObjects)
            }.toList())
        }
    }

    /**
     * Mirrors addSections for the paginated response type, which exposes sections under
     * active_sections_paginated.
     */
    private fun addPaginatedSections(data: ProjectStep1PaginatedQuery.Data?) {
        val project = data
            ?.projectsForIds
            ?.nodes
            ?.firstOrNull()
            ?: return

        // Every section node of each paginated response is read, and pagination continues
        // from that page's end cursor.
        val sectionNodes = project.active_sections_paginated
            ?.nodes
            ?: return

        for (sectionNode in sectionNodes) {
            val section: Section2 = sectionNode ?: continue

            val sectionAdapter = section.toSection()
            val taskResponse = section.tasks_paginated?.nodes
            val rawTasks = taskResponse?.mapNotNull { node ->
                node?.toTask()
            }
            val tasks = rawTasks ?: emptyList()
            val taskObjects = buildBaseModels(section.tasks_paginated?.nodes)

            syncModels.addAll(mutableListOf<BaseMeisterModel>().also { models ->
                models.add(sectionAdapter)
                models.addAll(tasks)
                models.addAll(taskObjects)
            }.toList())
        }
    }

    /**
     * A new builder is created on every read, keyed by projectId.
     */
    override val key: OperationBuilder<*> get() = OperationBuilder.ProjectStep1Builder(projectId)

    /**
     * A failed run is reported as not retryable.
     */
    override val isRetryable: Boolean get() = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ProjectStep1SyncOperation

        if (projectId != other.projectId) return false

        return true
    }

    override fun hashCode(): Int {
        return projectId.hashCode()
    }

    override fun toString(): String = "[ProjectStep1SyncOperation - projectId: $projectId]"

    /**
     * Builds an operation for a given project id.
     */
    interface Factory {
        fun create(projectId: Long): ProjectStep1SyncOperation
    }
}
