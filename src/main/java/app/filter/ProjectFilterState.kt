/*
 * Collects the user's project filter choices as nullable fields, one per filter kind, and turns
 * them into a list of ProjectFilter values on request. Several setters act as toggles: repeating
 * the current value clears that filter. The subtasks-visibility filter is always set, so it is
 * always in the list and is left out when checking for active filters. The change flag is separate
 * from the filter fields and is kept by the caller.
 */
package app.filter

import com.quadaro.shared.model.ProjectSetting
import com.quadaro.shared.repository.ProjectSettingRepository
import com.quadaro.shared.util.ProjectFilter

class ProjectFilterState {
    /**
     * Only setChanged writes this flag, so the setters below never mark the state as changed on
     * their own.
     */
    var isChanged = false
        private set

    private var tags: ProjectFilter.Tags? = null
    private var taskStatus: ProjectFilter.TaskStatus? = null
    private var taskSchedule: ProjectFilter.TaskSchedule? = null
    private var watcher: ProjectFilter.WatcherFilter? = null
    private var assignee: ProjectFilter.AssigneeFilter? = null
    private var dueDate: ProjectFilter.DueDate? = null
    /**
     * Starts from the stored project setting at construction, so it is never null and is always
     * part of getFilters.
     */
    private var subtasksVisibility =
        ProjectFilter.SubtasksFilter(
            ProjectSettingRepository.getRepository()
                .isSettingEnabled(ProjectSetting.Name.SubtasksVisibility),
        )

    fun setSubtasksVisibility(value: Boolean) {
        subtasksVisibility = ProjectFilter.SubtasksFilter(value)
    }

    fun setChanged(value: Boolean) {
        isChanged = value
    }

    fun setAssigneeId(value: Long?) {
        // Passing the current id clears the filter, and null also clears it. For example, with
        // assignee 5, setAssigneeId(5) gives null and setAssigneeId(7) gives a filter for 7.
        assignee =
            value?.let { id ->
                if (id != assignee?.assigneeId) ProjectFilter.AssigneeFilter(assigneeId = id) else null
            }
    }

    fun setWatcherPersonId(value: Long?) {
        // Works as a toggle in the same way as setAssigneeId.
        watcher =
            value?.let { id ->
                if (id != watcher?.watcherId) ProjectFilter.WatcherFilter(watcherId = id) else null
            }
    }

    fun setTagType(value: ProjectFilter.Tags.Type) {
        // Keeps any tag ids already chosen; with no tags yet, it creates one with an empty id
        // list.
        tags = tags?.copy(type = value) ?: ProjectFilter.Tags(type = value, tagIds = emptyList())
    }

    fun addTag(value: Long) {
        updateTag(value, true)
    }

    fun removeTag(value: Long) {
        updateTag(value, false)
    }

    fun toggleDueDate(value: ProjectFilter.DueDate.Type) {
        // Choosing the type that is already selected clears the due-date filter.
        dueDate =
            if (dueDate?.type == value) null else ProjectFilter.DueDate(value)
    }

    fun setTaskStatus(value: ProjectFilter.TaskStatus.Type?) {
        taskStatus =
            if (value == null) null else ProjectFilter.TaskStatus(value)
    }

    fun setTaskSchedule(value: ProjectFilter.TaskSchedule.Type?) {
        taskSchedule =
            if (value == null) null else ProjectFilter.TaskSchedule(value)
    }

    fun getFilters(): List<ProjectFilter> {
        // A tag filter with no ids is dropped, so setting only the tag type does not filter
        // anything.
        val tagFilter = tags?.takeIf { it.tagIds.isNotEmpty() }
        return listOfNotNull(
            assignee,
            dueDate,
            watcher,
            taskStatus,
            taskSchedule,
            tagFilter,
            subtasksVisibility,
        )
    }

    /**
     * The subtasks filter is always present, so it is excluded here.
     */
    fun hasActiveFilters(): Boolean = getFilters().any { it !is ProjectFilter.SubtasksFilter }

    /** This state holds filters only, no sort order, so no sorting is ever active. */
    fun hasActiveSorting(): Boolean = false

    fun getSubtasksVisibility() = subtasksVisibility

    private fun updateTag(
        value: Long,
        shouldAdd: Boolean,
    ) {
        // With no tags yet, a removal leaves tags null and an addition creates a filter holding
        // just that id.
        tags =
            tags?.let {
                val newTagIds = it.tagIds.toMutableList()
                // add appends even if the id is already present, and remove drops only its first
                // occurrence.
                if (shouldAdd) newTagIds.add(value) else newTagIds.remove(value)
                it.copy(tagIds = newTagIds)
            } ?: if (shouldAdd) ProjectFilter.Tags(tagIds = listOf(value)) else null
    }
}
