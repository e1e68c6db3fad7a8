/*
 * Backs a create-project form: it holds the typed name and notes, plus a share mode that starts as
 * Team and is replaced once the team's private-by-default preference loads. createProject cleans
 * the input and builds the project, an admin right for the current user, default sections and a
 * dashboard order entry. All of these go into one PendingSyncQueue and are synced together. The
 * caller's callback gets the project only after the save succeeds, and gets null if the name is
 * blank or the save fails.
 */
package com.quadaro.meistertask.features.project.addproject.viewmodel

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.features.rating.MeistertaskRatingConfiguration
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.DashboardOrder
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.Role
import com.quadaro.shared.model.TeamPreference
import com.quadaro.shared.mvvm.base.BaseViewModel2
import com.quadaro.shared.repository.DashboardOrderRepository
import com.quadaro.shared.repository.PersonRepository
import com.quadaro.shared.repository.ProjectRepository
import com.quadaro.shared.repository.ProjectRightRepository
import com.quadaro.shared.repository.TeamPreferenceRepository
import com.quadaro.shared.tracking.models.ProjectShareMode
import com.quadaro.shared.util.MeistertaskLoginManager
import com.quadaro.shared.util.PendingSyncQueue
import com.quadaro.shared.util.StaticLongHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import sections.DefaultSectionsFactory
import tracking.ProjectCreateEvent

class AddProjectViewModel(
    savedInstanceState: Bundle?,
    loginManager: MeistertaskLoginManager,
    private val dashboardOrderRepository: DashboardOrderRepository,
    private val teamPreferenceRepository: TeamPreferenceRepository,
    private val projectRightRepository: ProjectRightRepository,
    private val personRepository: PersonRepository,
) : BaseViewModel2<BaseMeisterModel>(savedInstanceState) {

    /**
     * The setter keeps hasName in step with the text, so "  " gives false and " a" gives true.
     */
    var name: String = ""
        set(value) {
            field = value
            mutableHasName.value = value.isNotBlank()
        }
    var notes: String = ""

    /**
     * Starts from the empty initial name, so hasName is false until something is typed.
     */
    private val mutableHasName = MutableLiveData(name.isNotBlank())
    val hasName: LiveData<Boolean> = mutableHasName

    val isAuthenticated = loginManager.isAuthenticated()

    private val mutableShareMode: MutableStateFlow<Project.ShareMode> = MutableStateFlow(Project.ShareMode.Team)
    val shareMode: StateFlow<Project.ShareMode> = mutableShareMode

    init {
        // Runs once at construction; when the preference arrives, it overwrites whatever share
        // mode is current at that moment.
        loadDefaultShareMode()
    }

    /**
     * Reads the team preference in viewModelScope; true selects Private, false selects Team.
     */
    private fun loadDefaultShareMode() {
        viewModelScope.launch {
            val preference = teamPreferenceRepository.getPreference(TeamPreference.Type.PrivateProjectAsDefault)
            val isPrivateByDefault = TeamPreference.Type.PrivateProjectAsDefault.getValue(preference)
            mutableShareMode.value = if (isPrivateByDefault) Project.ShareMode.Private else Project.ShareMode.Team
        }
    }

    fun createProject(onProjectAdded: (Project?) -> Unit) {
        viewModelScope.launch {
            // Trims every character whose code is at or below a space, including control
            // characters. Because of that, the replace below only turns interior newlines into
            // spaces, so "\n A\nB \n" becomes "A B". Each assignment goes through the setter and
            // updates hasName.
            name = name.trim { it <= ' ' }
            name = name.replace("\n", " ")
            notes = notes.trim { it <= ' ' }

            // A name that is blank after trimming queues nothing and reports null.
            if (name.isBlank()) {
                onProjectAdded(null)
                return@launch
            }

            val pendingSyncQueue = PendingSyncQueue()

            // The share mode is read once here, so a change made during the save does not affect
            // this project.
            val projectShareMode = shareMode.value

            val newProject = ProjectRepository.instance.createProject()
            newProject.name = name
            newProject.notes = notes
            newProject.status = Project.ProjectStatus.Active
            newProject.shareMode_ = projectShareMode.value

            // Falls back to -1 when no person value is loaded yet.
            newProject.teamId = personRepository.observeAll().value?.teamId ?: -1L
            newProject.isFullySynced = true

            pendingSyncQueue.queueSave(newProject)

            val projectRight = projectRightRepository.createProjectRight()
            // The right, the sections and the dashboard order all point at newProject.remoteId, so
            // the project must exist before any of them is built.
            projectRight.projectId = newProject.remoteId
            projectRight.personId = personRepository.currentUserId()
            projectRight.roleId = Role.Type.ADMIN.id.toLong()
            pendingSyncQueue.queueSave(projectRight)

            // Set to the new project's id before the default sections are created.
            StaticLongHolder.cachedValue = newProject.remoteId
            val defaultSections = DefaultSectionsFactory.createDefaultSections(Meistertask.appContext)
            defaultSections.forEach {
                it.projectId = newProject.remoteId
                pendingSyncQueue.queueSave(it)
            }

            val dashboardOrder = dashboardOrderRepository.getDashboardOrder()
            dashboardOrder.itemId = newProject.remoteId
            dashboardOrder.itemType = DashboardOrder.DashboardOrderType.Project.value
            // The sequence comes from the repository's order value for the Project type, converted
            // to Double.
            dashboardOrder.sequence = dashboardOrderRepository.getOrderValue(DashboardOrder.DashboardOrderType.Project).toDouble()
            pendingSyncQueue.queueSave(dashboardOrder)

            // onProjectAdded gets the project on save success and null on a save error.
            pendingSyncQueue.syncAllWithCallback(object : PendingSyncQueue.SyncCallback {
                override fun onSaveSuccess() {
                    // Switches straight to Main, so the callback, the tracking and the rating
                    // trigger all run on the main thread, in that order.
                    viewModelScope.launch(Dispatchers.IO) {
                        withContext(Dispatchers.Main) {
                            onProjectAdded(newProject)
                            trackProjectCreation(newProject)
                            Meistertask.ratingManager
                                .handleTriggerAction(MeistertaskRatingConfiguration.MeistertaskTriggerAction.UserAction)
                        }
                    }
                }

                override fun onSaveError(throwable: Throwable) {
                    // The throwable is dropped; the caller only sees null.
                    viewModelScope.launch(Dispatchers.Main) {
                        onProjectAdded(null)
                    }
                }

                // Only saves are queued, so the delete callbacks do nothing.
                override fun onDeleteSuccess() = Unit

                override fun onDeleteError(throwable: Throwable) = Unit
            })
        }
    }

    private fun trackProjectCreation(project: Project) {
        // Only Private and Team send an event; any other share mode tracks nothing.
        val type = when (project.shareMode) {
            Project.ShareMode.Private -> ProjectCreateEvent(ProjectShareMode.PRIVATE)
            Project.ShareMode.Team -> ProjectCreateEvent(ProjectShareMode.TEAM)
            else -> null
        }
        type?.track()
    }

    fun setShareMode(type: Project.ShareMode) {
        mutableShareMode.value = type
    }
}
