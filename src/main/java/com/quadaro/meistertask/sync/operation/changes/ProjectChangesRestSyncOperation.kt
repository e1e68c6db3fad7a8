package com.quadaro.meistertask.sync.operation.changes

import endpoints.ChangesEndpoint
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.quadaro.meistertask.sync.engine.OperationBuilder
import com.quadaro.meistertask.sync.engine.SyncErrorMapper
import com.quadaro.meistertask.sync.operation.SyncOperation
import com.quadaro.meistertask.sync.operation.SyncOperationResult
import com.quadaro.meistertask.sync.util.extensions.throwIfHttpError
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.Comment
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.Task
import com.quadaro.shared.model.TaskProjectMovement
import com.quadaro.shared.network.model.Change
import com.quadaro.shared.repository.ProjectRepository
import com.quadaro.shared.repository.SectionRepository
import com.quadaro.shared.repository.TaskRepository
import com.quadaro.shared.util.extensions.FastImportManagerKt
import com.quadaro.shared.model.BaseMeisterModel.Companion.findModelWithId
import com.quadaro.shared.util.sync.FastImportManager
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import javax.inject.Named
import logging.Logger
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Fetches [Change] records for a local [Project] from the server and saves them to the local database.
 *
 * Changes are requested page by page for as long as the server reports that more changes are available.
 * [Project.lastChangeId] of the project must be greater than 0.
 *
 * @param projectId Id of local [Project]
 * @param changesEndpoint endpoint for requesting changes
 * @param projectRepository loads Projects from db
 * @param sectionRepository loads Sections from db
 * @param taskRepository loads Tasks from db
 * @param exceptionParser maps Exceptions to better errors we want to handle
 * @param gson the Gson driver for deserializing the JSON
 */
class ProjectChangesRestSyncOperation @AssistedInject constructor(
    @Assisted("projectId") private val projectId: Long,
    private val changesEndpoint: ChangesEndpoint,
    private val projectRepository: ProjectRepository,
    private val sectionRepository: SectionRepository,
    private val taskRepository: TaskRepository,
    private val exceptionParser: SyncErrorMapper,
    @Named("baseMeisterModelGson") private val gson: Gson,
) : SyncOperation {

    /**
     * Null on the first request. Each later request sends the token returned with the previous
     * page.
     */
    private var syncToken: String? = null
    private lateinit var project: Project
    /**
     * Starts true so at least one page is always requested. It is cleared only by a response whose
     * meta.hasMore is false.
     */
    private var hasMoreChanges = true

    override suspend fun execute(): SyncOperationResult {
        try {
            Logger.shared.info("ProjectChangesSyncOperation for project: $projectId has been executed!")

            projectRepository.loadById(projectId)?.let {
                project = it
            } ?: return SyncOperationResult.Failed(
                SyncOperationResult.Error.ProjectChanges("Can't init changes for project that does not exist"),
            )

            if (project.isSyncInProgress) {
                return SyncOperationResult.Failed(
                    SyncOperationResult.Error.ProjectChanges("Project $projectId is currently in sync."),
                )
            }

            // Read once, before paging. Every page sends the same fromChangeId; only syncToken
            // moves the server on to the next page.
            val fromChangeId = project.lastChangeId

            if (fromChangeId <= 0L) {
                throw IllegalStateException("Incorrect LastChangeId($fromChangeId) for project: $projectId")
            }

            while (hasMoreChanges) {
                val requestBody = ProjectChangesRequestBody(
                    projectId = projectId,
                    lastChangeId = fromChangeId,
                    count = MAX_ITERATION_CHANGES_COUNT,
                    cursor = syncToken,
                )

                val response = changesEndpoint.fetchChanges(
                    requestBody.getName().toRequestBody("application/json".toMediaTypeOrNull()),
                )
                response.throwIfHttpError()

                // An empty 200 body fails with Network, as does any non-200 code that gets past
                // the check above.
                val fetchedChanges = if (response.code() == 200) response.body() else null

                if (fetchedChanges == null) {
                    Logger.shared.error("No changes response ($projectId): ResponseCode ${response.code()} \n${response.errorBody()?.string()}")
                    return SyncOperationResult.Failed(SyncOperationResult.Error.Network)
                }

                this.hasMoreChanges = fetchedChanges.pageInfo.hasNextPage
                this.syncToken = fetchedChanges.pageInfo.endCursor
                commitChanges(fetchedChanges.changes)
            }
        } catch (ex: Exception) {
            // A forbidden error deletes the local project and returns a failure instead of
            // throwing. Every other exception, including the lastChangeId check above, is logged
            // and rethrown.
            if (exceptionParser.toSyncError(ex) == SyncErrorMapper.SyncError.ForbiddenError) {
                Logger.shared.info("403 received during project changes for project: $projectId")
                deleteLocalProject()
                return SyncOperationResult.Failed("User has no access to this project anymore: $projectId")
            }

            Logger.shared.error(ex, "Exception during ProjectChanges for project: $projectId")
            throw ex
        }

        return SyncOperationResult.Success()
    }

    override val key: OperationBuilder<*>
        get() = OperationBuilder.ProjectChangesBuilder(projectId)

    /**
     * A failed run is not retried by the engine.
     */
    override val isRetryable: Boolean
        get() = false

    private suspend fun commitChanges(changes: List<Change>) {
        if (changes.isEmpty()) {
            Logger.shared.info("No changes to handle for Project: $projectId")
            return
        }

        // Taken from the whole page before the movement handling filters it, so dropped movement
        // and task changes still count toward the new lastChangeId. The page is non-empty here, so
        // maxBy cannot throw.
        val lastChangeId = changes.maxBy { it.changeId }.changeId
        val fastImportManager = FastImportManager()

        // This must run before grouping by event type. Otherwise the movement items and the task
        // changes they affect would also be applied through the insert and update paths.
        val changesList = modifyChangeListForEdgeCases(changes, fastImportManager)
        val changesMap = changesList.groupBy { it.eventType }

        // Destroys are recorded first, then inserts, then updates, all in the same
        // FastImportManager. Item types unknown to Change.getType are skipped in every path.
        dispatchDestroyChanges(changesMap[Change.Type.DESTROY], fastImportManager)
        applyInsertChanges(changesMap[Change.Type.INSERT] ?: emptyList(), fastImportManager)

        // If multiple updates target the same object, only the first one is applied
        val updateChange = (changesMap[Change.Type.UPDATE] ?: emptyList()).distinctBy { (it.itemType to it.itemId) }

        processUpdateChanges(updateChange, lastChangeId, fastImportManager)

        // Handle updating project last changeId
        val isProjectChanged = updateChange.any { it.itemType == "Project" && it.itemId == projectId }
        // If the page updates this project, mergeChangeWithLocalModel has already written
        // lastChangeId onto that model. A second "update" record for the project is then skipped.
        if (!isProjectChanged) {
            updateProjectLastChangeId(lastChangeId, fastImportManager)
        }

        // Nothing recorded for this page is written until this call. A failure before it leaves
        // the page unsaved.
        with(FastImportManagerKt) { fastImportManager.commitAllSuspend() }
    }

    private fun applyInsertChanges(changes: List<Change>?, fastImportManager: FastImportManager) {
        changes?.forEach { change ->
            val cls = Change.getType(change.itemType) ?: return@forEach
            val changeModel =
                change.item?.let { gson.fromJson(it.toString(), cls) as BaseMeisterModel } ?: return@forEach

            // || Record the person embedded in ProjectRight changes
            // ||=================================================
            applyProjectRightChange(change, fastImportManager)

            // || Inserting new 'changeModel'
            // ||=================================================
            fastImportManager.recordChange(change.event, changeModel)
        }
    }

    /**
     * ProjectChanges edge case: moving Tasks to another project.
     *
     * 'TaskProjectMovement' change items are converted to direct task changes, which are recorded in
     * [fastImportManager]. The movement changes and the task changes affected by them are removed from the
     * returned list.
     */
    private suspend fun modifyChangeListForEdgeCases(
        changes: List<Change>,
        fastImportManager: FastImportManager,
    ): List<Change> {
        val changesItemTypeGrouping = changes.groupBy { it.itemType }
        val taskProjectMovementChanges = changesItemTypeGrouping["TaskProjectMovement"]

        // No 'TaskProjectMovement' change items found
        if (taskProjectMovementChanges.isNullOrEmpty()) return changes

        // Holds inserts and updates of every item type, because sections are also looked up in it.
        val taskUpdateAndInsertChanges =
            changes.filter { it.eventType == Change.Type.UPDATE || it.eventType == Change.Type.INSERT }

        // Map TaskProjectMovement change-items to TaskProjectMovements
        val taskProjectMovements = taskProjectMovementChanges.map { change ->
            return@map gson.fromJson(change.item, TaskProjectMovement::class.java) as TaskProjectMovement
        }

        // Get all items affected by TaskProjectMovement
        val changeFilteredTaskIds = taskProjectMovements.map { it.taskId } // Related Task Ids.
        // These task changes are removed from the returned list. The record built from the
        // movement takes their place.
        val affectedTaskList =
            taskUpdateAndInsertChanges.filter { it.itemType == "Task" && changeFilteredTaskIds.contains(it.itemId) } // Get only items related to project movements

        // Create new changes for related tasks
        taskProjectMovements.forEach { taskMovement ->
            createChangeFromTaskProjectMovement(taskMovement, taskUpdateAndInsertChanges)?.let { (changeType, changeModel) ->
                fastImportManager.recordChange(changeType, changeModel)
            }
        }

        return changes.toMutableList().apply {
            // Removal uses Change equality, and every equal entry is removed.
            removeAll(taskProjectMovementChanges)
            removeAll(affectedTaskList)
        }
    }

    /**
     * Loads the moved task from the local DB, or from [insertUpdateChanges] if it is not stored locally.
     *
     * Returns a "destroy" pair if the destination section is neither stored locally nor part of
     * [insertUpdateChanges], otherwise an "update" pair for the task with its new sectionId.
     * Returns null if the task could not be found.
     */
    private suspend fun createChangeFromTaskProjectMovement(
        taskMovement: TaskProjectMovement,
        insertUpdateChanges: List<Change>,
    ): Pair<String, BaseMeisterModel>? {
        // Get Task to move
        var changeModel: Task? = taskRepository.loadById(taskMovement.taskId)

        // If the Task is not stored locally, take it from the current changes
        if (changeModel == null) {
            // Takes the first Task change with this id, whether it is an insert or an update.
            changeModel = insertUpdateChanges.find { it.itemType == "Task" && it.itemId == taskMovement.taskId }
                ?.let { gson.fromJson(it.item, Task::class.java) }

            // If the task could neither be loaded from local DB nor from changes - return nothing
            if (changeModel == null) return null
        }

        // If the destination Section is missing locally and not part of the current changes, the task is destroyed
        var changeType = "update"
        // Example: if section 42 is neither in the DB nor inserted or updated in this page, the
        // task is recorded as "destroy". If this page contains section 42, the task is recorded as
        // "update" with sectionId 42.
        if (sectionRepository.loadById(taskMovement.newSectionId) == null) {
            changeType = "destroy"

            // Check if current 'changes' have new section
            val missingSectionChange =
                insertUpdateChanges.find { it.itemType == "Section" && it.itemId == taskMovement.newSectionId }
            if (missingSectionChange != null) {
                changeType = "update"
            }
        }

        return changeType to changeModel.apply {
            // A "destroy" pair carries the task without changing its sectionId.
            if (changeType == "update") setSectionId(taskMovement.newSectionId)
        }
    }

    /**
     * Deletes the local [Project] without creating a change entry.
     **/
    private fun deleteLocalProject() {
        Logger.shared.info("Project with ID: $projectId is being deleted from local db")
        project.apply { deleteWithoutChangeEntry(true) }
    }

    private fun applyProjectRightChange(change: Change, fastImportManager: FastImportManager) {
        if (change.itemType == "ProjectRight") {
            val item = change.item
            if (item != null && item.has("person")) {
                // A missing or malformed person object is ignored. The caller still records the
                // ProjectRight change itself.
                runCatching {
                    val personJson: JsonObject = item.get("person").asJsonObject
                    val person: Person = gson.fromJson(personJson, Person::class.java)
                    fastImportManager.recordChange(change.event, person)
                }
            }
        }
    }

    private fun dispatchDestroyChanges(changes: List<Change>?, fastImportManager: FastImportManager) {
        if (changes.isNullOrEmpty()) return

        changes
            .groupBy { Change.getType(it.itemType) }
            .forEach { (cls, value) ->
                if (cls != null) {
                    fastImportManager.addDestroyedIds(
                        cls,
                        value.map { it.itemId },
                    )
                }
            }
    }

    /**
     * Merging [changeModel] with local version in database.
     * Some internal properties must not be overwritten by the server model and are loaded from the DB
     * (isSyncInProgress, isFullySynced).
     *
     * @param lastChangeId the last changeId received from the server
     * @return the model with non-synced properties loaded from the DB
     */
    private suspend fun mergeChangeWithLocalModel(changeModel: BaseMeisterModel, lastChangeId: Long): BaseMeisterModel {
        when (changeModel) {
            is Project -> {
                // Keep sync-state variables
                projectRepository.loadById(changeModel.remoteId, true)?.also { projectFromDb ->
                    changeModel.apply {
                        // The server model would otherwise overwrite the local sync flags.
                        // lastChangeId is set to the highest id of this page.
                        isSyncInProgress = projectFromDb.isSyncInProgress
                        isFullySynced = projectFromDb.isFullySynced
                        this.lastChangeId = lastChangeId
                    }
                }
                this.project = changeModel
            }

            is Comment -> {
                val dbModel = findModelWithId(Comment::class.java, changeModel.remoteId)

                // If the stored comment has the same text as the received one, keep its formattedText
                if (dbModel != null && dbModel.text == changeModel.text) {
                    // If the text differs, the formattedText from the server model is kept as
                    // received.
                    changeModel.formattedText = dbModel.formattedText
                }
            }
        }

        return changeModel
    }

    private suspend fun processUpdateChanges(
        changes: List<Change>?,
        lastChangeId: Long,
        fastImportManager: FastImportManager,
    ) {
        val gsonConverter = BaseMeisterModel.gsonConverter
        changes?.forEach { change ->
            val cls = Change.getType(change.itemType) ?: return@forEach
            val changeModel: BaseMeisterModel =
                change.item?.let { gsonConverter.fromJson(it.toString(), cls) as BaseMeisterModel } ?: return@forEach

            // || Record the person embedded in ProjectRight changes
            // ||=================================================
            applyProjectRightChange(change, fastImportManager)

            // || Updating local 'ChangeModel' with current model
            // || Internally some changes will be applied to 'ChangeModel' - like setting DB-depending properties
            // ||=================================================
            val localMergedChangeModel = this.mergeChangeWithLocalModel(changeModel, lastChangeId)
            fastImportManager.recordChange(change.event, localMergedChangeModel)
        }
    }

    private fun updateProjectLastChangeId(lastChangeId: Long, fastImportManager: FastImportManager) {
        project.apply {
            this.lastChangeId = lastChangeId
        }.let {
            fastImportManager.recordChange("update", it)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Identity is projectId alone, so two operations for the same project compare equal.
        // hashCode follows the same rule.
        if (ProjectChangesRestSyncOperation::class.java != other?.javaClass) return false

        other as ProjectChangesRestSyncOperation

        if (projectId != other.projectId) return false

        return true
    }

    override fun hashCode(): Int = projectId.hashCode()

    override fun toString(): String = "[ProjectChangesRestSyncOperation - projectId: $projectId]"

    @AssistedFactory
    interface Factory {
        fun create(@Assisted("projectId") projectId: Long): ProjectChangesRestSyncOperation
    }

    companion object {
        /** Page size of each changes request */
        private const val MAX_ITERATION_CHANGES_COUNT = 99
    }
}
