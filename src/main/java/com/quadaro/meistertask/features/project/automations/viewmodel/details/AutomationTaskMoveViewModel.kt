/*
 * Backs an automation detail screen that moves a task to a section of a chosen project, and keeps
 * the target section id in sectionId2. applyParams or onNoMainModel starts loadProjects, which
 * builds the project spinner items and then calls chooseProject. chooseProject finds the project
 * that owns the target section and hands it to applyProject. applyProject loads that project's
 * sections, drops the automation's own section, picks a spinner position and writes the chosen id
 * back into sectionId2, which fillParams later serializes. The spinner listeners feed user choices
 * into the same state, and the companion binding adapters rebuild both spinners from the lists and
 * positions.
 */
package com.quadaro.meistertask.features.project.automations.viewmodel.details

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import androidx.databinding.BindingAdapter
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.quadaro.meistertask.R
import com.quadaro.meistertask.sync.engine.OperationBuilder
import com.quadaro.meistertask.util.extension.colorValue
import com.quadaro.meistertask.util.extension.currentSyncEngine
import com.quadaro.meistertask.util.extension.indicatorColor
import com.quadaro.meistertask.util.extension.toIcon
import com.quadaro.shared.model.ObjectAction
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.Section
import com.quadaro.shared.repository.ProjectImageRepository
import com.quadaro.shared.repository.ProjectImageRepositoryImpl
import com.quadaro.shared.repository.ProjectRepository
import com.quadaro.shared.repository.SectionRepository
import app.ui.dropdown.HintArrayAdapter
import app.ui.dropdown.SpinnerItem
import spinner.ProjectSpinnerItem
import spinner.toSpinnerItem
import logging.Logger
import kotlinx.coroutines.launch

class AutomationTaskMoveViewModel(
    savedInstanceState: Bundle?,
    sectionId: Long,
    objectActionId: Long,
    private val projectImageRepository: ProjectImageRepository = ProjectImageRepositoryImpl()
) : AutomationBaseViewModel<ObjectAction>(savedInstanceState, objectActionId, sectionId) {

    /**
     * Replaced as a whole list by loadProjects, so its indices match projectPosition and the
     * positions reported by the project spinner.
     */
    var availableProjects: List<ProjectSpinnerItem> = ArrayList()
        private set
    /**
     * Kept mutable so applyProject can clear it in place before it assigns the filtered list,
     * which never contains the automation's own section.
     */
    var availableSections: MutableList<Section> = ArrayList()
        private set

    /**
     * The last selected position on the Projects spinner
     */
    var projectPosition: Int = -1
        private set

    /**
     * The last selected position on the Section spinner
     */
    var sectionPosition: Int = -1
        private set

    /**
     * Both flags start true, so only the first onItemSelected from each spinner is ignored. That
     * event arrives after binding sets the adapter and selection, and each flag is skipped just
     * once per view model.
     */
    private var suppressProjectSelection = true
    private var suppressSectionSelection = true

    /**
     * Target section id, with -1 meaning not chosen. It is set by applyParams, applyProject and
     * the section listener, and read by fillParams and chooseProject.
     */
    private var sectionId2: Long = -1L
    /**
     * Remembers the project whose sections are loaded, so applyProject skips a repeated selection
     * of the same project.
     */
    private var selectedProjectId: Long = -1L

    /**
     * Indicates if the project for current section could not be found
     */
    var projectNotFound = false
        private set

    /**
     * Leaves section_id out entirely while no target section is known.
     */
    override fun fillParams(fillParams: JsonObject) {
        if (sectionId2 != -1L) {
            fillParams.addProperty("section_id", sectionId2)
        }
    }

    override fun applyParams(params: JsonObject) {
        // A missing key yields -1L, which later makes chooseProject look up the automation's own
        // section instead.
        sectionId2 = params.get("section_id")?.asLong ?: -1L
        loadProjects()
    }

    override val handler: String
        get() = ObjectAction.Handler.AutoTaskMoveHandler.value

    /**
     * With no existing model, sectionId2 is still -1, so the project preselected is the one that
     * contains the automation's own section.
     */
    override fun onNoMainModel() {
        super.onNoMainModel()
        loadProjects()
    }

    private fun loadProjects() {
        // Runs in viewModelScope, so it is cancelled with the view model; a repository exception
        // is only logged and leaves both lists as they were.
        viewModelScope.launch {
            try {
                val allProjects = ProjectRepository.instance.findDashboardOrderedProjects(true)
                availableProjects = allProjects.map {
                    // The icon is null when no image is stored for the project.
                    val icon = projectImageRepository.loadByProject(it.remoteId)?.toIcon()
                    it.toSpinnerItem(icon)
                }
                chooseProject()
            } catch (ex: Exception) {
                Logger.d(ex)
            }
        }
    }

    private suspend fun chooseProject() {
        if (availableProjects.isEmpty()) return

        // Fall back to the automation's section when no target section is set
        val awaitedSectionId = if (this.sectionId2 == -1L)
            sectionId
        else
            this.sectionId2

        // Example: with sectionId2 at -1 and sectionId at 5, this asks for the project containing
        // section 5.
        val project = ProjectRepository.instance.getProjectBySection(awaitedSectionId)
        if (project != null) {
            applyProject(project)
            // If that project is not among the dashboard projects, projectPosition keeps its old
            // value, initially -1, and the binding adapter then skips setSelection.
            val pos = availableProjects.indexOfFirst { it.project.remoteId == project.remoteId }
            if (pos != -1) {
                this.projectPosition = pos
            }
            notifyPropertyChanged(176)
        } else {
            projectNotFound = true
            // the project for current section could not be found
            notifyPropertyChanged(1)
        }
    }

    private fun applyProject(project: Project) {
        // Launches its own coroutine, so callers such as chooseProject and the project listener
        // return before the sections are loaded.
        viewModelScope.launch {
            // Nothing to do if the project has already been selected
            if (this@AutomationTaskMoveViewModel.selectedProjectId == project.remoteId) return@launch

            this@AutomationTaskMoveViewModel.selectedProjectId = project.remoteId

            this@AutomationTaskMoveViewModel.availableSections.clear()
            notifyPropertyChanged(193)

            var availableSections = SectionRepository.instance.getSectionsForProject(project.remoteId)
            // When the local store has no sections, this runs one sync operation and reads again
            // once; if the list is still empty, sectionId2 is left unchanged.
            if (availableSections.isEmpty()) {
                currentSyncEngine()?.executeOperation(
                    OperationBuilder.ProjectSectionsBuilder(
                        project.remoteId
                    )
                )
                availableSections = SectionRepository.instance.getSectionsForProject(project.remoteId)
            }

            // Exclude the automation's own section from the move targets
            this@AutomationTaskMoveViewModel.availableSections = availableSections.filterTo(ArrayList()) {
                it.remoteId != this@AutomationTaskMoveViewModel.sectionId
            }
            // Resets the index so a position from a previous project never carries over; on an
            // empty list the isNotEmpty check below keeps it from being used.
            this@AutomationTaskMoveViewModel.sectionPosition = 0

            // Find which section should be selected on the spinner
            if (this@AutomationTaskMoveViewModel.sectionId2 != -1L) {
                // If the stored target is not in this project, for example after the user switches
                // projects, the position stays 0 and the first section becomes the target.
                val pos = this@AutomationTaskMoveViewModel.availableSections.indexOfFirst { it.remoteId == this@AutomationTaskMoveViewModel.sectionId2 }
                if (pos != -1) {
                    this@AutomationTaskMoveViewModel.sectionPosition = pos
                }
            } else {
                // The filter above has already removed sectionId, so for any non-empty list this
                // finds index 0. Example: with filtered sections [7, 9], pos is 0 and section 7
                // becomes the target.
                val pos = this@AutomationTaskMoveViewModel.availableSections.indexOfFirst { it.remoteId != sectionId }
                if (pos != -1) {
                    this@AutomationTaskMoveViewModel.sectionPosition = pos
                }
            }

            // If we have at least one section available after filtering
            // we should select it and pass it along
            if (this@AutomationTaskMoveViewModel.availableSections.isNotEmpty()) {
                // Stores the chosen section so fillParams emits it even if the user never touches
                // the section spinner; no postChangedState is sent on this path.
                this@AutomationTaskMoveViewModel.sectionId2 = this@AutomationTaskMoveViewModel.availableSections[this@AutomationTaskMoveViewModel.sectionPosition].remoteId
            }

            // Trigger UI update after loading is complete
            notifyPropertyChanged(193)
        }
    }

    /**
     * Each access builds a new listener object, but they all share the suppressProjectSelection
     * field.
     */
    val projectSelectedListener: AdapterView.OnItemSelectedListener
        get() = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>, view: View, position: Int, id: Long) {
                // Ignore the first selection event
                if (suppressProjectSelection) {
                    suppressProjectSelection = false
                    return
                }

                // If users selected a valid position on the projects spinner
                // apply the selected project
                if (availableProjects.size > position) {
                    applyProject(availableProjects[position].project)
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>) {
                return
            }
        }

    val sectionSelectedListener: AdapterView.OnItemSelectedListener
        get() = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>, view: View, position: Int, id: Long) {
                // Ignore the first selection event
                if (suppressSectionSelection) {
                    suppressSectionSelection = false
                    return
                }

                // If users selected a valid section from the list
                // store its id and post the changed state
                if (availableSections.size > position) {
                    // Unlike applyProject, which sets sectionId2 silently, a user choice here is
                    // reported through postChangedState.
                    val selection = availableSections[position]
                    sectionId2 = selection.remoteId
                    postChangedState()
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>) {
                return
            }
        }

    companion object {
        @JvmStatic
        @BindingAdapter("availableProjects", "selectedProject")
        fun bindProjectSpinner(projectSpinner: Spinner, availableProjects: List<ProjectSpinnerItem>, projectPosition: Int) {
            // Projects without a name are shown with an empty label.
            val items = availableProjects.mapNotNull {
                val name = it.project.name ?: ""
                SpinnerItem(name, null, null, it.icon)
            }
            val context = projectSpinner.context
            projectSpinner.adapter = HintArrayAdapter(
                context,
                ArrayList(items),
                context.getString(R.string.project_spinner_hint)
            )
            // Posted to the view's queue so the selection is applied after the new adapter is
            // installed; a position of -1 leaves the selection to the adapter.
            projectSpinner.post {
                if (projectPosition != -1) {
                    projectSpinner.setSelection(projectPosition)
                }
            }
        }

        @JvmStatic
        @BindingAdapter("availableSections", "selectedSection")
        fun bindSectionSpinner(sectionSpinner: Spinner, availableSections: List<Section>, sectionPosition: Int) {
            val context = sectionSpinner.context
            sectionSpinner.adapter = HintArrayAdapter(
                context,
                ArrayList(availableSections.mapNotNull {
                    val name = it.name ?: ""
                    SpinnerItem(name, it.indicatorColor(), it.colorValue(), null)
                }),
                context.getString(R.string.section_spinner_hint)
            )
            // Same deferred selection; sectionPosition indexes the filtered availableSections, so
            // it lines up with the items built above.
            sectionSpinner.post {
                if (sectionPosition != -1) {
                    sectionSpinner.setSelection(sectionPosition)
                }
            }
        }
    }
}
