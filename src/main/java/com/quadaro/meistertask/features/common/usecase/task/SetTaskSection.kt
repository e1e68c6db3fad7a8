package com.quadaro.meistertask.features.common.usecase.task

import com.quadaro.meistertask.features.common.usecase.GetUserRole
import com.quadaro.meistertask.features.common.usecase.ProjectRoleProvider
import com.quadaro.meistertask.util.extension.isUnsyncedTask
import com.quadaro.shared.model.Section
import com.quadaro.shared.model.Task
import com.quadaro.shared.permissions.PermissionData
import com.quadaro.shared.permissions.TaskPermission
import com.quadaro.shared.repository.SectionRepository
import com.quadaro.shared.repository.TaskRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetTaskSection(
    private val taskRepository: TaskRepository = TaskRepository.instance,
    private val sectionRepository: SectionRepository = SectionRepository.instance,
    private val assignTask: AssignTask2 = AssignTask(),
    private val getTaskAssignee: GetTaskAssigneeUseCase = GetTaskAssignee.getInstance(),
    private val getUserRole: ProjectRoleProvider = GetUserRole(),
) : SetTaskSectionUseCase {
    override suspend operator fun invoke(taskId: Long, sectionId: Long?, save: Boolean): Boolean {
        // An unknown task id returns false with nothing changed.
        val task: Task = taskRepository.loadById(taskId) ?: return false
        return invoke(task, sectionId, save)
    }

    override suspend operator fun invoke(
        task: Task,
        sectionId: Long?,
        save: Boolean,
    ): Boolean {
        // if we're trying to set the section to the same value, we don't bother to do anything
        if (task.sectionID == sectionId) {
            // True without saving, even when save is requested; this also covers clearing a
            // section that is already empty.
            return true
        }

        // An id with no stored section is handled exactly like null.
        val section: Section? = sectionId?.let { sectionRepository.loadById(sectionId) }

        // when the new section is null we don't need to validate assignment,
        // the task is unassigned and we can return true
        if (section == null) {
            task.setCachedSection(null)
            // save is only passed on to assignTask; the task itself is not saved on this path.
            assignTask.invoke(task.remoteId, null, save)
            return true
        }

        // if we have assignee and we also have a new section, we need to check if the user is allowed to be assigned to this section also.
        task.setSectionId(section.remoteId)
        task.setCachedSection(section)

        // now we know, that the new section is not null and the task is already in that section

        val assignee = getTaskAssignee.getAssignee(task.remoteId)
        if (assignee != null) {
            val projectId = section.projectId ?: return false
            val userRole = getUserRole.getRoleType(projectId, assignee.remoteId)
            val actionPermitted = TaskPermission.Action.ASSIGN_TO.isAllowed(PermissionData(role = userRole))
            if (!actionPermitted) {
                assignTask.invoke(task, null, save)
                // False here means the assignee was removed, not that the section change was
                // undone.
                return false
            }
        }

        // if we're here the section is set, we save the task if requested and return true
        if (save) {
            withContext(Dispatchers.IO) {
                if (task.isUnsyncedTask) {
                    task.saveWithoutChangeEntry(true)
                } else {
                    task.save()
                }
            }
        }
        return true
    }
}
