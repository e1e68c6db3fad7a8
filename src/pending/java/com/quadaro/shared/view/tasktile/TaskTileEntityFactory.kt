/*
 * Builds TaskTileEntity objects for task lists from either full Task records or precomputed
 * MyTaskTileModel rows, fetching only the data that the given TaskTileSettings switch on. The
 * three public entry points optionally clear the caches and then pass each item, in order, through
 * one of two private mappers. Both mappers share per-instance caches keyed by project or section
 * id: the user's role, sections, project name and icon, and the task relationship setting. Tasks
 * from the same project therefore cost one database lookup for that data per batch. Passing
 * clearCache false keeps entries from earlier calls on the same instance, so changed project or
 * role data can still be served from the cache.
 */
package com.quadaro.shared.view.tasktile

import android.content.Context
import androidx.collection.LongSparseArray
import com.quadaro.shared.DrawableResources
import com.quadaro.shared.model.Attachment
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.Label
import com.quadaro.shared.model.MyTaskTileModel
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.ProjectSetting
import com.quadaro.shared.model.Section
import com.quadaro.shared.model.Task
import com.quadaro.shared.model.Task.TaskStatus
import com.quadaro.shared.model.getTaskAttributes
import com.quadaro.shared.model.getTaskTileHeaderDue
import com.quadaro.shared.model.role.Role
import com.quadaro.shared.model.ui.icon.Icon
import com.quadaro.shared.model.ui.task.TaskTileEntity
import com.quadaro.shared.model.ui.task.TaskTileHeaderEntity
import com.quadaro.shared.model.ui.task.TaskTileSettings
import com.quadaro.shared.repository.AttachmentRepository
import com.quadaro.shared.repository.ChecklistItemRepository
import com.quadaro.shared.repository.LabelRepository
import com.quadaro.shared.repository.PersonRepository
import com.quadaro.shared.repository.PinRepository
import com.quadaro.shared.repository.ProjectImageRepository
import com.quadaro.shared.repository.ProjectRepository
import com.quadaro.shared.repository.ProjectSettingRepository
import com.quadaro.shared.repository.SectionRepository
import com.quadaro.shared.repository.TaskRepository
import com.quadaro.shared.repository.WorkIntervalRepository
import com.quadaro.shared.usecase.GetUserRole2
import com.quadaro.shared.util.extensions.getDueStatus
import com.quadaro.shared.util.extensions.getTaskAttributes
import com.quadaro.shared.util.extensions.toCurrentUser
import com.quadaro.shared.util.extensions.toIcon
import javax.inject.Inject

class TaskTileEntityFactory @Inject constructor(
    private val getUserRole: GetUserRole2,
    private val attachmentRepo: AttachmentRepository,
    private val checklistItemRepo: ChecklistItemRepository,
    private val labelRepo: LabelRepository,
    private val projectImageRepository: ProjectImageRepository,
    private val workIntervalRepo: WorkIntervalRepository,
    private val taskRepository: TaskRepository,
    private val pinRepository: PinRepository,
    private val personRepository: PersonRepository,
    private val sectionRepository: SectionRepository,
    private val projectRepository: ProjectRepository,
    private val projectSettingRepository: ProjectSettingRepository,
    private val context: Context,
) {
    /**
     * Cache for sections to avoid unnecessary getById in database
     */
    private val sectionCache = hashMapOf<Long, Section?>()

    /**
     * Cache for role of current user to specific project
     */
    private val roleCache = hashMapOf<Long, Role.Type>()

    /**
     * Cache for storing project icon and name
     */
    private val projectHelperCache = hashMapOf<Long, ProjectTaskTileHelperEntity>()

    /**
     * Cache for task relationship feature in project
     */
    private val taskRelationshipCache = LongSparseArray<Boolean>()

    /**
     * Empties all four caches so the next mapping reads project, section, role and setting data
     * from the repositories again.
     */
    private fun clearCaches() {
        taskRelationshipCache.clear()
        roleCache.clear()
        sectionCache.clear()
        projectHelperCache.clear()
    }

    private suspend fun getProjectRole(projectId: Long): Role.Type {
        // On a cache miss it resolves the current user and asks GetUserRole2 for that user's role
        // in the project, then stores the result, so a batch with ten tasks in project 5 calls
        // getUserRole once.
        return roleCache[projectId] ?: run {
            // Passes -1 as the user id when the repository has no current user.
            val currentUserId = personRepository.getCurrentUserId() ?: -1
            val role = getUserRole(projectId, currentUserId)

            roleCache[projectId] = role
            role
        }
    }

    private suspend fun getSection(sectionId: Long): Section? {
        // A stored null section reads the same as a missing key under the elvis operator, so an id
        // with no section is queried again on every call.
        return sectionCache[sectionId] ?: sectionRepository.getById(sectionId).also {
            sectionCache[sectionId] = it
        }
    }

    private suspend fun isTaskRelationshipEnabled(projectId: Long): Boolean {
        // Delegates to the same cached setting lookup; the mappers call it to decide whether the
        // parent task title is shown.
        return loadAndSaveTaskRelationshipProjectSetting(projectId)
    }

    private suspend fun loadAndSaveTaskRelationshipProjectSetting(projectId: Long): Boolean {
        // LongSparseArray returns null for an absent key, which sends control to the repository
        // load; the value read is then stored for later tiles.
        return taskRelationshipCache[projectId] ?: run {
            val isEnabled = projectSettingRepository.getSettingValue(projectId, ProjectSetting.Name.TaskRelationships)
            taskRelationshipCache.put(projectId, isEnabled)
            isEnabled
        }
    }

    /**
     * Project is required so we not add null support
     */
    private suspend fun loadProjectAndSaveTaskTileHelperEntityToCache(projectId: Long): ProjectTaskTileHelperEntity? {
        // The project image is loaded even when the project is missing, and the entity is cached
        // only when the project exists, so a missing project is queried again for every tile that
        // needs it.
        val project = projectRepository.getById(projectId)
        // A stored project image, if any, is turned into an Icon, with the project placeholder
        // drawable passed to toIcon.
        val projectIcon = projectImageRepository.getProjectImage(projectId)?.toIcon(DrawableResources.projectIconPlaceholder)
        return if (project != null) {
            val entity = ProjectTaskTileHelperEntity(
                project = project,
                projectIcon = projectIcon,
            )
            projectHelperCache[projectId] = entity
            entity
        } else {
            null
        }
    }

    private suspend fun mapMyTaskModelToTaskTileEntity(
        taskTile: MyTaskTileModel,
        tileSettings: TaskTileSettings,
    ): TaskTileEntity {
        val attachmentsCount = taskTile.attachmentsCount
        // Builds a bare Attachment holding only the row's thumbnail URL, so the cover carries just
        // enough data for the thumbnail.
        val coverAttachment = if (tileSettings.isThumbnailEnabled) {
            taskTile.coverAttachmentThumb?.let {
                Attachment().apply { thumbUrl = it }
            }
        } else {
            null
        }

        val projectId = taskTile.projectId
        val isGuest = taskTile.isGuest
        val createdAt = taskTile.createdAt
        val updatedAt = taskTile.updatedAt

        // The cache is read even when the settings do not ask for the project name, so an entry
        // cached for an earlier tile still fills in the title and icon here.
        var projectHelper = projectHelperCache[projectId]
        if (tileSettings.isProjectNameVisible || tileSettings.isProjectNameNeeded) {
            // Not included in cache yet. skipping also if it cant be loaded from DB
            if (projectHelper == null) {
                // Stays null if the project cannot be loaded, leaving the title and icon empty on
                // the tile.
                projectHelper = loadProjectAndSaveTaskTileHelperEntityToCache(projectId)
            }
        }

        val labels = if (tileSettings.isTagsVisibilityEnabled) {
            // The TypeToken subclass keeps ArrayList<Label> available at runtime, so Gson builds
            // Label objects instead of generic maps; a null result becomes an empty list.
            val type = LabelListTypeToken().type
            BaseMeisterModel.gsonConverter.fromJson<List<Label>>(taskTile.listOfLabelsJson, type) ?: listOf()
        } else {
            emptyList()
        }

        val attributes = if (tileSettings.isIndicatorsVisibilityEnabled) {
            // Indicator attributes come from the precomputed row; the relationship setting goes
            // through the per-project cache.
            getTaskAttributes(
                taskTile = taskTile,
                isTaskRelationshipProjectSettingEnabled = loadAndSaveTaskRelationshipProjectSetting(projectId),
                context = context,
            )
        } else {
            listOf()
        }

        // Splits the stored status into TaskStatus values so the header can test for Archived with
        // contains.
        val statuses = TaskStatus.parseTaskStatus(taskTile.status)

        // This check runs for every tile, whatever the settings are, and goes through the same
        // relationship-setting cache.
        val parentTaskTitle = if (isTaskRelationshipEnabled(projectId)) {
            taskTile.parentTaskTitle
        } else {
            null
        }

        var headerEntity: TaskTileHeaderEntity? = null
        var activeWorkInterval: Double? = null
        // A parent title alone is enough to build a header here, unlike the Task path. Example:
        // header setting off, not a guest, relationships on and a parent title of "Launch" still
        // give a header. When no header is built, activeWorkInterval stays null even if a timer is
        // running.
        if (isGuest || tileSettings.isHeaderVisible || parentTaskTitle != null) {
            activeWorkInterval = taskTile.activeWorkIntervalStartedAt
            headerEntity = TaskTileHeaderEntity(
                workTimerStarted = activeWorkInterval != null,
                dueDateStatus = taskTile.getTaskTileHeaderDue(),
                completed = taskTile.status == TaskStatus.Completed.value,
                archived = statuses.contains(TaskStatus.Archived),
                guest = isGuest,
                parentTaskTitle = parentTaskTitle,
            )
        }

        val assignee = taskTile.assigneeId?.let {
            // An assignee id with no stored person gives a null assignee; otherwise the person is
            // converted with toCurrentUser.
            val person = personRepository.getById(it.toLong()) ?: return@let null
            person.toCurrentUser()
        }

        // The pin is looked up by the pin id carried on the row, and only when that id is present.
        val pin = taskTile.taskPinId?.let { pinRepository.getById(it.toLong()) }

        // Counts, due date and timestamps come straight from the row; only the assignee, pin and
        // project data were looked up.
        return TaskTileEntity(
            id = taskTile.taskId,
            projectId = projectId,
            name = taskTile.name,
            notes = taskTile.notes,
            labels = labels,
            coverAttachment = coverAttachment,
            attributes = attributes,
            attachmentsCount = attachmentsCount,
            checklistItemsTotal = taskTile.checklistItemsTotalCount,
            assignee = assignee,
            dueDate = taskTile.due,
            activeWorkInterval = activeWorkInterval,
            projectIcon = projectHelper?.projectIcon,
            projectTitle = projectHelper?.project?.name,
            pin = pin,
            headerEntity = headerEntity,
            settings = tileSettings,
            createdAt = createdAt,
            updatedAt = updatedAt,
        )
    }

    /**
     * Maps a full Task by loading each part from its own repository, but only the parts the
     * settings need.
     */
    private suspend fun mapTaskToTaskTileEntity(
        task: Task,
        tileSettings: TaskTileSettings,
    ): TaskTileEntity {
        // need attachments for attachment count and thumbnail
        var attachmentsCount = 0
        // Attachments are loaded once and used for both the cover and the count, so either setting
        // on its own triggers the query.
        val attachments = when {
            tileSettings.isThumbnailEnabled || tileSettings.isIndicatorsVisibilityEnabled -> {
                attachmentRepo.getAttachments(task.remoteId)
            }
            else -> {
                emptyList()
            }
        }

        // first starred attachment if it has a thumbnail, else first attachment with a thumbnail
        val coverAttachment = if (tileSettings.isThumbnailEnabled) {
            // The starred attachment is taken only if it has a thumbnail. Example: [A starred
            // without a thumbnail, B with a thumbnail] falls through to B, while a starred C with
            // a thumbnail wins over B.
            attachments.firstOrNull { it.starred }?.takeIf { it.hasThumbnail }
                ?: attachments.firstOrNull { it.hasThumbnail }
        } else {
            null
        }

        if (tileSettings.isIndicatorsVisibilityEnabled) {
            // The count is set only with indicators on; with thumbnails alone it stays 0 even
            // though attachments were loaded.
            attachmentsCount = attachments.size
        }

        val section = task.sectionId?.let { getSection(it) }
        // A task without a section, or whose section is missing, gets project id -1, and that id
        // is then used as the key for the role, project and setting lookups.
        val projectId = section?.projectId ?: -1
        // The role is resolved for every tile, because guest status decides whether a header is
        // built.
        val isGuest = getProjectRole(projectId).isType(Role.Type.GUEST)
        val createdAt = task.createdAt
        val updatedAt = task.updatedAt

        var projectHelper = projectHelperCache[projectId]
        if (tileSettings.isProjectNameVisible || tileSettings.isProjectNameNeeded) {
            // Not included in cache yet. skipping also if it cant be loaded from DB
            if (projectHelper == null) {
                projectHelper = loadProjectAndSaveTaskTileHelperEntityToCache(projectId)
            }
        }

        val labels = if (tileSettings.isTagsVisibilityEnabled) {
            labelRepo.getLabels(task.remoteId)
        } else {
            emptyList()
        }

        val checkListItemCount = if (tileSettings.isIndicatorsVisibilityEnabled) {
            // The repository count is narrowed to Int for the tile.
            checklistItemRepo.countItems(task.remoteId).toInt()
        } else {
            0
        }

        val attributes = if (tileSettings.isIndicatorsVisibilityEnabled) {
            getTaskAttributes(
                task = task,
                isTaskRelationshipProjectSettingEnabled = loadAndSaveTaskRelationshipProjectSetting(projectId),
                context = context,
            )
        } else {
            listOf()
        }

        var headerEntity: TaskTileHeaderEntity? = null
        var activeWorkInterval: Double? = null
        // The active timer and the parent title are loaded only inside this branch, so with the
        // header hidden and a non-guest user neither repository is queried.
        if (isGuest || tileSettings.isHeaderVisible) {
            // With no current user id, no interval is looked up, so workTimerStarted is false.
            val activeWorkTimer = personRepository.getCurrentUserId()?.let {
                workIntervalRepo.getActiveInterval(task.remoteId, it)
            }

            activeWorkInterval = activeWorkTimer?.startedAt

            val parentTaskTitle = if (isTaskRelationshipEnabled(projectId)) {
                // The parent title needs the project's relationship setting on and a stored parent
                // task; either missing gives null.
                taskRepository.getParentTask(task.remoteId)?.name
            } else {
                null
            }

            headerEntity = TaskTileHeaderEntity(
                workTimerStarted = activeWorkTimer != null,
                dueDateStatus = task.getDueStatus(),
                completed = task.status == TaskStatus.Completed.value,
                archived = task.hasStatus(TaskStatus.Archived),
                guest = isGuest,
                parentTaskTitle = parentTaskTitle,
            )
        }

        val assignee = task.assigneeId?.let {
            val person = personRepository.getById(it.toLong()) ?: return@let null
            person.toCurrentUser()
        }

        // The pin is always queried by the task's remote id, whatever the settings are.
        val pin = pinRepository.getByRemoteId(task.remoteId)

        // The project id placed on the tile is the section-derived value, which is -1 when no
        // section was found.
        return TaskTileEntity(
            id = task.remoteId,
            projectId = projectId,
            name = task.name,
            notes = task.notes,
            labels = labels,
            coverAttachment = coverAttachment,
            attributes = attributes,
            attachmentsCount = attachmentsCount,
            checklistItemsTotal = checkListItemCount,
            assignee = assignee,
            dueDate = task.dueDate,
            activeWorkInterval = activeWorkInterval,
            projectIcon = projectHelper?.projectIcon,
            projectTitle = projectHelper?.project?.name,
            pin = pin,
            headerEntity = headerEntity,
            settings = tileSettings,
            createdAt = createdAt,
            updatedAt = updatedAt,
        )
    }

    /**
     * Converts list of MyTaskModels to TaskTilEntities. Uses caching for project data to avoid
     * unnecessary operations in database.
     * Caches are cleared at start if parameter clearCache is true
     */
    suspend fun mapMyTaskModelsTaskTileEntity(
        tasks: List<MyTaskTileModel>,
        tileSettings: TaskTileSettings,
        clearCache: Boolean = true,
    ): List<TaskTileEntity> {
        // Empty input returns before the caches are touched, so they survive even when clearCache
        // is true.
        if (tasks.isEmpty()) {
            return listOf()
        }

        if (clearCache) {
            clearCaches()
        }

        // Tasks are mapped one after another in list order, so the first task of each project
        // fills the caches that later tasks reuse.
        return tasks.map { mapMyTaskModelToTaskTileEntity(it, tileSettings) }
    }

    /**
     * Convert single Task to TaskTileEntity.
     * Caches are cleared at start if parameter clearCache is true.
     * Only use this single operation. Otherwise, use mapToTaskTileEntity
     */
    suspend fun mapSingleTaskToTaskTileEntity(
        task: Task,
        tileSettings: TaskTileSettings,
        clearCache: Boolean = true,
    ): TaskTileEntity {
        // Unlike the list versions, this one clears the caches before mapping even a single task.
        if (clearCache) {
            clearCaches()
        }

        return mapTaskToTaskTileEntity(task, tileSettings)
    }

    /**
     * Converts list of Tasks to TaskTilEntities. Uses caching for project data and section data to avoid
     * unnecessary operations in database.
     * Caches are cleared at start if parameter clearCache is true
     */
    suspend fun mapToTaskTileEntity(
        tasks: List<Task>,
        tileSettings: TaskTileSettings,
        clearCache: Boolean = true,
    ): List<TaskTileEntity> {
        // As in the MyTaskTileModel path, an empty list returns early and leaves the caches
        // untouched.
        if (tasks.isEmpty()) {
            return listOf()
        }

        if (clearCache) {
            clearCaches()
        }

        // The output keeps the input order, with one tile per task.
        return tasks.map { mapTaskToTaskTileEntity(it, tileSettings) }
    }

    /**
     * Pairs a loaded project with its icon, which is null when no project image is stored.
     */
    private data class ProjectTaskTileHelperEntity(
        val project: Project,
        val projectIcon: Icon?,
    )
}
