/*
 * Fetches one task and the project it belongs to from a GraphQL server, then makes the local
 * database match that snapshot. execute sends an initial query, and processData maps each response
 * into the shared models list while storePageInfo records one end cursor per paginated connection
 * in pageTokens. loadNextPage then asks only for connections that still hold a cursor, and this
 * repeats until no cursor is left. After paging, local rows missing from models are marked
 * destroyed and models is imported; a forbidden error removes the local task instead. Because
 * models and pageTokens are instance state, initialLoad, processData and loadNextPage must run in
 * that order within one execute call.
 */
package com.quadaro.meistertask.sync.operation.task

import app.remote.mapper.toProject
import app.remote.mapper.toSection
import app.remote.mapper.toTask
import app.remote.mapper.toTaskLabel
import app.mapping.toLabel
import app.mapping.toProjectImage
import app.mapping.toTaskLabel
import app.sync.mapper.toAttachment
import app.sync.mapper.toChecklist
import app.sync.mapper.toChecklistItem
import app.sync.mapper.toCustomField
import app.sync.mapper.toCustomFieldType
import app.sync.mapper.toDropdownItem
import app.sync.mapper.toLabel
import app.sync.mapper.toPin
import app.sync.mapper.toProjectRight
import app.sync.mapper.toProjectSetting
import app.sync.mapper.toTaskPin
import app.sync.mapper.toTaskRelationship
import app.sync.mapper.toTaskSubscription
import app.sync.mapper.toTimelineItem
import app.sync.mapper.toWorkInterval
import app.tasks.ProjectQuery
import app.tasks.ProjectQuery.Data.FindTask.Companion.toTaskItemView
import app.tasks.ProjectQuery.Data.FindTaskByToken.Companion.toTaskItemView
import app.tasks.fragment.Label3
import fragment.TaskItemView
import fragment.TaskItemView.Project.Companion.projectDetails
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Optional
import com.quadaro.meistertask.sync.engine.OperationBuilder
import com.quadaro.meistertask.sync.engine.SyncErrorMapper
import com.quadaro.meistertask.sync.operation.SyncOperation
import com.quadaro.meistertask.sync.operation.SyncOperationResult
import com.quadaro.meistertask.sync.util.extensions.executeOperation
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.Task
import com.quadaro.shared.repository.AttachmentRepository
import com.quadaro.shared.repository.ChecklistItemRepository
import com.quadaro.shared.repository.ChecklistRepository
import com.quadaro.shared.repository.CustomFieldRepository
import com.quadaro.shared.repository.CustomFieldTypeRepository
import com.quadaro.shared.repository.DropdownItemRepository
import com.quadaro.shared.repository.LabelRepository
import com.quadaro.shared.repository.ProjectImageRepository
import com.quadaro.shared.repository.ProjectRepository
import com.quadaro.shared.repository.ProjectRightRepository
import com.quadaro.shared.repository.SectionRepository
import com.quadaro.shared.repository.TaskLabelRepository
import com.quadaro.shared.repository.TaskPinRepository
import com.quadaro.shared.repository.TaskRelationshipRepository
import com.quadaro.shared.repository.TaskRepository
import com.quadaro.shared.repository.TaskSubscriptionRepository
import com.quadaro.shared.repository.TimelineItemRepository
import com.quadaro.shared.repository.WorkIntervalRepository
import com.quadaro.shared.util.extensions.FastImportManagerKt.commitAllSuspend
import com.quadaro.shared.util.extensions.FastImportManagerKt.importModels
import com.quadaro.shared.util.sync.FastImportManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger

/**
 * Syncs the single task that type names, by ID or by token, with each repository supplying the
 * local rows used to find stale data; equality and hashing depend only on type.
 */
class TaskSyncOperation(
    private val type: TaskLookup,
    private val apolloClient: ApolloClient,
    private val exceptionParser: SyncErrorMapper,
    private val projectRepository: ProjectRepository,
    private val sectionRepository: SectionRepository,
    private val attachmentRepository: AttachmentRepository,
    private val customFieldRepository: CustomFieldRepository,
    private val checklistRepository: ChecklistRepository,
    private val checklistItemRepository: ChecklistItemRepository,
    private val labelRepository: LabelRepository,
    private val taskLabelRepository: TaskLabelRepository,
    private val taskSubscriptionRepository: TaskSubscriptionRepository,
    private val projectRightRepository: ProjectRightRepository,
    private val dropdownItemRepository: DropdownItemRepository,
    private val timelineItemRepository: TimelineItemRepository,
    private val taskRepository: TaskRepository,
    private val workIntervalRepository: WorkIntervalRepository,
    private val projectImageRepository: ProjectImageRepository,
    private val taskRelationshipRepository: TaskRelationshipRepository,
    private val customFieldTypeRepository: CustomFieldTypeRepository,
    private val taskPinRepository: TaskPinRepository,
) : SyncOperation {
    /**
     * Deletes the locally stored models of the task and its project that are no longer part of [modelsFromServer].
     */
    private suspend fun deleteModelsNotPartOfResponse(modelsFromServer: List<BaseMeisterModel>, fim: FastImportManager) {
        // Get Project or return early
        val project = modelsFromServer.filterIsInstance<Project>().firstOrNull() ?: return
        // Without a Project in the collected models (processProjectLevelData adds one only when
        // projectDetails is non-null), no local data is deleted.
        val projectId = project.remoteId
        // Get Task or return early
        val task = modelsFromServer.filterIsInstance<Task>().firstOrNull() ?: return
        val taskId = task.remoteId

        // Project-scoped rows are loaded by project ID and task-scoped rows by task ID, all on the
        // IO dispatcher; the list starts as nullable because loadByProject may return no image,
        // and nulls are filtered out below.
        val modelsInDB = withContext(Dispatchers.IO) {
            // ProjectImage
            listOf<BaseMeisterModel?>(projectImageRepository.loadByProject(projectId)).asSequence() +
                // Section
                sectionRepository.getSectionsForProject(projectId) +
                // ProjectRights
                projectRightRepository.getProjectRights(projectId) +
                // checklistItems and checklists
                loadPredefinedChecklistAndChecklistItems(projectId) +
                // Custom Field Type and DropDown Items
                loadCustomFieldTypeAndDropDownItemForProject(projectId) +
                // Label
                labelRepository.loadLabelsForProject(projectId) +
                // Attachments
                attachmentRepository.findAllByTaskId(taskId) +
                // TimelineItem
                timelineItemRepository.findByTaskId(taskId) +
                // CheckList
                checklistRepository.getChecklistsForTask(taskId) +
                // CheckListItem
                checklistItemRepository.loadAllByTask(taskId) +
                // CustomField
                customFieldRepository.getCustomFieldsByTaskId(taskId) +
                // TaskSubscription
                taskSubscriptionRepository.findSubscriptions(taskId) +
                // TaskRelationship
                taskRelationshipRepository.findAllByTask(taskId) +
                // TaskRelationship
                taskRelationshipRepository.findAllByTaskId(taskId) +
                // TaskLabel
                taskLabelRepository.fetchTaskLabels(taskId) +
                // Task Pin
                taskPinRepository.getTaskPinByTaskId(taskId) +
                // Work Interval
                workIntervalRepository.loadAllByTask(taskId)
        }

        (modelsInDB.filterNotNull().toSet() - modelsFromServer.toSet())
            .filter { it.remoteId > -1L }
            .groupBy { it.javaClass }
            .forEach { group ->
                fim.addDestroyedIds(
                    group.key,
                    group.value.map { it.remoteId }
                )
            }
        // Destroyed IDs only take effect on commit, so this call has to come after every group has
        // been added.
        fim.commitAllSuspend()
    }

    /**
     * Removes the local copy of the looked-up task when the server answers with a forbidden error;
     * if no local task matches the ID or token, nothing happens.
     */
    private suspend fun deleteTask() {
        // The lookup variant decides the local query, so a token lookup never consults the ID
        // index.
        val task = when (type) {
            is TaskLookup.TaskById -> {
                Logger.log("Task with ID: ${type.taskId} is being deleted from local db")
                taskRepository.loadById(type.taskId)
            }
            is TaskLookup.TaskByToken -> {
                Logger.log("Task with Token: ${type.token} is being deleted from local db")
                taskRepository.findByTokenSuspend(type.token)
            }
        }
        // The safe call makes a missing local task a no-op rather than an error.
        task?.deleteWithoutChangeEntry(true)
    }

    /**
     * Reports this operation as not retryable.
     */
    override val isRetryable: Boolean
        get() = false

    /**
     * Identifies the task to sync; the data class variants compare by value, and that comparison
     * drives the operation's equals, hashCode and key.
     */
    sealed class TaskLookup {
        /**
         * The exhaustive when returns the isGuest flag of either variant, so callers need not
         * check the subtype.
         */
        val isGuestAccess: Boolean
            get() = when (this) {
                is TaskById -> isGuest
                is TaskByToken -> isGuest
            }

        /**
         * Lookup by numeric task ID; initialLoad narrows the ID to Int for the query.
         */
        data class TaskById(val taskId: Long, val isGuest: Boolean) : TaskLookup()
        /**
         * Lookup by task token, sent in the query's token argument with loadWithToken set.
         */
        data class TaskByToken(val token: String, val isGuest: Boolean) : TaskLookup()
    }

    /**
     * Builds one operation per TaskLookup, so every dependency except the lookup comes from the
     * factory.
     */
    interface OperationFactory {
        fun create(type: TaskLookup): TaskSyncOperation
    }

    /**
     * Wraps the lookup in a TaskBuilder, so two operations for the same lookup produce equal keys.
     */
    override val key: OperationBuilder<*> get() {
        return OperationBuilder.TaskBuilder(type)
    }

    /**
     * Two operations are equal when they have the same concrete class and equal lookups; for
     * example, two operations built for TaskById(42, false) are equal no matter which repositories
     * they hold.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares runtime classes, so an instance of a subclass never equals a plain
        // TaskSyncOperation.
        if (other?.javaClass != javaClass) return false
        val otherTask = other as TaskSyncOperation
        return type == otherTask.type
    }

    /**
     * Uses the lookup's hash alone, which stays consistent with equals since both depend only on
     * type.
     */
    override fun hashCode(): Int {
        return type.hashCode()
    }

    /**
     * The lookup's data class toString supplies the ID or token and the guest flag for log lines.
     */
    override fun toString(): String {
        return "[TaskSyncOperation: $type]"
    }

    /**
     * Collects every mapped model across all pages of one run; execute clears it after the import
     * succeeds.
     */
    private val models: MutableList<BaseMeisterModel> = mutableListOf() // our target list of models
    /**
     * Maps a connection class from the companion to its next end cursor; a null value, or no entry
     * at all, means that connection has no further page to request.
     */
    private val pageTokens: MutableMap<Class<*>, String?> = hashMapOf() // our target list of page tokens

    /**
     * Sends the first query with only the lookup arguments and the guest flag, so the server
     * returns the first page of every connection and its cursors.
     */
    private suspend fun initialLoad(): ApolloResponse<ProjectQuery.Data> {
        val query = when (type) {
            is TaskLookup.TaskById -> {
                // The query takes an Int task ID, so the Long is narrowed; loadWithId and
                // loadWithToken tell the server which argument to use.
                ProjectQuery(
                    taskId = type.taskId.toInt(),
                    token = "",
                    loadWithId = Optional.presentIfNotNull(true),
                    loadWithToken = Optional.presentIfNotNull(false),
                    withLastChangeId = Optional.presentIfNotNull(type.isGuestAccess),
                )
            }
            is TaskLookup.TaskByToken -> {
                // For a token lookup the task ID argument is 0 and loadWithToken is true.
                ProjectQuery(
                    taskId = 0,
                    token = type.token,
                    loadWithId = Optional.presentIfNotNull(false),
                    loadWithToken = Optional.presentIfNotNull(true),
                    withLastChangeId = Optional.presentIfNotNull(type.isGuestAccess),
                )
            }
        }
        // executeOperation is the project's extension for running the call; errors it raises reach
        // the catch in execute.
        return apolloClient.query(query).executeOperation()
    }

    /**
     * Returns the project's custom field types followed by the dropdown items of each type; for
     * example, two types with three items and zero items yield five models.
     */
    private suspend fun loadCustomFieldTypeAndDropDownItemForProject(projectId: Long): List<BaseMeisterModel> {
        val list: MutableList<BaseMeisterModel> = mutableListOf()

        val customFieldTypes = customFieldTypeRepository.getCustomFieldTypes(projectId).also {
            list.addAll(it)
        }

        // Dropdown items are looked up by each type's remoteId, so the types must be loaded first.
        customFieldTypes.flatMap {
            val dropDownItems = dropdownItemRepository.loadDropdownItems(it.remoteId)
            dropDownItems
        }.also {
            list.addAll(it)
        }
        return list
    }

    /**
     * Builds a follow-up query from pageTokens: each with-flag is true only while that connection
     * still has a cursor, and each cursor is passed as present when non-null and absent otherwise.
     */
    private suspend fun loadNextPage(): ApolloResponse<ProjectQuery.Data> {
        // Task and project attributes are turned off, so later pages carry connection nodes only
        // and the task and project are mapped once, from the initial response.
        val query = ProjectQuery(
            taskId = when (type) {
                is TaskLookup.TaskById -> type.taskId
                is TaskLookup.TaskByToken -> 0L
            }.toInt(),
            token = when (type) {
                is TaskLookup.TaskById -> ""
                is TaskLookup.TaskByToken -> type.token
            },
            loadWithId = Optional.Present(type is TaskLookup.TaskById),
            loadWithToken = Optional.Present(type is TaskLookup.TaskByToken),
            withAttachments = Optional.presentIfNotNull(hasPageToken(attachmentsClass)),
            withChecklists = Optional.presentIfNotNull(hasPageToken(checklistsClass)),
            withCustomFields = Optional.presentIfNotNull(hasPageToken(customFieldsClass)),
            withTargetRelationships = Optional.presentIfNotNull(hasPageToken(targetRelationshipsClass)),
            withOwnerRelationships = Optional.presentIfNotNull(hasPageToken(ownerRelationshipsClass)),
            withTaskLabels = Optional.presentIfNotNull(hasPageToken(labelsClass)),
            withTaskSubscription = Optional.presentIfNotNull(hasPageToken(taskSubscriptionsClass)),
            withWorkIntervals = Optional.presentIfNotNull(hasPageToken(workIntervalsClass)),
            withCustomFieldTypes = Optional.presentIfNotNull(hasPageToken(customFieldTypesClass)),
            withProjectRights = Optional.presentIfNotNull(hasPageToken(projectRightsClass)),
            withActiveSections = Optional.presentIfNotNull(hasPageToken(activeSectionsClass)),
            withTaskAttrs = Optional.presentIfNotNull(false),
            withProjectAttributes = Optional.presentIfNotNull(false),
            // set the page tokens from the last response
            attachmentCursor = Optional.presentIfNotNull(pageTokens[attachmentsClass]),
            checklistsCursor = Optional.presentIfNotNull(pageTokens[checklistsClass]),
            customFieldsCursor = Optional.presentIfNotNull(pageTokens[customFieldsClass]),
            targetRelationshipsCursor = Optional.presentIfNotNull(pageTokens[targetRelationshipsClass]),
            ownerRelationshipsCursor = Optional.presentIfNotNull(pageTokens[ownerRelationshipsClass]),
            taskLabelsCursor = Optional.presentIfNotNull(pageTokens[labelsClass]),
            taskSubscriptionCursor = Optional.presentIfNotNull(pageTokens[taskSubscriptionsClass]),
            workIntervalsCursor = Optional.presentIfNotNull(pageTokens[workIntervalsClass]),
            customFieldTypesCursor = Optional.presentIfNotNull(pageTokens[customFieldTypesClass]),
            projectRightsCursor = Optional.presentIfNotNull(pageTokens[projectRightsClass]),
            activeSectionsCursor = Optional.presentIfNotNull(pageTokens[activeSectionsClass]),
        )
        // The response goes to processData with isInitial false, and storePageInfo updates the
        // cursors again.
        return apolloClient.query(query).executeOperation()
    }

    /**
     * Returns each checklist stored for the project followed by the checklist items loaded by that
     * checklist's remoteId.
     */
    private suspend fun loadPredefinedChecklistAndChecklistItems(projectId: Long): List<BaseMeisterModel> {
        val list: MutableList<BaseMeisterModel> = mutableListOf()
        val checkListItems = checklistRepository.getChecklistsForProject(projectId).also {
            list.addAll(it)
        }.flatMap {
            val checkList = checklistItemRepository.loadAllByChecklist(it.remoteId)
            checkList
        }
        list.addAll(checkListItems)
        return list
    }

    /**
     * Maps the project's active section nodes, skipping null nodes and nodes whose mapping returns
     * null.
     */
    private fun addSections(taskItemView: TaskItemView) {
        models.addAll(
            taskItemView.project?.active_sections_paginated?.nodes.orEmpty().filterNotNull().mapNotNull { node ->
                node.toSection()
            }
        )
    }

    /**
     * Maps the task's attachment nodes from the current page, skipping nulls.
     */
    private fun addAttachments(taskItemView: TaskItemView) {
        models.addAll(
            taskItemView.attachments_paginated?.nodes.orEmpty().filterNotNull().mapNotNull { node ->
                node.toAttachment()
            }
        )
    }

    /**
     * When the checklist connection is absent, nothing is added; otherwise each checklist is
     * followed by its items.
     */
    private fun addChecklists(taskItemView: TaskItemView) {
        taskItemView.checklists_paginated?.let {
            models.addAll(
                it.nodes.orEmpty().flatMap { checklist ->
                    checklist ?: return@flatMap emptyList()
                    val checklistEntity = checklist.toChecklist()
                    // Items come from the nested connection's nodes; that connection's page info
                    // is not stored in pageTokens, so only the items in this response are
                    // collected.
                    val checklistItems = checklist.checklist_items_paginated?.nodes.orEmpty().filterNotNull().map { item ->
                        item.toChecklistItem()
                    }
                    // Putting the checklist before its items keeps each parent ahead of its
                    // children in models.
                    listOf(checklistEntity) + checklistItems
                }
            )
        }
    }

    /**
     * Each custom field type is followed by its inline dropdown items; null type nodes add
     * nothing.
     */
    private fun addCustomFieldTypes(taskItemView: TaskItemView) {
        taskItemView.project?.custom_field_types_paginated?.let {
            models.addAll(
                it.nodes.orEmpty().flatMap { customFieldType ->
                    customFieldType ?: return@flatMap emptyList()
                    val customFieldTypeEntity = customFieldType.toCustomFieldType()
                    val dropdownItems = customFieldType.dropdown_items.orEmpty().map { item -> item.toDropdownItem() }
                    listOf(customFieldTypeEntity) + dropdownItems
                }
            )
        }
    }

    /**
     * Maps the task's custom field values from the current page, skipping nulls.
     */
    private fun addCustomFields(taskItemView: TaskItemView) {
        models.addAll(
            taskItemView.custom_fields_paginated?.nodes.orEmpty().filterNotNull().mapNotNull { node ->
                node.toCustomField()
            }
        )
    }

    /**
     * Maps one response into models; a null data object, or a response without the task for this
     * lookup, adds nothing.
     */
    private suspend fun processData(data: ProjectQuery.Data?, isInitial: Boolean) {
        data ?: return

        // Cursors are stored before mapping, so they already reflect this page when execute checks
        // whether to loop again.
        storePageInfo(data)
        val taskItemView = when (type) {
            is TaskLookup.TaskById -> data.findTask?.toTaskItemView()
            is TaskLookup.TaskByToken -> data.findTaskByToken?.toTaskItemView()
        } ?: return

        // Project-level data and the task itself are read only from the first response, since
        // follow-up queries switch those attributes off.
        if (isInitial) {
            // project
            processProjectLevelData(taskItemView)
            addSections(taskItemView)
            addTask(taskItemView)
        }
        // Every page appends the nodes of each connection it returned; connections that were not
        // requested contribute nothing.
        addSections(taskItemView)
        addLabels(taskItemView)
        addAttachments(taskItemView)
        addChecklists(taskItemView)
        addCustomFields(taskItemView)
        addTargetRelationships(taskItemView)
        addOwnerRelationships(taskItemView)
        addTaskLabels(taskItemView)
        addPins(taskItemView)
        addTaskSubscriptions(taskItemView)
        addWorkIntervals(taskItemView)
        addCustomFieldTypes(taskItemView)
        addProjectRights(taskItemView)
    }

    /**
     * Maps the project's labels from the paginated connection, skipping nulls.
     */
    private fun addLabels(taskItemView: TaskItemView) {
        val labels = taskItemView.project?.labels_paginated?.nodes.orEmpty().filterNotNull().mapNotNull { node ->
            node.toLabel()
        }
        models.addAll(labels)
    }

    /**
     * Maps relationships in which this task is the owner, skipping nulls.
     */
    private fun addOwnerRelationships(taskItemView: TaskItemView) {
        val taskRelationships = taskItemView.owner_relationships_paginated?.nodes.orEmpty().filterNotNull().mapNotNull { node ->
            node.toTaskRelationship()
        }
        models.addAll(taskRelationships)
    }

    /**
     * Adds the project, its image, public settings and project-level checklists with their items;
     * without a project in the response, nothing is added.
     */
    private suspend fun processProjectLevelData(taskItemView: TaskItemView) {
        val project = taskItemView.project
        project ?: return
        // When projectDetails returns null, the project entity is skipped but the image, settings
        // and checklists are still read.
        val projectFull = project.projectDetails()
        if (projectFull != null) {
            val projectEntity = projectFull.toProject()

            // Looking up the local project by remoteId lets a stored row keep its other local
            // fields.
            val existingProject = projectRepository.loadById(projectEntity.remoteId)
            // A locally stored project only takes over name, share mode and update time
            val projectToStore = existingProject?.apply {
                name = projectEntity.name
                shareMode_ = projectEntity.shareMode_
                updatedAt = projectEntity.updatedAt
            } ?: projectEntity

            // Only guest lookups ask the server for last_change_id (withLastChangeId in
            // initialLoad); a null value keeps the stored ID.
            if (type.isGuestAccess) {
                projectToStore.lastChangeId = projectFull.last_change_id ?: projectToStore.lastChangeId
            }
            models.add(projectToStore)
        }
        // The project image is added only when the response includes one.
        project.project_image?.let {
            models.add(it.toProjectImage())
        }
        // A missing settings list maps to no settings rather than an error.
        val projectSettings = project.public_project_settings.orEmpty().map { projectSetting ->
            projectSetting.toProjectSetting()
        }
        models.addAll(projectSettings)
        // Finally get the checklists
        val checklistModels = project.checklists_paginated?.nodes.orEmpty().filterNotNull().flatMap { node ->
            val items = node.checklist_items_paginated?.nodes.orEmpty().filterNotNull().map { checklistItem ->
                checklistItem.toChecklistItem()
            }
            // Each project checklist comes before its items, matching the order used for task
            // checklists.
            listOf(node.toChecklist()) + items
        }
        models.addAll(checklistModels)
    }

    /**
     * Maps the project's rights connection from the current page, skipping nulls.
     */
    private fun addProjectRights(taskItemView: TaskItemView) {
        val projectRights = taskItemView.project?.project_rights_paginated?.nodes
            .orEmpty()
            .filterNotNull()
            .mapNotNull {
                it.toProjectRight()
            }
        models.addAll(
            projectRights
        )
    }

    /**
     * Maps relationships in which this task is the target, skipping nulls.
     */
    private fun addTargetRelationships(taskItemView: TaskItemView) {
        val targetRelationships = taskItemView
            .target_relationships_paginated
            ?.nodes
            .orEmpty()
            .filterNotNull()
            .mapNotNull { node ->
                node.toTaskRelationship()
            }
        models.addAll(targetRelationships)
    }

    /**
     * Maps the task and, when present, its timeline item.
     */
    private fun addTask(taskItemView: TaskItemView) {
        val taskEntity = taskItemView.toTask()
        models.add(taskEntity)
        // timelineItem
        taskItemView.timeline_item?.let {
            models.add(it.toTimelineItem())
        }
        models.add(taskEntity)
    }

    private fun addTaskLabels(taskItemView: TaskItemView) {
        // Without a task label connection in this response, nothing is added.
        val taskLabels = taskItemView.task_labels_paginated ?: return
        models.addAll(
            taskLabels.nodes.orEmpty().flatMap { node ->
                node ?: return@flatMap emptyList()
                // Each node yields both the label and its link to the task, so the label arrives
                // with the link even when it is not among the project labels.
                val labelEntity = node.label.toLabel()
                val taskLabelEntity = node.toTaskLabel()
                listOf(labelEntity) + taskLabelEntity
            }
        )
    }

    /**
     * When the task has a pin, the pin and the task-to-pin link are both added; otherwise nothing
     * is.
     */
    private fun addPins(taskItemView: TaskItemView) {
        taskItemView
            .task_pin
            .takeIf { it != null }
            ?.let { pinItemView ->
                models.add(pinItemView.pin.toPin())
                models.add(pinItemView.toTaskPin())
            }
    }

    /**
     * Maps task subscriptions from the current page, skipping null nodes and null mappings.
     */
    private fun addTaskSubscriptions(taskItemView: TaskItemView) {
        models.addAll(
            taskItemView.task_subscriptions_paginated?.nodes.orEmpty().filterNotNull().mapNotNull { it.toTaskSubscription() }
        )
    }

    /**
     * Maps work intervals from the current page, skipping null nodes and null mappings.
     */
    private fun addWorkIntervals(taskItemView: TaskItemView) {
        models.addAll(
            taskItemView.work_intervals_paginated?.nodes.orEmpty().filterNotNull().mapNotNull { it.toWorkInterval() }
        )
    }

    /**
     * The generated connection classes serve only as keys in pageTokens, one per paginated
     * connection; token lookups use the same FindTask keys.
     */
    companion object {
        private val attachmentsClass = ProjectQuery.Data.FindTask.AttachmentsPaginated::class.java
        private val checklistsClass = ProjectQuery.Data.FindTask.ChecklistsPaginated::class.java
        private val customFieldsClass = ProjectQuery.Data.FindTask.CustomFieldsPaginated::class.java
        private val targetRelationshipsClass = ProjectQuery.Data.FindTask.TargetRelationshipsConnection::class.java
        private val ownerRelationshipsClass = ProjectQuery.Data.FindTask.OwnerRelationshipsPaginated::class.java
        private val labelsClass = ProjectQuery.Data.FindTask.LabelConnection::class.java
        private val taskSubscriptionsClass = ProjectQuery.Data.FindTask.SubscriptionConnection::class.java
        private val workIntervalsClass = ProjectQuery.Data.FindTask.WorkIntervalsPaginated::class.java
        private val customFieldTypesClass = ProjectQuery.Data.FindTask.Project.CustomFieldTypesPaginated::class.java
        private val projectRightsClass = ProjectQuery.Data.FindTask.Project.ProjectRightsPaginated::class.java
        private val activeSectionsClass = ProjectQuery.Data.FindTask.Project.ActiveSectionsPaginated::class.java
    }

    /**
     * Stores the end cursor only while hasNextPage is true: hasNextPage true with endCursor "c2"
     * stores "c2", while hasNextPage false or a missing pageInfo stores null, which ends paging
     * for that connection.
     */
    private fun putPageInfo(clazz: Class<out Any?>, pageInfo: Label3?) {
        // keep the end cursor only while there is another page to fetch
        pageTokens[clazz] = pageInfo?.takeIf { it.hasNextPage }?.endCursor
    }

    private fun storePageInfo(response: ProjectQuery.Data?) {
        // Cursors are read from the task of this lookup. When it is missing, the previous cursors
        // stay unchanged.
        val taskItem = when (type) {
            is TaskLookup.TaskById -> response?.findTask?.toTaskItemView()
            is TaskLookup.TaskByToken -> response?.findTaskByToken?.toTaskItemView()
        } ?: return
        // A connection left out of this response has a null pageInfo, so its cursor is cleared and
        // it drops out of later requests.
        putPageInfo(attachmentsClass, taskItem.attachments_paginated?.pageInfo)
        putPageInfo(checklistsClass, taskItem.checklists_paginated?.pageInfo)
        putPageInfo(customFieldsClass, taskItem.custom_fields_paginated?.pageInfo)
        putPageInfo(targetRelationshipsClass, taskItem.target_relationships_paginated?.pageInfo)
        putPageInfo(ownerRelationshipsClass, taskItem.owner_relationships_paginated?.pageInfo)
        putPageInfo(labelsClass, taskItem.task_labels_paginated?.pageInfo)
        putPageInfo(taskSubscriptionsClass, taskItem.task_subscriptions_paginated?.pageInfo)
        putPageInfo(workIntervalsClass, taskItem.work_intervals_paginated?.pageInfo)
        putPageInfo(customFieldTypesClass, taskItem.project?.custom_field_types_paginated?.pageInfo)
        putPageInfo(projectRightsClass, taskItem.project?.project_rights_paginated?.pageInfo)
        putPageInfo(activeSectionsClass, taskItem.project?.active_sections_paginated?.pageInfo)
    }

    /**
     * A connection is requested again only when its stored cursor is non-null; a class with no
     * entry counts as having no token.
     */
    private fun hasPageToken(clazz: Class<out Any?>): Boolean {
        return pageTokens[clazz] != null
    }

    /**
     * Returns true when no stored cursor is non-null; for example, attachments null and checklists
     * "c1" gives false, so execute fetches another page.
     */
    private fun hasNoPageTokens(): Boolean {
        return pageTokens
            .filterValues { it != null }
            .isEmpty()
    }

    /**
     * Runs the full sync, loading the first page, following cursors, deleting stale local rows and
     * importing; only forbidden errors are turned into a Failed result.
     */
    override suspend fun execute(): SyncOperationResult {
        return try {
            Logger.log("Executing TaskSyncOperation: $type")
            // An exception raised by the initial query leads to the catch block before any model
            // is collected.
            val response = initialLoad()
            processData(response.data, true)
            // The loop ends once every connection has reported hasNextPage false or was missing
            // from the last response.
            while (!hasNoPageTokens()) {
                val nextPage = loadNextPage().data
                // A page without the task fails the run, so no row is deleted as stale.
                if (nextPage?.findTask == null && nextPage?.findTaskByToken == null) {
                    return SyncOperationResult.Failed("Next page without task: $type")
                }
                processData(nextPage, false)
            }
            // Stale rows are deleted only after every page has been collected, because a partial
            // models list would mark rows that are still on the server as destroyed.
            deleteModelsNotPartOfResponse(models, FastImportManager())

            // The import runs after the deletes have been committed, writing every model collected
            // over all pages.
            importModels(models, true, false)
            // The list is cleared so that a later execute on this instance does not import models
            // from this run.
            models.clear()
            SyncOperationResult.Success()
        } catch (e: Exception) {
            // A forbidden error deletes the local task and returns Failed instead of propagating.
            if (exceptionParser.toSyncError(e) == SyncErrorMapper.SyncError.ForbiddenError) {
                Logger.log("403 received when loading Task $type")
                deleteTask()
                SyncOperationResult.Failed("User has no access to this Task anymore: $type")
            } else {
                // Every other exception propagates unchanged to the caller.
                throw e
            }
        }
    }
}
