/*
 * Builds display-ready TaskTileEntity objects either from full Task records, which are enriched
 * through repository lookups, or from pre-joined MyTaskTileModel rows, whose fields are mostly
 * read directly. The public entry points optionally clear the per-run caches and then map each
 * task in list order. The caches for project role, section, project-with-icon and the
 * task-relationship setting are shared across one run, so tasks from the same project load those
 * values once. TaskTileSettings flags decide which lookups happen at all, and a disabled feature
 * yields an empty list, zero or null.
 */
package com.quadaro.meistertask.util

import androidx.collection.LongSparseArray
import com.google.gson.reflect.TypeToken
import com.quadaro.meistertask.features.common.usecase.GetUserRole
import com.quadaro.meistertask.features.common.usecase.ProjectRoleProvider
import com.quadaro.shared.util.extensions.getDueStatus
import com.quadaro.meistertask.util.extension.getTaskAttributes
import com.quadaro.meistertask.util.extension.toAvatarViewEntity
import com.quadaro.meistertask.util.extension.toIcon
import com.quadaro.shared.model.Attachment
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.Label
import com.quadaro.shared.model.MyTaskTileModel
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.ProjectSetting
import com.quadaro.shared.model.Role
import com.quadaro.shared.model.Section
import com.quadaro.shared.model.Task
import com.quadaro.shared.model.WorkInterval
import com.quadaro.shared.model.getTaskAttributes
import com.quadaro.shared.model.getTaskTileHeaderDue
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
import com.quadaro.shared.repository.ProjectImageRepositoryImpl
import com.quadaro.shared.repository.ProjectRepository
import com.quadaro.shared.repository.ProjectSettingRepository
import com.quadaro.shared.repository.SectionRepository
import com.quadaro.shared.repository.TaskRepository
import com.quadaro.shared.repository.WorkIntervalRepository

/**
 * Collaborators default to shared instances, so callers can pass replacements. PersonRepository,
 * SectionRepository, ProjectRepository, ProjectSettingRepository and PinRepository are reached
 * through their singletons inside the methods instead, so they cannot be swapped through this
 * constructor.
 */
class TaskTileEntityFactory(
    private val getUserRole: ProjectRoleProvider = GetUserRole(),
    private val attachmentRepo: AttachmentRepository = AttachmentRepository.getInstance(),
    private val checklistItemRepo: ChecklistItemRepository = ChecklistItemRepository.getInstance(),
    private val labelRepo: LabelRepository = LabelRepository.getInstance(),
    private val projectImageRepository: ProjectImageRepository = ProjectImageRepositoryImpl(),
    private val workIntervalRepo: WorkIntervalRepository = WorkIntervalRepository.getInstance(),
    private val taskRepository: TaskRepository = TaskRepository.getInstance(),
) {

    // Per-run caches, keyed by section or project id
    private val sectionCache = HashMap<Long, Section?>()
    private val projectRoleCache = HashMap<Long, Role.Type>()
    private val projectTileHelperCache = HashMap<Long, ProjectTaskTileHelperEntity>()
    /**
     * LongSparseArray.get returns null for an absent key, so null here means the setting has not
     * been loaded yet.
     */
    private val taskRelationshipCache = LongSparseArray<Boolean>()
    /**
     * Nothing else invalidates these maps, so repeated calls with clearCache = false keep serving
     * values cached by earlier runs.
     */
    private fun clearCaches() {
        taskRelationshipCache.clear()
        projectRoleCache.clear()
        sectionCache.clear()
        projectTileHelperCache.clear()
    }

    /**
     * Loads the role once per project id per run. With no current user the lookup uses person id
     * -1.
     */
    private suspend fun getProjectRole(projectId: Long): Role.Type {
        val cachedRole = projectRoleCache[projectId]
        if (cachedRole != null) {
            return cachedRole
        }
        val personId = PersonRepository.getInstance().currentUserId() ?: -1L
        val usersProjectRole = getUserRole.getRoleType(projectId, personId)
        projectRoleCache[projectId] = usersProjectRole
        return usersProjectRole
    }

    private suspend fun getSection(sectionId: Long): Section? {
        val cachedSection = sectionCache[sectionId]
        // A cached null fails this check, so an id with no stored section is queried again on
        // every call.
        if (cachedSection != null) {
            return cachedSection
        }
        val section = SectionRepository.instance.loadById(sectionId)
        sectionCache[sectionId] = section
        return section
    }

    /**
     * Delegates to the cached loader, so the header and indicator paths share one settings query
     * per project.
     */
    private suspend fun isTaskRelationshipEnabled(projectId: Long): Boolean {
        return loadAndSaveTaskRelationshipProjectSetting(projectId)
    }

    private suspend fun loadAndSaveTaskRelationshipProjectSetting(projectId: Long): Boolean {
        val cached = taskRelationshipCache.get(projectId)
        if (cached != null) {
            return cached
        }
        // The project counts as relationship-enabled only when this setting exists for it.
        val isTaskRelationshipEnabled =
            ProjectSettingRepository.getRepository().hasSetting(projectId, ProjectSetting.Name.TaskRelationships)
        taskRelationshipCache.put(projectId, isTaskRelationshipEnabled)
        return isTaskRelationshipEnabled
    }

    /**
     * The image is queried even when the project is missing. Only found projects are cached, so a
     * missing project is looked up again for each task.
     */
    private suspend fun loadProjectAndSaveTaskTileHelperEntityToCache(projectId: Long): ProjectTaskTileHelperEntity? {
        val project = ProjectRepository.getInstance().loadById(projectId)
        val projectImage = projectImageRepository.loadByProject(projectId)
        val icon = projectImage?.toIcon()
        return if (project != null) {
            val projectEntity = ProjectTaskTileHelperEntity(project, icon)
            projectTileHelperCache[projectId] = projectEntity
            projectEntity
        } else {
            null
        }
    }

    /**
     * Reads most values straight from the pre-joined row. Only the project, the relationship
     * setting, the assignee and the pin go through repositories.
     */
    private suspend fun mapMyTaskModelToTaskTileEntity(
        taskTile: MyTaskTileModel,
        tileSettings: TaskTileSettings
    ): TaskTileEntity {
        val attachmentsCount = taskTile.attachmentsCount

        // The thumbnail is a bare Attachment that carries only the cover thumb URL.
        val thumbAttachment = if (tileSettings.isThumbnailEnabled) {
            taskTile.coverAttachmentThumb?.let { Attachment().apply { thumbUrl = it } }
        } else {
            null
        }

        val projectId = taskTile.projectId
        val isGuest = taskTile.isGuest
        val createdAt = taskTile.createdAt
        val updatedAt = taskTile.updatedAt
        // The cache is checked before the flags, so a project cached by an earlier task fills the
        // name and icon even when both flags are off.
        val taskTileHelperEntity: ProjectTaskTileHelperEntity? = projectTileHelperCache[projectId]
            ?: if (tileSettings.isProjectNameVisible || tileSettings.isProjectNameNeeded) {
                loadProjectAndSaveTaskTileHelperEntityToCache(projectId)
            } else {
                null
            }

        val labels = if (tileSettings.isTagsVisibilityEnabled) {
            // The TypeToken keeps the generic element type for Gson. A null parse result, such as
            // from JSON null, becomes an empty list.
            val labelListType = object : TypeToken<ArrayList<Label>>() {}.type
            BaseMeisterModel.gsonConverter.fromJson<List<Label>>(taskTile.listOfLabelsJson, labelListType) ?: emptyList()
        } else {
            emptyList()
        }

        val taskAttributes = if (tileSettings.isIndicatorsVisibilityEnabled) {
            taskTile.getTaskAttributes(
                loadAndSaveTaskRelationshipProjectSetting(projectId)
            )
        } else {
            emptyList()
        }

        val taskStatus = Task.TaskStatus.parseTaskStatus(taskTile.status)
        // The parent title is kept only when the project has task relationships enabled.
        val parentTaskName = if (isTaskRelationshipEnabled(projectId)) {
            taskTile.parentTaskTitle
        } else {
            null
        }

        val activeWorkInterval: Pair<Boolean, Double?>?
        val taskTileHeaderEntity: TaskTileHeaderEntity?
        if (isGuest || tileSettings.isHeaderVisible || parentTaskName != null) {
            // The pair holds whether an interval is running and its start value. A start of 1000.0
            // gives (true, 1000.0), and null gives (false, null).
            activeWorkInterval = (taskTile.activeWorkIntervalStartedAt != null) to
                taskTile.activeWorkIntervalStartedAt
            // Completion compares the raw status value exactly, while archived is checked on the
            // parsed status set.
            taskTileHeaderEntity = TaskTileHeaderEntity(
                activeWorkInterval.first,
                taskTile.getTaskTileHeaderDue(),
                taskTile.status == Task.TaskStatus.Completed.value,
                taskStatus.contains(Task.TaskStatus.Archived),
                isGuest,
                parentTaskName
            )
        } else {
            activeWorkInterval = null
            taskTileHeaderEntity = null
        }
        // A missing assignee id or an unknown person leaves the avatar null.
        val avatarEntity = taskTile.assigneeId?.let {
            PersonRepository.getInstance().loadById(it.toLong())?.toAvatarViewEntity()
        }
        val pin =
            taskTile.taskPinId?.let { pinId -> PinRepository.getInstance().loadById(pinId.toLong()) }

        return TaskTileEntity(
            taskId = taskTile.taskId,
            projectId = taskTile.projectId,
            title = taskTile.name,
            notes = taskTile.notes,
            tags = labels,
            taskAttachment = thumbAttachment,
            taskAttributes = taskAttributes,
            attachmentsCount = attachmentsCount,
            checklistItemsCount = taskTile.checklistItemsTotalCount,
            assignee = avatarEntity,
            dueDate = taskTile.due,
            activeWorkIntervalStartedAt = activeWorkInterval?.second,
            projectIcon = taskTileHelperEntity?.projectIcon,
            projectName = taskTileHelperEntity?.project?.name,
            pin = pin,
            header = taskTileHeaderEntity,
            settings = tileSettings,
            createdAt = createdAt,
            updatedAt = updatedAt
        )
    }

    /**
     * Empty input returns before the caches are cleared, so an empty call leaves earlier cached
     * data in place.
     */
    suspend fun mapMyTaskModelsTaskTileEntity(
        tasks: List<MyTaskTileModel>,
        tileSettings: TaskTileSettings,
        clearCache: Boolean = true
    ): List<TaskTileEntity> {
        if (tasks.isEmpty()) return emptyList()

        if (clearCache) clearCaches()
        return tasks.map { task -> mapMyTaskModelToTaskTileEntity(task, tileSettings) }
    }

    /**
     * Clears the caches by default, because a single mapping does not reuse data from earlier
     * runs.
     */
    suspend fun mapSingleTaskToTaskTileEntity(
        task: Task,
        tileSettings: TaskTileSettings,
        clearCache: Boolean = true
    ): TaskTileEntity {
        if (clearCache) clearCaches()
        return mapTaskToTaskTileEntity(task, tileSettings)
    }

    /**
     * Same flow as the MyTaskTileModel batch, but each task goes through the repository-heavy Task
     * path.
     */
    suspend fun mapToTaskTileEntity(
        tasks: List<Task>,
        tileSettings: TaskTileSettings,
        clearCache: Boolean = true
    ): List<TaskTileEntity> {
        if (tasks.isEmpty()) return emptyList()

        if (clearCache) clearCaches()

        return tasks.map { task ->
            mapTaskToTaskTileEntity(task, tileSettings)
        }
    }

    /**
     * Cached per project id so the project and its icon load once per run. Equality and the hash
     * use both fields, with a null icon hashing as 0.
     */
    private class ProjectTaskTileHelperEntity(val project: Project, val projectIcon: Icon?) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ProjectTaskTileHelperEntity) return false

            if (project != other.project) return false
            if (projectIcon != other.projectIcon) return false

            return true
        }

        override fun hashCode(): Int {
            var result = project.hashCode()
            result = 31 * result + (projectIcon?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "ProjectTaskTileHelperEntity(project=$project, projectIcon=$projectIcon)"
    }

    /**
     * Never clears the caches itself. A direct caller therefore sees whatever the previous run
     * left in them.
     */
    suspend fun mapTaskToTaskTileEntity(task: Task, tileSettings: TaskTileSettings): TaskTileEntity {
        var attachments: List<Attachment>? = null
        var attachmentsCount = 0
        // Attachments are loaded when either the thumbnail or the indicators need them. The count
        // is filled only for indicators, so it stays 0 when only thumbnails are on.
        val thumbAttachment = if (tileSettings.isThumbnailEnabled || tileSettings.isIndicatorsVisibilityEnabled) {
            attachments = attachmentRepo.findAllByTaskId(task.remoteId)
            if (tileSettings.isIndicatorsVisibilityEnabled) {
                attachmentsCount = attachments.size
            }
            if (tileSettings.isThumbnailEnabled) {
                // Prefer the starred attachment if it has a thumbnail, else the first one with a thumbnail
                attachments
                    .find { it.starred }
                    ?.let { starredAttachment ->
                        if (starredAttachment.hasThumbnail) {
                            starredAttachment
                        } else {
                            attachments.find { it.hasThumbnail }
                        }
                    } ?: attachments.find { it.hasThumbnail }
            } else {
                null
            }
        } else {
            null
        }

        val sectionId = task.sectionID

        // Falls back to -1 when the task has no section or the section is not found. That -1 then
        // keys the role, project and setting caches. For example, a null sectionID gives
        // getProjectRole(-1).
        val projectId = sectionId?.let {
            val section = getSection(it.toLong())
            section?.projectId ?: -1
        } ?: -1

        val isGuest = getProjectRole(projectId).isType(Role.Type.GUEST)
        val createdAt = task.createdAt
        val updatedAt = task.updatedAt
        val taskTileHelperEntity: ProjectTaskTileHelperEntity? = projectTileHelperCache[projectId]
            ?: if (tileSettings.isProjectNameVisible || tileSettings.isProjectNameNeeded) {
                loadProjectAndSaveTaskTileHelperEntityToCache(projectId)
            } else {
                null
            }
        val labels = if (tileSettings.isTagsVisibilityEnabled) {
            labelRepo.loadLabelsForTask(task.remoteId)
        } else {
            emptyList()
        }

        val checkListItemsCount = if (tileSettings.isIndicatorsVisibilityEnabled) {
            // The repository count is narrowed to Int for the tile.
            checklistItemRepo.loadChecklistItemCountForTask(task.remoteId).toInt()
        } else {
            0
        }

        val taskAttributes = if (tileSettings.isIndicatorsVisibilityEnabled) {
            task.getTaskAttributes(
                loadAndSaveTaskRelationshipProjectSetting(projectId)
            )
        } else {
            emptyList()
        }

        val openWorkInterval: WorkInterval?
        val taskTileHeaderEntity: TaskTileHeaderEntity?
        if (isGuest || tileSettings.isHeaderVisible) {
            // Without a current user there is no interval lookup, and the tile shows no running
            // timer.
            openWorkInterval = PersonRepository.getInstance().currentUserId()
                ?.let { workIntervalRepo.loadByTaskAndPerson(task.remoteId, it) }
            // On this path the parent name is computed only after the header has been chosen, so
            // it never forces a header.
            val parentTaskName = if (isTaskRelationshipEnabled(projectId)) {
                taskRepository.findTaskById(task.remoteId)?.name
            } else {
                null
            }
            taskTileHeaderEntity = TaskTileHeaderEntity(
                openWorkInterval != null,
                task.getDueStatus(),
                task.status == Task.TaskStatus.Completed.value,
                task.hasStatus(Task.TaskStatus.Archived),
                isGuest,
                parentTaskName
            )
        } else {
            openWorkInterval = null
            taskTileHeaderEntity = null
        }
        val avatarEntity = task.assigneeID?.let {
            PersonRepository.getInstance().loadById(it.toLong())
        }?.toAvatarViewEntity()

        // The pin is loaded for every task regardless of the settings.
        val pin = PinRepository.getInstance().findByTaskId(task.remoteId)

        // projectId here is the section-derived value and may be -1, whereas the tile-model path
        // passes the row's own projectId.
        return TaskTileEntity(
            taskId = task.remoteId,
            projectId = projectId,
            title = task.name,
            notes = task.notes,
            tags = labels,
            taskAttachment = thumbAttachment,
            taskAttributes = taskAttributes,
            attachmentsCount = attachmentsCount,
            checklistItemsCount = checkListItemsCount,
            assignee = avatarEntity,
            dueDate = task.dueDate,
            activeWorkIntervalStartedAt = openWorkInterval?.startedAt,
            projectIcon = taskTileHelperEntity?.projectIcon,
            projectName = taskTileHelperEntity?.project?.name,
            pin = pin,
            header = taskTileHeaderEntity,
            settings = tileSettings,
            createdAt = createdAt,
            updatedAt = updatedAt
        )
    }
}
