/*
 * Loads one project in full for step 2 of its sync and stores it in one import. The first query
 * fetches the project's attributes, rights, custom fields, checklists and first page of sections
 * with their first task pages; further queries page on through sections, then project rights, and
 * each section's extra task pages are fetched as that section is added. Every mapped model
 * collects in syncModels, imported only after all pages succeed, and the project is then marked
 * fully synced in the recent projects queue.
 */
package com.quadaro.meistertask.sync.operation.project.step2

import app.mapping.toProjectImage
import app.sync.mapper.toAttachment
import app.sync.mapper.toChecklist
import app.sync.mapper.toChecklistItem
import app.sync.mapper.toCustomField
import app.sync.mapper.toCustomFieldType
import app.sync.mapper.toDropdownItem
import app.sync.mapper.toLabel
import app.sync.mapper.toObjectAction
import app.sync.mapper.toPin
import app.sync.mapper.toProject
import app.sync.mapper.toProjectBackground
import app.sync.mapper.toProjectMembership
import app.sync.mapper.toProjectRight
import app.sync.mapper.toProjectSetting
import app.sync.mapper.toRecurringEvent
import app.sync.mapper.toSection
import app.sync.mapper.toTask
import app.sync.mapper.toTaskLabel
import app.sync.mapper.toTaskPin
import app.sync.mapper.toTaskRelationship
import app.sync.mapper.toTaskSubscription
import app.sync.mapper.toTimelineItem
import app.sync.mapper.toWorkInterval
import app.tasks.ProjectStep2Query
import app.tasks.SectionTasksQuery
import app.tasks.fragment.Label3
import app.tasks.fragment.Person2
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.DefaultApolloException
import com.quadaro.meistertask.sync.engine.OperationBuilder
import com.quadaro.meistertask.sync.operation.SyncOperation
import com.quadaro.meistertask.sync.operation.SyncOperationResult
import com.quadaro.meistertask.sync.queue.RecentProjectsSyncQueue
import com.quadaro.meistertask.sync.util.extensions.executeOperation
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.repository.ProjectRepository
import com.quadaro.shared.tracking.performance.AppPerformance
import com.quadaro.shared.util.RemoteConfig
import com.quadaro.shared.util.extensions.FastImportManagerKt.importModels
import invites.toProjectInvite
import logging.Logger

/**
 * Step 2 of a project's sync: loads everything of the project (its attributes, rights, custom
 * fields, checklists and every section with all of its tasks) and marks it fully synced.
 */
class ProjectStep2SyncOperation(
    val projectId: Long,
    private val apolloClient: ApolloClient,
    private val recentProjectsSyncQueue: RecentProjectsSyncQueue,
    private val projectRepository: ProjectRepository,
    private val appPerformance: AppPerformance,
    remoteConfig: RemoteConfig.SyncConfig
) : SyncOperation {

    /**
     * Page sizes come from the remote sync config when the operation is built; tasksPerPage serves
     * both the tasks nested in each section and the standalone section task pages.
     */
    private val tasksPerPage: Int = remoteConfig.step2TasksCount
    private val sectionsPerPage: Int = remoteConfig.step2SectionsCount
    /**
     * Shared by every add* method and every page loop; the order models are added in is the order
     * they are handed to importModels.
     */
    private val syncModels: MutableList<BaseMeisterModel> = mutableListOf()

    /**
     * Wraps the whole load, including every follow-up page, in one performance trace tagged with
     * the project id.
     */
    override suspend fun execute(): SyncOperationResult = appPerformance.trace("ProjectStep2SyncOperation") {
        it.putAttribute("projectId", projectId.toString())
        fetchProjectContent()
    }

    private suspend fun fetchProjectContent(): SyncOperationResult {
        // The query takes Int ids, so the Long id is narrowed here; the same one-element list is
        // reused for every page query.
        val ids = listOf(projectId.toInt())
        try {
            Logger.debug("Step2: load of project id: $projectId")
            val response = apolloClient.query(
                ProjectStep2Query(
                    ids = ids,
                    sectionsCount = Optional.present(sectionsPerPage),
                    tasksCount = Optional.present(tasksPerPage)
                )
            ).executeOperation()
            // GraphQL errors fail the step with their text before any model is collected.
            if (response.hasErrors()) {
                return SyncOperationResult.Failed(response.errors.toString())
            }
            // A response with data but no project node fails the step too; nothing has been
            // collected yet.
            val project = response.data?.projectsForIds?.nodes?.firstOrNull()
                ?: return SyncOperationResult.Failed("Step2: no project in the response for projectId: $projectId")
            // The project and its attributes go first, then every section with its tasks
            // (including each section's extra task pages), then the first page of rights, and
            // syncModels keeps that order.
            addProject(project)
            addSections(project.active_sections_paginated?.nodes)
            project.project_rights_paginated?.nodes.orEmpty().filterNotNull().mapTo(syncModels) { it.toProjectRight() }

            // The further pages of sections ask for the sections alone.
            var sectionsPage = project.active_sections_paginated?.pageInfo
            // Sections loop until pageInfo reports no next page; a response without the section
            // connection sets the page to null and ends the loop too.
            while (sectionsPage != null && sectionsPage.hasNextPage) {
                val sectionsResponse = apolloClient.query(
                    ProjectStep2Query(
                        ids = ids,
                        withProjectAttrs = Optional.present(false),
                        withProjectRights = Optional.present(false),
                        withCustomFields = Optional.present(false),
                        withChecklists = Optional.present(false),
                        sectionsCount = Optional.present(sectionsPerPage),
                        sectionsCursor = Optional.present(sectionsPage.endCursor),
                        tasksCount = Optional.present(tasksPerPage)
                    )
                ).executeOperation()
                // Unlike the first query, a response with null data also fails here.
                if (sectionsResponse.hasErrors() || sectionsResponse.data == null) {
                    return SyncOperationResult.Failed(sectionsResponse.errors.toString())
                }
                val sections = sectionsResponse.data?.projectsForIds?.nodes?.firstOrNull()?.active_sections_paginated
                addSections(sections?.nodes)
                sectionsPage = sections?.pageInfo
            }

            // The further pages of project rights ask for the rights alone.
            var rightsPage = project.project_rights_paginated?.pageInfo
            // Rights pages are fetched only after every section page; each follow-up turns
            // attributes, custom fields, checklists and sections off and starts from the previous
            // page's end cursor.
            while (rightsPage != null && rightsPage.hasNextPage) {
                val rightsResponse = apolloClient.query(
                    ProjectStep2Query(
                        ids = ids,
                        withProjectAttrs = Optional.present(false),
                        withCustomFields = Optional.present(false),
                        withChecklists = Optional.present(false),
                        withSections = Optional.present(false),
                        projectRightsCursor = Optional.present(rightsPage.endCursor)
                    )
                ).executeOperation()
                if (rightsResponse.hasErrors() || rightsResponse.data == null) {
                    return SyncOperationResult.Failed(rightsResponse.errors.toString())
                }
                val rights = rightsResponse.data?.projectsForIds?.nodes?.firstOrNull()?.project_rights_paginated
                rights?.nodes.orEmpty().filterNotNull().mapTo(syncModels) { it.toProjectRight() }
                rightsPage = rights?.pageInfo
            }

            // Imported only once every page has loaded: a failed page leaves nothing imported.
            importModels(syncModels, true, false)
        } catch (e: ApolloException) {
            // Any ApolloException, including the one addSections throws for a failed task page,
            // lands here and fails the step as a network error.
            Logger.error("Step2: Something went wrong with syncing project: $projectId")
            Logger.exception(e)
            return SyncOperationResult.Failed(SyncOperationResult.Error.Network)
        }

        // Reached only after the import; every failed result returns earlier and leaves the
        // project's fully-synced flag in the queue as it was.
        recentProjectsSyncQueue.updateFullySynced(projectId, true)
        return SyncOperationResult.Success()
    }

    private suspend fun addProject(project: ProjectStep2Query.Data.ProjectsForIds.Project2) {
        val projectEntity = project.toProject()
        // This query does not ask for the last change id: the stored one stays.
        projectRepository.loadById(projectId)?.let { storedProject ->
            projectEntity.lastChangeId = storedProject.lastChangeId
        }
        // Set on the entity before the import, so the stored project row says fully synced just as
        // the queue does after the import.
        projectEntity.isFullySynced = true
        syncModels.add(projectEntity)

        // Each of these lists is read from the first response alone; none of them is paged
        // further.
        project.project_backgrounds.orEmpty().filterNotNull().mapTo(syncModels) { it.toProjectBackground() }
        project.project_invites.orEmpty().filterNotNull().mapTo(syncModels) { it.toProjectInvite() }
        project.project_image?.let { syncModels.add(it.toProjectImage()) }
        project.public_project_settings_paginated?.nodes.orEmpty().filterNotNull().mapTo(syncModels) { it.toProjectSetting() }
        project.checklists_paginated?.nodes.orEmpty().filterNotNull().forEach { checklist ->
            syncModels.add(checklist.toChecklist())
            checklist.checklist_items_paginated?.nodes.orEmpty().filterNotNull().mapTo(syncModels) { it.toChecklistItem() }
        }
        project.recurring_events.orEmpty().filterNotNull().mapTo(syncModels) { it.toRecurringEvent() }
        project.custom_field_types_paginated?.nodes.orEmpty().filterNotNull().forEach { customFieldType ->
            syncModels.add(customFieldType.toCustomFieldType())
            customFieldType.dropdown_items.orEmpty().filterNotNull().mapTo(syncModels) { it.toDropdownItem() }
        }
        // Memberships take the operation's project id as an argument; the other mappers work from
        // their node alone.
        project.project_memberships_paginated?.nodes.orEmpty().filterNotNull().mapTo(syncModels) { it.toProjectMembership(projectId) }
        project.labels_paginated?.nodes.orEmpty().filterNotNull().mapTo(syncModels) { it.toLabel() }
    }

    /**
     * Each section is followed by its automations and its tasks; a section with more tasks than a
     * page holds gets the rest page by page.
     */
    private suspend fun addSections(nodes: List<ProjectStep2Query.Data.ProjectsForIds.Project2.ActiveSectionsPaginated.Node?>?) {
        nodes.orEmpty().filterNotNull().forEach { section ->
            syncModels.add(section.toSection())
            section.object_actions.orEmpty().filterNotNull().mapTo(syncModels) { it.toObjectAction() }
            // The section's first tasks come nested in the section response; only its further
            // pages need SectionTasksQuery.
            section.tasks_paginated?.nodes.orEmpty().filterNotNull().forEach { addTask(it) }

            // A section's extra task pages are fetched before the next section is handled, so its
            // tasks stay next to it in syncModels.
            var tasksPage: Label3? = section.tasks_paginated?.pageInfo
            while (tasksPage != null && tasksPage.hasNextPage) {
                val tasksResponse = apolloClient.query(
                    SectionTasksQuery(
                        sectionId = section.id,
                        cursor = Optional.present(tasksPage.endCursor),
                        tasksCount = tasksPerPage
                    )
                ).executeOperation()
                // A failed task page throws rather than returning, since this method has no
                // result; the catch in fetchProjectContent turns it into a failed step.
                if (tasksResponse.hasErrors() || tasksResponse.data == null) {
                    throw DefaultApolloException(tasksResponse.errors.toString())
                }
                // Task pages are typed Person2 like the nested tasks, so addTask maps both the
                // same way.
                val tasks = tasksResponse.data?.find_section?.tasks_paginated
                tasks?.nodes.orEmpty().filterNotNull().forEach { addTask(it) }
                tasksPage = tasks?.pageInfo
            }
        }
    }

    /**
     * A task with its labels, attachments, custom field values, checklists with their items, pin,
     * timeline item, subscriptions, relationships and work intervals.
     */
    private fun addTask(task: Person2) {
        syncModels.add(task.toTask())
        task.task_labels_paginated?.nodes.orEmpty().filterNotNull().mapTo(syncModels) { it.toTaskLabel() }
        task.attachments_paginated.nodes.orEmpty().filterNotNull().mapTo(syncModels) { it.toAttachment() }
        task.custom_fields_paginated?.nodes.orEmpty().filterNotNull().mapTo(syncModels) { it.toCustomField() }
        task.checklists_paginated?.nodes.orEmpty().filterNotNull().forEach { checklist ->
            syncModels.add(checklist.toChecklist())
            checklist.checklist_items_paginated?.nodes.orEmpty().filterNotNull().mapTo(syncModels) { it.toChecklistItem() }
        }
        // A pin adds two models: the pin first, then the task pin.
        task.task_pin?.let { taskPin ->
            syncModels.add(taskPin.pin.toPin())
            syncModels.add(taskPin.toTaskPin())
        }
        task.timeline_item?.let { syncModels.add(it.toTimelineItem()) }
        task.task_subscriptions_paginated?.nodes.orEmpty().filterNotNull().mapTo(syncModels) { it.toTaskSubscription() }
        task.owner_relationships_paginated?.nodes.orEmpty().filterNotNull().mapTo(syncModels) { it.toTaskRelationship() }
        task.work_intervals_paginated?.nodes.orEmpty().filterNotNull().mapTo(syncModels) { it.toWorkInterval() }
    }

    /**
     * The key carries only the project id, as do equals and hashCode, so two operations for the
     * same project are equal whatever their clients or config.
     */
    override val key: OperationBuilder<*> get() = OperationBuilder.ProjectStep2Builder(projectId)

    /**
     * A failed run is reported as Failed and not retried.
     */
    override val isRetryable: Boolean get() = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact classes, so a subclass instance is never equal to this one.
        if (javaClass != other?.javaClass) return false
        other as ProjectStep2SyncOperation
        return projectId == other.projectId
    }

    override fun hashCode(): Int = projectId.hashCode()

    override fun toString(): String = "[ProjectStep2SyncOperation - projectId: $projectId]"

    /**
     * Builds the operation for a project id; the clients, queue, repository and config come from
     * the implementation.
     */
    interface Factory {
        fun createOperation(projectId: Long): ProjectStep2SyncOperation
    }
}
