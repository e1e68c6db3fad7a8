/*
 * Backs the widget's quick-add dialog: it reads this widget's saved draft text and section, then
 * in the background loads the section, its project, the current user's role and the project image.
 * Confirming with the add button or the keyboard's done action creates a task in that section.
 * Cancel, the back key or a successful creation saves the remaining text as the draft, refreshes
 * the widget and calls the dismiss listener. The fields canCreate, section and project are filled
 * by loadEntities and read by createTask and the bindable getters, so what they return depends on
 * whether that load has finished.
 */
package com.quadaro.meistertask.features.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.databinding.Bindable
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope

import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.ResourceIds
import com.quadaro.meistertask.features.common.usecase.GetUserRole
import com.quadaro.meistertask.features.common.usecase.ProjectRoleProvider
import com.quadaro.meistertask.features.common.usecase.task.SetTaskSection
import com.quadaro.meistertask.features.common.usecase.task.SetTaskSectionUseCase
import com.quadaro.meistertask.features.widget.view.EditTextBackEvent
import com.quadaro.meistertask.util.extension.toIcon
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.ProjectImage
import com.quadaro.shared.model.Role
import com.quadaro.shared.model.Section
import com.quadaro.shared.model.Task
import com.quadaro.shared.model.ui.icon.Icon
import com.quadaro.shared.mvvm.base.BaseViewModel2
import com.quadaro.shared.repository.PersonRepository
import com.quadaro.shared.repository.ProjectImageRepository
import com.quadaro.shared.repository.ProjectImageRepositoryImpl
import com.quadaro.shared.repository.ProjectRepository
import com.quadaro.shared.repository.SectionRepository
import com.quadaro.shared.repository.TaskRepository
import com.quadaro.shared.util.LocalChangeQueue

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewTaskWidgetViewModel(
    savedInstanceState: Bundle?,
    private val appWidgetId: Int,
    private val getUserRole: ProjectRoleProvider = GetUserRole(),
    private val personRepository: PersonRepository = PersonRepository.getInstance(),
    private val projectImageRepository: ProjectImageRepository = ProjectImageRepositoryImpl(),
    private val taskRepository: TaskRepository = TaskRepository.getInstance(),
    private val setTaskSection: SetTaskSectionUseCase = SetTaskSection(),
    private val sectionRepository: SectionRepository = SectionRepository.getInstance(),
    private val projectRepository: ProjectRepository = ProjectRepository.getInstance(),
) :
    BaseViewModel2<BaseMeisterModel>(
        savedInstanceState,
    ),
    TextView.OnEditorActionListener,
    EditTextBackEvent.OnEditTextImeBackListener {

    private val context = Meistertask.appContext

    /**
     * Per-widget settings: sectionId picks the target section and userInput holds unsent text;
     * finishWidget writes userInput back.
     */
    private val draft: WidgetSettings = WidgetSettings.load(context, appWidgetId)

    val taskName: ObservableField<String> = ObservableField("")
        @Bindable get() = field

    /**
     * Starts false and becomes true only when loadEntities finds an ADMIN or MEMBER role. Until
     * then createTask refuses, and getSectionTitle shows the no-permission text.
     */
    private var canCreate: Boolean = false
        set(value) {
            field = value
            // binding id of the creation flag
            notifyPropertyChanged(83)
        }

    private var projectImage: ProjectImage? = null
    private var job: Job? = null

    private var project: Project? = null
    private var section: Section? = null

    /**
     * loadEntities only launches a coroutine, so the draft text is set right away, before section,
     * project or role are known.
     */
    init {
        loadEntities()
        draft.userInput?.let {
            taskName.set(it)
        }
    }

    /**
     * Returns true only when a task was created, which tells callers to close the dialog. A
     * refused attempt also clears the typed text; a null or blank name returns false with no toast
     * and keeps the text.
     */
    private suspend fun createTask(): Boolean {
        if (canCreate.not()) {
            val text = context.getString(ResourceIds.widgetCreationNotAllowed)
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
            taskName.set("")
            return false
        }
        val name = taskName.get() ?: return false
        if (name.isBlank()) return false

        val task = taskRepository.createTask().apply {
            this.name = name
        }
        // With no section, null is passed and the section-specific assignments below are skipped.
        setTaskSection(task, section?.remoteId)
        section?.let {
            task.setSectionId(it.remoteId)
            task.sequence = taskRepository.findHighestSequenceForTaskInSection(it.remoteId)
        }
        task.status = Task.TaskStatus.Actionable.value
        // The create change is queued and synced first; the local save then skips adding its own
        // change entry.
        LocalChangeQueue().apply { addChange(task.createChange) }.sync()
        task.saveWithoutChangeEntry(false)

        // Cleared before finishWidget runs, so a successful creation saves an empty draft.
        taskName.set("")
        withContext(Dispatchers.Main) {
            val text = context.getString(ResourceIds.taskCreatedMessage)
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
        }
        return true
    }

    /**
     * Shared exit path: the draft must be saved before updateAppWidget so the widget shows the
     * current text; the project image job is cancelled last.
     */
    private fun finishWidget() {
        draft.userInput = taskName.get()
        draft.save()

        val appWidgetManager = AppWidgetManager.getInstance(context)
        NewTaskWidget.updateAppWidget(context, appWidgetManager, appWidgetId)
        dismissListener?.onDismiss()

        job?.cancel()
    }

    /**
     * With no current user it returns early and canCreate stays false. A missing section gives
     * projectId -1, which is still passed to the project, role and image lookups.
     */
    private fun loadEntities() = viewModelScope.launch {
        val userId = personRepository.currentUserId() ?: return@launch

        section = sectionRepository.loadById(draft.sectionId)
        val projectId = section?.projectId ?: -1L
        setProject(projectRepository.loadById(projectId))

        val role = getUserRole.getRoleType(projectId, userId)
        canCreate = role.isType(Role.Type.ADMIN, Role.Type.MEMBER)

        // Cancels any earlier image load so only this project's image is stored and announced.
        job?.cancel()
        job = viewModelScope.launch {
            projectImage = projectImageRepository.loadByProject(projectId)
            // binding id of the project image
            notifyPropertyChanged(7)
        }
    }

    /**
     * canCreate takes priority: a known section still shows the no-permission text while the role
     * is not an allowed one.
     */
    @Bindable
    fun getSectionTitle(): String {
        return if (canCreate) {
            section?.name ?: ""
        } else {
            context.getString(ResourceIds.widgetNoPermissionTitle)
        }
    }

    @Bindable
    fun getProjectIcon(): Icon? = projectImage?.toIcon()

    @Bindable
    fun getProjectName(): String = project?.name ?: ""

    @Bindable
    fun getHasSection(): Boolean = section != null

    /**
     * Same path as the done action: the dialog closes only if createTask returns true.
     */
    fun onAddClick(v: View) {
        viewModelScope.launch {
            val dismiss = createTask()
            if (dismiss) {
                finishWidget()
            }
        }
    }

    fun onCancelClick(v: View) {
        finishWidget()
    }

    fun setProject(project: Project?) {
        this.project = project
    }

    fun setDismissListener(listener: WidgetConfigurationListener?) {
        dismissListener = listener
    }

    private var dismissListener: WidgetConfigurationListener? = null

    override fun onCleared() {
        super.onCleared()
        job?.cancel()
        dismissListener = null
    }

    /**
     * Returns true for IME_ACTION_DONE only; the creation runs later in the coroutine, so the
     * event counts as handled before the outcome is known.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            viewModelScope.launch {
                val dismiss = createTask()
                if (dismiss) {
                    finishWidget()
                }
            }
            return true
        }
        return false
    }

    /**
     * Back closes without creating, keeping the typed text as the draft.
     */
    override fun onImeBack(ctrl: EditTextBackEvent?, text: String?) {
        finishWidget()
    }

    companion object {
        /**
         * Static helper that registers the given listener, such as this view model, as the field's
         * editor-action handler.
         */
        @JvmStatic
        fun bindEditorAction(editText: EditText, listener: TextView.OnEditorActionListener) = with(editText) {
            setOnEditorActionListener(listener)
        }
    }
}
