/*
 * Bundles what a task detail view needs: the task, its project, the user's role, pin, current
 * person and work intervals, plus whether time tracking is running.
 */
package app.task.detail

import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Pin
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.Role
import com.quadaro.shared.model.Task
import com.quadaro.shared.model.WorkInterval
import com.quadaro.shared.repository.PersonRepository

data class TaskDetailData (
    val task: Task?,
    val taskProject: Project?,
    val userRole: Role.Type,
    val selectedPin: Pin?,
    val currentPerson: Person?,
    val taskWorkIntervals: List<WorkInterval>,
    val isTimeTrackingEnabled: Boolean
) {
    // First unfinished work interval that belongs to the matching person
    val activeWorkInterval: WorkInterval? = taskWorkIntervals
        .firstOrNull { PersonRepository.getInstance().existsForUser(it.personId) && it.finishedAt == null }

    fun hasSelectedPin(): Boolean  = selectedPin != null

    /**
     * The interval is picked once at construction by calling PersonRepository, so later repository
     * changes don't update it; copy() picks it again.
     */
    fun isTimeTrackingActive(): Boolean = activeWorkInterval != null

    /**
     * Adds isTimeTrackingActive to the fields a data class would print.
     */
    override fun toString(): String =
        "TaskDetailData(task=$task, taskProject=$taskProject, userRole=$userRole, selectedPin=$selectedPin" +
            ", currentPerson=$currentPerson, taskWorkIntervals=$taskWorkIntervals, isTimeTrackingEnabled=$isTimeTrackingEnabled" +
            ", isTimeTrackingActive=${isTimeTrackingActive()})"
}
