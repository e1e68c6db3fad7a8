/*
 * Drives the widget configuration form. On start it loads the current user's projects with their
 * images as spinner items. Picking a project starts an async section load, and picking a section
 * makes saving possible. Saving persists the user and section id for the widget, redraws it and
 * hands the listener a result intent with the widget id. The project and section lists and
 * selections are shared between the adapters and the selection listeners, and bound properties are
 * notified after each list is replaced. The host must set appWidgetId and listener before save.
 */
package com.quadaro.meistertask.features.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.AdapterView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.quadaro.meistertask.BR
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.ResourceIds
import com.quadaro.meistertask.ResourceIdsExtra
import com.quadaro.meistertask.sync.engine.OperationBuilder
import com.quadaro.meistertask.util.extension.colorValue
import com.quadaro.meistertask.util.extension.currentSyncEngine
import com.quadaro.meistertask.util.extension.indicatorColor
import com.quadaro.meistertask.util.extension.toIcon
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.Section
import com.quadaro.shared.mvvm.base.BaseViewModel2
import com.quadaro.shared.repository.PersonRepository
import com.quadaro.shared.repository.ProjectImageRepository
import com.quadaro.shared.repository.ProjectImageRepositoryImpl
import com.quadaro.shared.repository.ProjectRepository
import com.quadaro.shared.repository.SectionRepository
import app.ui.dropdown.HintArrayAdapter
import app.ui.dropdown.SpinnerItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import spinner.ProjectSpinnerItem
import spinner.toSpinnerItem

class WidgetConfigurationViewModel(savedInstanceState: Bundle?,
                                   private val personRepository: PersonRepository = PersonRepository.getInstance(),
                                   private val projectImageRepository: ProjectImageRepository = ProjectImageRepositoryImpl()
) : BaseViewModel2<BaseMeisterModel>(savedInstanceState){

    /**
     * Backing variables
     */
    var appWidgetId: Int = 0
    /**
     * Cleared in onCleared so the view model no longer holds the host after it ends.
     */
    var listener: WidgetConfigurationListener? = null
    /**
     * Replaced as a whole by the load in onStart, and indexed directly by spinner position in the
     * project listener.
     */
    private var projects: List<ProjectSpinnerItem> = mutableListOf()
    /**
     * The setter clears the sections and drops the selected section unless it belongs to the new
     * project, then starts the section load. The backing field is written last, and the load takes
     * the project as a parameter. Setting null only clears.
     */
    private var selectedProject: Project? = null
        set(value) {
            // Remove all previous sections
            this.sections.clear()
            // For example, a section with projectId 5 survives choosing the project with remoteId
            // 5 again, but is dropped for project 7 or for null.
            if (this.selectedSection?.projectId != value?.remoteId) this.selectedSection = null
            notifyPropertyChanged(193)
            if (value != null) {
                this.loadSectionsForProject(value)
            }

            field = value
        }
    private var selectedSection: Section? = null
    private var sections: MutableList<Section> = mutableListOf()
    /**
     * Holds the latest section load so that a newer project choice can cancel an older one.
     */
    private var sectionsJob: Job? = null

    /**
     * Helpers
     */
    private fun getThemedContext(): Context =
        ContextThemeWrapper(Meistertask.appContext, ResourceIdsExtra.widgetConfigurationTheme)

    private fun getUserId(): Long? =
        personRepository.currentUserId()

    /**
     * Cancels any earlier load, then reads the project's sections from the local repository. If
     * there are none, it asks the sync engine, when one exists, to fetch them and reads again,
     * publishing that second list even if it is empty.
     */
    private fun loadSectionsForProject(project: Project) {
        sectionsJob?.cancel()
        sectionsJob = viewModelScope.launch {
            val sections = SectionRepository.getInstance().getSectionsForProject(project.remoteId)
            // These isActive checks after each suspending read stop a cancelled load from
            // overwriting the sections of a newer project.
            if (!isActive) return@launch
            if (sections.isNotEmpty()) {
                this@WidgetConfigurationViewModel.sections = sections.toMutableList()
                notifyPropertyChanged(BR.sections)
            } else {
                /** fetch sections from server */
                currentSyncEngine()?.executeOperation(OperationBuilder.ProjectSectionsBuilder(project.remoteId))
                /** get loaded sections */
                val providedSections =
                    SectionRepository.getInstance().getSectionsForProject(project.remoteId)
                if (!isActive) return@launch
                this@WidgetConfigurationViewModel.sections = providedSections.toMutableList()
                notifyPropertyChanged(BR.sections)
            }
        }
    }

    /**
     * Only the project load started in onStart is tracked here.
     */
    private var loadJob: Job? = null

    /**
     * Callbacks
     */
    fun onSaveClicked(sender: View) {
        // Saving needs both a chosen section and a signed-in user id; otherwise it returns quietly
        // and the screen stays open.
        val selectedSection = selectedSection ?: return
        val userId = getUserId() ?: return

        // Settings are keyed by appWidgetId, so each widget instance keeps its own section.
        WidgetSettings(getThemedContext(), appWidgetId, userId, selectedSection.remoteId).save()
        val appWidgetManager = AppWidgetManager.getInstance(getThemedContext())
        // The widget is redrawn with the new settings before the result goes back to the host.
        NewTaskWidget.updateAppWidget(getThemedContext(), appWidgetManager, appWidgetId)

        val resultValue = Intent()
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        listener?.onConfigured(resultValue)
    }

    /**
     * Adapter & Listener
     */

    fun createProjectAdapter(): HintArrayAdapter {
        // Project items carry the icon loaded in onStart and no color.
        val items = this.projects.map {
            SpinnerItem(
                title = it.project.name,
                resourceId = null,
                backgroundColor = null,
                icon = it.icon,
            )
        }
        return HintArrayAdapter(
            context = getThemedContext(),
            items = ArrayList(items),
            hint = getThemedContext().getString(ResourceIds.projectSpinnerHint),
        )
    }

    fun createProjectSelectedListener(): AdapterView.OnItemSelectedListener =
        object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, id: Long) {
                // The bounds check ignores positions beyond the loaded projects, such as while the
                // list is still empty, and a null project is skipped.
                if (projects.size > position) {
                    this@WidgetConfigurationViewModel.projects[position].project?.let { project ->
                        this@WidgetConfigurationViewModel.selectedProject = project
                    }
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>) = Unit
        }

    fun createSectionAdapter(): HintArrayAdapter {
        // Sections with a null name get no item. Each other item carries the section's indicator
        // resource and color value.
        val items = this.sections.mapNotNull {
            val name = it.name ?: return@mapNotNull null
            SpinnerItem(
                title = name,
                resourceId = it.indicatorColor(),
                backgroundColor = it.colorValue(),
                icon = null,
            )
        }
        return HintArrayAdapter(
            context = getThemedContext(),
            items = ArrayList(items),
            hint = getThemedContext().getString(ResourceIds.sectionSpinnerHint),
        )
    }

    fun createSectionSelectedListener(): AdapterView.OnItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, id: Long) {
                // The same bounds check as for projects applies, here against the current section
                // list.
                if (this@WidgetConfigurationViewModel.sections.size > position) {
                    this@WidgetConfigurationViewModel.selectedSection = this@WidgetConfigurationViewModel.sections[position]
                }
            }
            override fun onNothingSelected(adapterView: AdapterView<*>) = Unit
        }

    fun onCancelClicked(v: View) {
        listener?.onDismiss()
    }

    override fun onCleared() {
        super.onCleared()
        // Only the project load is cancelled here.
        loadJob?.cancel()
        listener = null
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // Each start cancels an unfinished project load and begins a new one, so returning to the
        // screen reloads the list.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            val projects = ProjectRepository.getInstance().getAllProjects(getUserId())
            // Images are looked up one project at a time inside the coroutine, and a missing image
            // gives a null icon.
            this@WidgetConfigurationViewModel.projects = projects.map { project ->
                val image = projectImageRepository.loadByProject(project.remoteId)
                project.toSpinnerItem(icon = image?.toIcon())
            }

            notifyPropertyChanged(BR.projects)
        }
    }
}
