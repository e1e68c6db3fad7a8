/*
 * Keeps the label list for one task's project, marking which labels are attached to the task, and
 * lets the UI attach, detach, create, edit and delete labels. setPermissionsAndTask has to run
 * first to supply taskData; until then most actions return early or do nothing.
 * loadLabelsAndSettings fetches the task's links and the project's labels, records the selected
 * ids and posts rows with selected labels first. Writes run in IO coroutines and most end by
 * publishing an update for the task. Batch change events for Label and TaskLabel trigger a reload
 * when they touch this project.
 */
package com.quadaro.meistertask.features.task.label.viewmodel

import com.raizlabs.android.dbflow.sql.language.SQLite
import android.content.Context
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.task.detail.TaskDetailData
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.features.task.label.model.AddLabel
import com.quadaro.shared.model.Label
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.Task
import com.quadaro.shared.model.TaskLabel
import com.quadaro.shared.model.TaskLabel_Table
import com.quadaro.shared.mvvm.base.BaseViewModel2
import com.quadaro.shared.permissions.PermissionData
import com.quadaro.shared.permissions.TaskPermission.Tags.MODIFY
import com.quadaro.shared.repository.LabelRepository
import com.quadaro.shared.repository.TaskLabelRepository
import com.quadaro.shared.util.ModelChangeNotifier
import com.quadaro.shared.util.changes.FlowModelChangeNotificationCenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tracking.TaskAddTagEvent
import ui.labels.TaskLabelViewObservable

class TaskLabelViewModel(
    private val labelRepository: LabelRepository,
    private val taskLabelRepository: TaskLabelRepository
) : BaseViewModel2<Label>(), ModelChangeNotifier.BatchChangeListener {
    /**
     * Filled only from a background coroutine through postValue, so it has no value until the
     * first load completes.
     */
    private val labels = MutableLiveData<List<TaskLabelViewObservable>>()
    private val expandedState = MutableLiveData(false)
    private var taskData: TaskDetailData? = null
    private var loadJob: Job? = null
    /**
     * Remote label ids linked to the task at the last load; while null, isLabelSelected returns
     * false for every label.
     */
    private var selectedLabelIds: Array<Long>? = null

    val labelsLiveData: LiveData<List<TaskLabelViewObservable>> = labels
    /**
     * Emits only once labels has a value, so views see no empty state before the first load.
     */
    val isEmpty = labels.map { it.isEmpty() }
    val expandedStateLiveData: LiveData<Boolean> = expandedState

    var canModify: Boolean = true
        set(value) {
            field = value
            // Bound views are notified on every assignment, even when the value does not change.
            notifyPropertyChanged(74)
        }

    /**
     * Both registrations are undone in onCleared; without that the notification center would keep
     * calling this instance.
     */
    init {
        Meistertask.modelChangeNotificationCenter.addBatchListener(this, Label::class.java)
        Meistertask.modelChangeNotificationCenter.addBatchListener(this, TaskLabel::class.java)
    }

    private fun persistTaskChanges() {
        // Without a loaded task nothing is published.
        val task = taskData?.task ?: return
        // The flow-based center gets the event directly; the other center needs markUpdated before
        // dispatchAndReset, or the mark would stay pending.
        FlowModelChangeNotificationCenter.instance.trySendChangeEvent("update", task)
        Meistertask.modelChangeNotificationCenter.markUpdated(task)
        Meistertask.modelChangeNotificationCenter.dispatchAndReset()
    }

    private fun storeSelectedLabelIds(selectedLabels: List<TaskLabel>?) {
        // Links with a null labelId are dropped; a null list leaves nothing selected.
        selectedLabelIds = selectedLabels?.mapNotNull { it.labelId }?.toTypedArray()
    }

    private fun isLabelSelected(label: Label): Boolean {
        return selectedLabelIds?.contains(label.remoteId) ?: false
    }

    /**
     * Only ids below -1 count as new, e.g. -5 is new while -1 and 0 are not.
     */
    private fun isNewTask(): Boolean = taskData?.task?.let { it.remoteId < -1L } ?: false

    private fun selectLabel(label: Label) {
        viewModelScope.launch(Dispatchers.IO) {
            val taskLabel = taskLabelRepository.createEntity()
            // A negative id is reloaded with the true flag and its current id copied onto the
            // in-memory label; if the reload finds nothing, the negative id is kept.
            if (label.remoteId < 0) {
                // for a negative remote id, take the remote id of the reloaded label
                labelRepository.loadById(label.remoteId, true)?.also {
                    label.remoteId = it.remoteId
                }
            }
            taskLabel.labelId = label.remoteId
            // Without a task the link gets no taskId.
            taskData?.task?.let { taskData ->
                taskLabel.taskId = taskData.remoteId
            }
            // New tasks save the link without a change entry, as every other write in this class
            // does for them.
            if (isNewTask()) {
                taskLabel.saveWithoutChangeEntry(true)
            } else {
                taskLabel.save()
            }

            persistTaskChanges()
        }
    }

    private fun unSelectLabel(label: Label) {
        // Finds the link by task and label remote ids; if none exists nothing is deleted, but the
        // task update is still published.
        viewModelScope.launch(Dispatchers.IO) {
            // look up the TaskLabel
            taskData?.task?.let { task ->
                val taskLabel = SQLite.select()
                    .from(TaskLabel::class.java)
                    .where(TaskLabel_Table.taskID_remoteId.eq(task.remoteId))
                    .and(TaskLabel_Table.labelID_remoteId.eq(label.remoteId))
                    .querySingle()

                // delete with or without a change entry
                if (isNewTask()) {
                    taskLabel?.deleteWithoutChangeEntry()
                } else {
                    taskLabel?.delete()
                }
                persistTaskChanges()
            }
        }
    }

    fun createLabel(context: Context, addLabel: AddLabel, pinColor: Int) {
        // Blank or null names are ignored silently.
        if (!addLabel.name.isNullOrBlank()) {
            viewModelScope.launch(Dispatchers.IO) {
                val createdLabel = labelRepository.createLabel()
                createdLabel.name = addLabel.name

                // Masking drops the alpha byte, e.g. 0xFF3366CC becomes 0x3366CC and is stored as
                // "3366CC".
                createdLabel.color = String.format("%06X", 0xFFFFFF and ContextCompat.getColor(context, pinColor))
                // Stays null when no task data has been set.
                createdLabel.projectId = taskData?.taskProject?.remoteId
                createdLabel.save()
                persistTaskChanges()
            }
        }
    }

    fun updateLabel(label: Label) {
        viewModelScope.launch(Dispatchers.IO) {
            if (isNewTask()) {
                label.saveWithoutChangeEntry(true)
            } else {
                label.save()
            }

            persistTaskChanges()
        }
    }

    fun deleteLabel(label: Label) {
        val taskId = taskData?.task?.remoteId ?: return
        // The link is looked up on the launching dispatcher; the deletes then run on IO, link
        // first, then the label. No task update is published here.
        viewModelScope.launch {
            val taskLabel = taskLabelRepository.findTaskLabel(taskId, label.remoteId)
            withContext(Dispatchers.IO) {
                if (isNewTask()) {
                    taskLabel?.deleteWithoutChangeEntry()
                    label.deleteWithoutChangeEntry()
                } else {
                    taskLabel?.delete()
                    label.delete()
                }
            }
        }
    }

    fun toggleExpandedState() {
        // Starts at false, so each call flips between collapsed and expanded.
        expandedState.value = expandedState.value?.not()
    }


    //region public api
    fun setPermissionsAndTask(permissionData: PermissionData, taskData: TaskDetailData) {
        // Permission changes reach bound views through the canModify setter.
        canModify = MODIFY.isAllowed(permissionData)
        this.taskData = taskData
    }

    fun toggleLabel(label: Label) {
        // Uses the ids from the last load, not the current database state; tracking fires only
        // when a label is added.
        if (isLabelSelected(label)) {
            unSelectLabel(label)
        } else {
            selectLabel(label)
            TaskAddTagEvent().track()
        }
    }

    fun loadLabelsAndSettings(task: Task?, project: Project?) {
        // Cancelling the previous load keeps an older, slower load from posting a stale list over
        // a newer one.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // With no project nothing is posted and the previous list stays visible.
            project ?: return@launch

            // clear the task labels cache.
            task?.clearLabelsCache()

            // Null when there is no task, which leaves every label unselected.
            val selectedLabels = task?.let { taskLabelRepository.fetchTaskLabels(it.remoteId) }

            val allLabels = labelRepository.loadLabelsForProject(project.remoteId)

            storeSelectedLabelIds(selectedLabels)

            // sortedByDescending is stable, so selected labels come first and each group keeps the
            // repository's order.
            val observable: List<TaskLabelViewObservable> = allLabels
                .map { label ->
                    TaskLabelViewObservable(label, isLabelSelected(label))
                }.sortedByDescending { it.isSelected }
            labels.postValue(observable)
        }
    }
    //endregion

    //region BatchChangeListener
    override fun onBatchChanged(clazz: Class<*>?, idsInserted: Set<Long>, idsUpdated: Set<Long>, idsDeleted: Set<Long>) {
        // Any deletion forces a full reload, whatever class or project it concerns.
        if (idsDeleted.isNotEmpty()) {
            // a removal may affect the selected labels; reload everything.

            loadLabelsAndSettings(taskData?.task, taskData?.taskProject)
        } else {
            // Check changed labels to see if they are our relevant ones.
            val allIds: HashSet<Long> = HashSet<Long>()
            // Inserts and updates are handled alike; only the ids are needed.
            allIds.addAll(idsInserted)
            allIds.addAll(idsUpdated)

            viewModelScope.launch {
                val labelsToCheck = mutableListOf<Label>()

                // we have the remote ids of the labels that have been changed, but not the instances here.
                // Load the Labels for the given remote ids to check for their projectId.
                when (clazz) {
                    // Label events carry label ids, loaded directly; ids that load nothing are
                    // skipped.
                    Label::class.java -> allIds.forEach { labelId
                        ->
                        labelRepository.loadById(labelId)?.also { labelsToCheck.add(it) }
                    }

                    // TaskLabel events carry link ids, which loadLabel resolves to their labels.
                    TaskLabel::class.java -> allIds.forEach { taskLabelId
                        ->
                        labelRepository.loadLabel(taskLabelId)?.also { labelsToCheck.add(it) }
                    }

                    else -> {
                        // Events for other classes are ignored.
                        return@launch
                    }
                }

                // Check if any changed Label belongs to the task's Project
                val affectedLabel = labelsToCheck.firstOrNull { projectCheckLabel
                    ->
                    projectCheckLabel.projectId == taskData?.taskProject?.remoteId
                }
                // A single matching label is enough to reload the whole list once.
                if (affectedLabel != null) {
                    // reload the labels and their selection
                    loadLabelsAndSettings(taskData?.task, taskData?.taskProject)
                }
            }
        }
    }
    //endregion

    override fun onCleared() {
        // remove listener
        Meistertask.modelChangeNotificationCenter.removeBatchListener(this, Label::class.java)
        Meistertask.modelChangeNotificationCenter.removeBatchListener(this, TaskLabel::class.java)
        // Listeners are removed before the base cleanup runs.
        super.onCleared()
    }

    /**
     * Creation goes through this interface, which fixes no repositories itself.
     */
    interface Factory {
        fun create(): TaskLabelViewModel
    }
}
