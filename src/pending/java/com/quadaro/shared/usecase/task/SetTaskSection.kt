/*
 * Moves a task into a section and keeps its current assignee only if that person's role in the
 * section's project still allows assignment. The id overload loads the task and hands it to the
 * task overload. A null or unknown section id clears the assignee and leaves the section
 * unchanged. Any other change is saved only when save is true, on the IO dispatcher.
 */
package com.quadaro.shared.usecase.task

import com.quadaro.shared.model.Task
import com.quadaro.shared.permissions.TaskPermission
import com.quadaro.shared.permissions.TaskPermissionContext
import com.quadaro.shared.repository.SectionRepository
import com.quadaro.shared.repository.TaskRepository
import com.quadaro.shared.usecase.GetUserRole
import com.quadaro.shared.util.extensions.isUnsyncedTask
import com.squareup.anvil.annotations.ContributesBinding
import app.registry.AppScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@ContributesBinding(AppScope::class)
class SetTaskSection @Inject constructor(
    private val taskRepository: TaskRepository,
    private val sectionRepository: SectionRepository,
    private val assignTask: AssignTaskUseCase,
    private val taskAssignee: GetTaskAssignee,
    private val userRole: GetUserRole,
) : SetTaskSectionUseCase {

    override suspend fun invoke(
        taskId: Long,
        sectionId: Long?,
        save: Boolean
    ): Boolean {
        val task = taskRepository.findById(taskId) ?: return false
        return invoke(task, sectionId, save)
    }

    override suspend fun invoke(
        task: Task,
        sectionId: Long?,
        save: Boolean
    ): Boolean {
        // A task already in the target section counts as success with no writes; this includes
        // both ids being null.
        if (task.sectionId == sectionId) {
            return true
        }

        // Without a target section the task is unassigned instead
        val section = sectionId
            ?.let { id -> sectionRepository.findById(id) }
            ?: return run {
                // The assignee is cleared and the call still reports success.
                assignTask.assign(task.remoteId, null, save)
                true
            }

        // Update the task section
        task.setSectionId(section.remoteId)

        // Try to keep the current assignee
        val currentUser = taskAssignee.getAssignee(task.remoteId)
        if (currentUser != null) {
            // This return comes after the section id was already set on the task object, and
            // nothing is saved on this path.
            val projectId = section.projectId ?: return false
            val role = userRole.getRole(projectId, currentUser.remoteId)
            // The check uses the assignee's role in the target section's project. If ASSIGN_TO is
            // denied, the assignee is cleared and false is returned, so the save below is skipped.
            if (!TaskPermission.Action.ASSIGN_TO.isAllowed(TaskPermissionContext(role))) {
                // The assignee can not be assigned to this section - auto deassign
                assignTask.assignTask(task, null, save)
                return false
            }
        }

        // Save task if requested
        if (save) {
            withContext(Dispatchers.IO) {
                // Unsynced tasks go through saveWithoutChangeEntry(true); all other tasks use
                // save().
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
