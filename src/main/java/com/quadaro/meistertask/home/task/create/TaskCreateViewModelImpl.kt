/*
 * Backs a task-creation screen by keeping a TaskCreateState in a MutableStateFlow that the UI
 * reads and the setters change. On construction it launches two coroutines. One prefills project
 * and section from the most recent project and its first section, or sets NoProject when no
 * projects exist. The other copies a personal checklist item's name when checklistId is not -1.
 * Picking a new project clears the section, and createTask does nothing until a section is set; on
 * success it deletes the source checklist item and reports Created with the task id, which
 * resetStatus turns back into Idle.
 */
package com.quadaro.meistertask.home.task.create

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quadaro.meistertask.home.DrawableIds
import com.quadaro.meistertask.home.projects.usecase.GetProjectSectionsUseCase
import com.quadaro.meistertask.home.projects.usecase.recentProjects.GetRecentProjectsUseCase
import com.quadaro.meistertask.home.usecase.CreateTaskUseCase
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.ProjectImage
import com.quadaro.shared.model.Section
import com.quadaro.shared.model.ui.icon.LocalDrawableIcon
import com.quadaro.shared.repository.PersonalChecklistItemRepository
import com.quadaro.shared.repository.ProjectImageRepository
import com.quadaro.shared.repository.ProjectRepository
import com.quadaro.shared.repository.SectionRepository
import com.quadaro.meistertask.util.extension.toIcon
import com.quadaro.shared.util.extensions.toSectionIcon
import viewmodelfactory.ViewModelFactory
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import logging.Logger

class TaskCreateViewModelImpl(
    private val checklistId: Long,
    private val projectRepository: ProjectRepository,
    private val projectImageRepository: ProjectImageRepository,
    private val sectionRepository: SectionRepository,
    private val checklistRepository: PersonalChecklistItemRepository,
    private val createTaskUseCase: CreateTaskUseCase,
    private val getRecentProjects: GetRecentProjectsUseCase,
    private val getProjectSectionsUseCase: GetProjectSectionsUseCase
) : TaskCreateViewModel, ViewModel() {
    /**
     * Every change goes through update, so the coroutines started in init and the setters do not
     * overwrite each other's fields.
     */
    override val uiState = MutableStateFlow(TaskCreateState())

    init {
        fillRecentProjectAndSection()
        fillDataFromPersonalChecklistItem()
    }

    private fun fillDataFromPersonalChecklistItem() {
        // -1 means there is no checklist item to prefill from, so no lookup happens and the name
        // keeps its default.
        if (checklistId != -1L) {
            viewModelScope.launch {
                val item = checklistRepository.loadById(checklistId)
                // This goes through setName, so a name typed before the load finishes is replaced
                // by the item's name.
                item?.name?.let { setName(it) }
            }
        }
    }

    private fun fillRecentProjectAndSection() {
        viewModelScope.launch {
            // Only the first emission of the recent-projects flow is used; the map yields null
            // when there is no recent project or it has no section.
            val projectSectionPair = getRecentProjects(true)
                .map { projectList ->
                    val project = projectList.firstOrNull() ?: return@map null
                    val section = getProjectSectionsUseCase.getProjectSections(project.remoteId).firstOrNull() ?: return@map null
                    Pair(project, section)
                }
                .first()

            // When no pair is found but projects exist, project and section stay unset for the
            // user to pick; only a project count of zero sets NoProject.
            if (projectSectionPair != null) {
                val (project, section) = projectSectionPair
                val projectImage = projectImageRepository.loadByProject(project.remoteId)
                uiState.update {
                    it.copy(
                        project = buildProjectInfo(project, projectImage),
                        section = buildSectionInfo(section)
                    )
                }
            } else if (projectRepository.getProjectCount() == 0L) {
                uiState.update { it.copy(status = TaskCreateState.TaskCreateStatus.NoProject) }
            }
        }
    }

    /**
     * A project without a name is logged and becomes null, so the state shows no project even
     * though one was found; a missing image falls back to the placeholder drawable.
     */
    private fun buildProjectInfo(project: Project, projectImage: ProjectImage?): TaskCreateState.ProjectSectionInfo? {
        val projectName = project.name
        if (projectName == null) {
            Logger.instance.log("Project: $project has no name")
            return null
        }
        return TaskCreateState.ProjectSectionInfo(
            id = project.remoteId,
            name = projectName,
            image = projectImage?.toIcon() ?: LocalDrawableIcon(DrawableIds.projectPlaceholder)
        )
    }

    /**
     * Same rule as buildProjectInfo: a nameless section is logged and becomes null.
     */
    private fun buildSectionInfo(section: Section): TaskCreateState.ProjectSectionInfo? {
        val sectionName = section.name
        if (sectionName == null) {
            Logger.instance.log("Section: $section has no name")
            return null
        }
        return TaskCreateState.ProjectSectionInfo(
            id = section.remoteId,
            name = sectionName,
            image = section.toSectionIcon()
        )
    }

    /**
     * Idle is the only status from which an unforced validate can yield NameError.
     */
    override fun resetStatus() {
        uiState.update { it.copy(status = TaskCreateState.TaskCreateStatus.Idle) }
    }

    /**
     * The state is read once before launching, so edits made while the task is being created are
     * not sent; with no section the call returns without changing status.
     */
    override fun createTask() {
        val state = uiState.value
        val sectionId = state.section?.id ?: return
        viewModelScope.launch {
            val task = createTaskUseCase(
                CreateTaskUseCase.Params(
                    name = state.name,
                    description = state.description,
                    sectionId = sectionId
                )
            ) ?: return@launch
            // Reached only when the use case returned a task; a null result ends the coroutine
            // with status unchanged and the checklist item kept.
            val taskId = task.internalOrRemoteId

            // The checklist item is deleted only after the task exists.
            checklistRepository.loadById(checklistId)?.delete()
            uiState.update {
                it.copy(status = TaskCreateState.TaskCreateStatus.Created(taskId))
            }
        }
    }

    override fun setDescription(description: String) {
        uiState.update {
            it.copy(description = description)
        }
    }

    override fun setName(name: String) {
        uiState.update {
            it.copy(name = name)
        }
    }

    fun setProject(id: Long) {
        // -1 is ignored, and so is re-selecting the current project, which would otherwise clear
        // the chosen section.
        if (id != -1L && id != uiState.value.project?.id) {
            viewModelScope.launch {
                // Project and image load concurrently; awaitAll returns both as one list of mixed
                // types, hence the casts below.
                val projectDeferred = async {
                    projectRepository.loadById(id)
                }
                val projectImageDeferred = async {
                    projectImageRepository.loadByProject(id)
                }
                val (project, projectImage) = awaitAll(projectDeferred, projectImageDeferred)
                uiState.update {
                    // The section is cleared because it belonged to the previous project.
                    it.copy(
                        project = buildProjectInfo(project as Project, projectImage as? ProjectImage),
                        section = null
                    )
                }
            }
        }
    }

    // An unforced validation of a named draft that is still idle yields NameError instead of Validated.
    override fun validate(force: Boolean): Boolean =
        uiState.updateAndGet {
            // A blank name or any non-Idle status also passes, so a second unforced call right
            // after a NameError returns true.
            val status = if (force || it.name.isBlank() || it.status !is TaskCreateState.TaskCreateStatus.Idle) {
                TaskCreateState.TaskCreateStatus.Validated
            } else {
                TaskCreateState.TaskCreateStatus.NameError
            }
            it.copy(status = status)
        }.status is TaskCreateState.TaskCreateStatus.Validated

    fun setSection(id: Long) {
        // Same guard as setProject: -1 or the already-selected section is ignored.
        if (id != -1L && id != uiState.value.section?.id) {
            viewModelScope.launch {
                uiState.update {
                    // The load runs inside the update lambda, so the section is loaded again if
                    // update retries; an unknown id sets section to null.
                    val section = sectionRepository.loadById(id)
                    it.copy(
                        section = section?.let { s -> buildSectionInfo(s) }
                    )
                }
            }
        }
    }

    /**
     * Builds the view model with a checklistId; -1 means there is no checklist item to prefill
     * from.
     */
    interface TaskCreateViewModelFactory : ViewModelFactory<TaskCreateViewModelImpl> {
        fun create(checklistId: Long): TaskCreateViewModelImpl
    }
}
