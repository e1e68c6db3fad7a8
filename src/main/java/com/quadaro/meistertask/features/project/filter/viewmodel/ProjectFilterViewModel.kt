/*
 * Backs a project filter screen. It loads the people or labels offered for the selected filter
 * kind, works out whether the subtask visibility toggle is shown, and computes alpha values for
 * cross-fading two filter views. Callers start with loadInitialData for a project, and later
 * filter switches go through loadProjectFilterData. Results reach the UI as LiveData. The filter,
 * search, active and display-mode setters notify data binding directly, and binding observes the
 * alpha values as ObservableFields.
 */
package com.quadaro.meistertask.features.project.filter.viewmodel

import android.widget.ImageButton
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quadaro.meistertask.ResourceIds
import com.quadaro.meistertask.ViewIds
import com.quadaro.meistertask.features.common.usecase.GetUserRole
import com.quadaro.meistertask.features.common.usecase.ProjectRoleProvider
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.Label
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.ProjectSetting
import com.quadaro.shared.mvvm.base.BaseViewModel2
import com.quadaro.shared.permissions.PermissionData
import com.quadaro.shared.permissions.ProjectPermission
import com.quadaro.shared.repository.LabelRepository
import com.quadaro.shared.repository.PersonRepository
import com.quadaro.shared.repository.ProjectSettingRepository
import com.quadaro.shared.repository.ProjectSettingRepositoryImpl
import com.quadaro.shared.util.MeistertaskLoginManager
import com.quadaro.shared.util.ProjectFilter
import kotlinx.coroutines.launch
import java.util.Locale

class ProjectFilterViewModel(
    private val personRepository: PersonRepository = PersonRepository.getInstance(),
    private val labelRepository: LabelRepository = LabelRepository.getInstance(),
    private val projectSettingsRepository: ProjectSettingRepository = ProjectSettingRepositoryImpl(),
    private val getUserRole: ProjectRoleProvider = GetUserRole(),
    private val loginManager: MeistertaskLoginManager = MeistertaskLoginManager,
) : BaseViewModel2<BaseMeisterModel>() {

    /**
     * Holds project members sorted by display name. It is only refilled when an assignee or
     * watcher filter is loaded.
     */
    private val _persons = MutableLiveData<List<Person>>()
    val persons: LiveData<List<Person>> = _persons

    private val _subtasksVisible = MutableLiveData(false)
    val subtasksVisible: LiveData<Boolean> = _subtasksVisible

    /**
     * Only refilled when the Tags filter is loaded.
     */
    private val _labels = MutableLiveData<List<Label>>()
    val labels: LiveData<List<Label>> = _labels

    /**
     * Starts with the primary view fully visible. After updateFilterAlpha, primary and secondary
     * alpha always add up to 1.
     */
    var primaryAlpha: ObservableField<Float> = ObservableField(1f)
        private set
    var secondaryAlpha: ObservableField<Float> = ObservableField(0f)
        private set

    /**
     * Read once when the view model is created, so later changes to the flag are not picked up.
     */
    private val timelineEnabled = MeistertaskLoginManager.isTimelineEnabled()

    // The setters below notify data binding with the generated property ids.
    var selectedFilter: ProjectFilter = ProjectFilter.AssigneeFilter()
        set(value) {
            field = value
            notifyPropertyChanged(197)
        }

    var searchText: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(60)
        }

    var isFilterActive: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(223)
        }

    var displayMode: Int = ResourceIds.defaultDisplayMode
        set(value) {
            field = value
            notifyPropertyChanged(61)
        }
    /**
     * Evaluated once at construction and holds no project id, so it does not vary per project.
     */
    val subtasksVisibility: Boolean = projectSettingsRepository.isSettingEnabled(ProjectSetting.Name.SubtasksVisibility)

    /**
     * Returns false when no user id is available. Otherwise the user's role in this project is
     * checked against the subtask-visibility permission, whose rule takes the timeline flag.
     */
    private suspend fun hasToggleSubtaskVisibilityPermission(projectId: Long): Boolean {
        val userId = loginManager.getUserId() ?: return false
        val userRole = getUserRole.getRoleType(projectId, userId)
        return ProjectPermission.TOGGLE_SUBTASKS_VISIBILITY(timelineEnabled).isAllowed(
            PermissionData(userRole)
        )
    }

    /**
     * Skips the repository lookup entirely when timeline is disabled for the user.
     */
    suspend fun hasTimelineEnabled(projectId: Long) = if (!timelineEnabled) {
        false
    } else {
        projectSettingsRepository
            .hasSetting(projectId, ProjectSetting.Name.Timeline)
    }

    suspend fun hasTaskRelationshipsSetting(projectId: Long) = projectSettingsRepository
        .hasSetting(projectId, ProjectSetting.Name.TaskRelationships)

    fun getUnassignedPerson(name: String): Person = Person.getUnassignedUser(name)

    fun loadInitialData(projectId: Long) {
        viewModelScope.launch {
            // Because && short-circuits, the permission lookup only runs when the project has the
            // task relationships setting. This coroutine and the filter load below run
            // independently, so either may finish first.
            _subtasksVisible.value = hasTaskRelationshipsSetting(projectId) && hasToggleSubtaskVisibilityPermission(projectId)
        }
        loadProjectFilterData(selectedFilter, projectId)
    }

    suspend fun loadLabels(labelIds: List<Long>): List<Label> = labelRepository.loadLabelsByIds(labelIds)

    suspend fun loadPerson(personId: Long): Person = personRepository.loadById(personId)

    /**
     * Any other filter type loads nothing here, so the last persons and labels stay as they were.
     */
    fun loadProjectFilterData(selectedFilter: ProjectFilter, projectId: Long) {
        when {
            selectedFilter is ProjectFilter.AssigneeFilter || selectedFilter is ProjectFilter.WatcherFilter -> {
                Project.getMembers(projectId) { _, tResult ->
                    _persons.postValue(ArrayList(tResult.sortedWith(PersonDisplayNameComparator())).toList())
                }
            }
            selectedFilter is ProjectFilter.Tags -> {
                viewModelScope.launch {
                    // A coroutine launched in viewModelScope runs on the main thread, so setting
                    // value directly is allowed.
                    _labels.value = labelRepository.loadLabelsForProject(projectId)
                }
            }
        }
    }

    class PersonDisplayNameComparator : Comparator<Person> {
        override fun compare(o1: Person, o2: Person): Int {
            // Lowercasing with the default locale makes the order case-insensitive, e.g. "anna"
            // sorts before "Bob".
            return compareValues(o1.displayName.lowercase(Locale.getDefault()), o2.displayName.lowercase(Locale.getDefault()))
        }
    }

    fun updateFilterAlpha(position: Float, filterActive: Boolean) {
        // With an active filter, position 0 gives primary 0 and secondary 1, and 0.25 gives 0.5
        // and 0.5. From just above 0.5 on, or when the filter is inactive, only the primary view
        // shows.
        if (filterActive && position <= 0.5f) {
            primaryAlpha.set(2 * position)
            secondaryAlpha.set(1 - 2 * position)
        } else {
            primaryAlpha.set(1f)
            secondaryAlpha.set(0f)
        }
    }

    companion object {
        @JvmStatic fun updateButtonSelection(imageButton: ImageButton, projectFilter: ProjectFilter) {
            // The when covers every listed filter subtype. Each button is selected only if its id
            // matches the button mapped to the current filter, and deselected otherwise.
            imageButton.isSelected = imageButton.id == when (projectFilter) {
                is ProjectFilter.AssigneeFilter -> ViewIds.assigneeFilterButton
                is ProjectFilter.Tags -> ViewIds.tagsFilterButton
                is ProjectFilter.WatcherFilter -> ViewIds.watcherFilterButton
                is ProjectFilter.DueDate -> ViewIds.dueDateFilterButton
                is ProjectFilter.TaskStatus -> ViewIds.taskStatusFilterButton
                is ProjectFilter.TaskSchedule -> ViewIds.taskScheduleFilterButton
                is ProjectFilter.SubtasksFilter -> ViewIds.subtasksFilterButton
            }
        }
    }
}
