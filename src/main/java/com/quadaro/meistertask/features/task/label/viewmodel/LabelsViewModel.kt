/*
 * Backs a task's label picker. It loads the task project's labels and the task's label assignments
 * on a background coroutine and exposes them as LiveData. It also creates, assigns, unassigns and
 * deletes labels in the database. Task, project, id and the new-task flag are read from the shared
 * TaskDetailViewModel on every access. For a new task, writes use the variants without change
 * entries, and otherwise plain save and delete. The view-model listens for Label and TaskLabel
 * change batches from init until onCleared, and reloads when a batch touches this project or task.
 */
package com.quadaro.meistertask.features.task.label.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.R
import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel
import com.quadaro.meistertask.util.Event
import com.quadaro.meistertask.util.extension.isTrue
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.Label
import com.quadaro.shared.model.Label_Table
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.Role
import com.quadaro.shared.model.Task
import com.quadaro.shared.model.TaskLabel
import com.quadaro.shared.model.TaskLabel_Table
import com.quadaro.shared.mvvm.base.BaseViewModel2
import com.quadaro.shared.repository.LabelRepository
import com.quadaro.shared.repository.TaskLabelRepository
import com.quadaro.shared.util.ModelChangeNotifier
import com.raizlabs.android.dbflow.sql.language.SQLite
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

@SuppressLint("ResourceType")
class LabelsViewModel(private val taskDetailViewModel: TaskDetailViewModel) : BaseViewModel2<Task>(), ModelChangeNotifier.BatchChangeListener {
    
    private val context: Context = Meistertask.appContext
    private val labelsData: MutableLiveData<List<Label>> = MutableLiveData()
    private val labelEvents: MutableLiveData<Event<Label>> = MutableLiveData()
    /**
     * Derived from labelsData, so it has no value until the first label list is posted.
     */
    private val hasNoLabels: LiveData<Boolean> = labelsData.map { it.isEmpty() }
    private val adminState: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * mutate() gives this view-model its own drawable state, so tinting it does not alter other
     * drawables loaded from the same resource.
     */
    private val labelDrawable: Drawable? = AppCompatResources.getDrawable(context, R.drawable.ic_label_small)?.mutate()
    private val labelColor: Int
    /**
     * Editing starts out disabled: labelsEnabled is false until setLabelsEnabled(true), while
     * visibility starts true.
     */
    private var labelsVisible: Boolean = true
    private var labelsEnabled: Boolean = false
    /**
     * Stays null until the first reload finishes, and hasLabel reports false meanwhile.
     */
    private var taskLabels: List<TaskLabel>? = null

    init {
        labelColor = ContextCompat.getColor(context, R.color.mt_grey_medium)
        // The first load is launched before the batch listeners are registered.
        reloadLabels()
        Meistertask.modelChangeNotificationCenter.addBatchListener(this, Label::class.java)
        Meistertask.modelChangeNotificationCenter.addBatchListener(this, TaskLabel::class.java)
    }

    /**
     * Saves a Label to db
     *
     * @param label to save
     */
    fun saveLabelToDb(label: Label, checkExists: Boolean = false) {
        viewModelScope.launch (Dispatchers.Default){
            // With checkExists the label is only saved when a row for its remoteId is already
            // found, and otherwise the coroutine ends without writing.
            if (checkExists) {
                val existingLabel = BaseMeisterModel.findModelWithId(
                    Label::class.java,
                    label.remoteId,
                    label.remoteId
                )
                if(existingLabel == null) return@launch
            }
            if (isNewTask) {
                label.saveWithoutChangeEntry(true)
            } else {
                label.save()
            }
        }
    }

    /**
     * Creates a new label for the task project.
     * @param name: Label name.
     * @param colorRes: color resource for label color.
     */
    fun createLabel(name: String, colorRes: Int) {
        viewModelScope.launch(Dispatchers.Default) {
            val label = BaseMeisterModel.createEntity(Label::class.java)!!
            
            @ColorInt val colorInt = ContextCompat.getColor(context, colorRes)
            //cuts the alpha channel
            val colorHex = String.format("%06X", 0xFFFFFF and colorInt)
            label.color = colorHex
            label.projectId = taskProject?.remoteId
            label.name = name
            label.save()
            // postValue is needed because this runs on Dispatchers.Default, and the Event wrapper
            // carries the created label to observers.
            labelEvents.postValue(Event(label))
            refreshTaskCache()
        }
    }
    
    fun setLabelsEnabled(labelsEnabled: Boolean) {
        notifyPropertyChanged(125)
        this.labelsEnabled = labelsEnabled
    }
    
    fun toggleLabel(isOn: Boolean, data: Label) {
        if (isOn) {
            selectLabel(data)
        } else {
            unSelectLabel(data)
        }
    }
    
    fun getLabelEvents(): LiveData<Event<Label>> = labelEvents
    
    /**
     * Sets labels visibility based on parameter.
     */
    fun setLabelsVisible(labelsVisible: Boolean) {
        notifyPropertyChanged(125)
        this.labelsVisible = labelsVisible
    }
    
    fun getAdminState(): LiveData<Boolean> = adminState
    
    fun hasLabel(label: Label): Boolean {
        // Compares by internalOrRemoteId, so a label matches an assignment whether it is
        // identified locally or remotely.
        return taskLabels?.any { it.label?.internalOrRemoteId == label.internalOrRemoteId } ?: false
    }
    
    @ColorInt
    fun getLabelColor(): Int {
        return labelColor
    }
    
    fun removeLabel(label: Label) {
        viewModelScope.launch(Dispatchers.Default) {
            // Finds the assignment joining this label to the current task. The label row is
            // deleted even when no assignment exists.
            val labelWhere = SQLite.select()
                .from(TaskLabel::class.java)
                .where(TaskLabel_Table.labelID_remoteId.eq(label.remoteId))
        
            labelWhere.and(TaskLabel_Table.taskID_remoteId.eq(taskId))
            val assignment = labelWhere.querySingle()

            if (isNewTask) {
                assignment?.deleteWithoutChangeEntry()
                label.deleteWithoutChangeEntry()
            } else {
                assignment?.delete()
                label.delete()
            }
        }
    }
    
    fun getLabelDrawable(): Drawable? {
        return labelDrawable
    }
    
    fun getLabels(): LiveData<List<Label>> {
        return labelsData
    }
    
    fun getHasNoLabels(): LiveData<Boolean> {
        return hasNoLabels
    }
    
    fun isLabelEditingAllowed(): Boolean {
        // All three conditions must hold: admin role, enabled, and visible.
        return adminState.value.isTrue() && labelsEnabled && labelsVisible
    }
    
    /**
     * Create new TaskLabel entity and connect it with the task.
     *
     * @param label
     */
    private fun selectLabel(label: Label) {
        viewModelScope.launch(Dispatchers.Default) {
            val taskLabel = BaseMeisterModel.createEntity(TaskLabel::class.java)!!
            //a label created in offline mode has a negative remoteId
            if (label.remoteId < 0) {
                //if there is label, get it and replace current
                val labelPresentInDb = SQLite.select()
                    .from(Label::class.java)
                    .where(Label_Table.internalID.eq(label.internalID))
        
                // Matches the stored row by internalID or by the same remoteId. If a row is found,
                // its remoteId replaces the label's. For example, a label at -5 whose row now has
                // 1234 gets a TaskLabel with labelId 1234.
                labelPresentInDb.or(Label_Table.remoteId.eq(label.remoteId))
                val labelInDb = labelPresentInDb.querySingle()
                if (labelInDb != null) {
                    label.remoteId = labelInDb.remoteId
                }
            }
            taskLabel.labelId = label.remoteId
            taskLabel.taskId = taskId
            if (isNewTask) {
                taskLabel.saveWithoutChangeEntry(true)
            } else {
                taskLabel.save()
            }
            // Marks the task updated so listeners, including this one through onBatchChanged, see
            // the new assignment.
            refreshTaskCache()
        }

    }
    
    /**
     * Deletes the TaskLabel entity to detach this label from the current task
     *
     * @param label
     */
    private fun unSelectLabel(label: Label) {
        viewModelScope.launch(Dispatchers.Default) {
            val labelWhere = SQLite.select()
                .from(TaskLabel::class.java)
                .where(TaskLabel_Table.taskID_remoteId.eq(taskId))
            // querySingle returns one matching assignment, so only that one is removed. If none
            // exists, nothing is deleted but the cache is still refreshed.
            labelWhere.and(TaskLabel_Table.labelID_remoteId.eq(label.remoteId))
            val assignment = labelWhere.querySingle()

            if (isNewTask) {
                assignment?.deleteWithoutChangeEntry()
            } else {
                assignment?.delete()
            }
            refreshTaskCache()
        }
    }
    
    /**
     * These getters read from taskDetailViewModel on every access rather than caching, so the
     * values follow the task detail state.
     */
    private val taskProject: Project?
        get() = taskDetailViewModel.taskProject
    
    private val isNewTask: Boolean
        get() = taskDetailViewModel.isNewTask
    
    private val taskId: Long
        get() = taskDetailViewModel.mainModelId
    
    private fun refreshTaskCache() {
        // markUpdated runs only when a task exists, but dispatchAndReset always runs and delivers
        // any pending batches.
        taskDetailViewModel.task?.let(Meistertask.modelChangeNotificationCenter::markUpdated)
        Meistertask.modelChangeNotificationCenter.dispatchAndReset()
    }
    
    private fun reloadLabels() {
        viewModelScope.launch(Dispatchers.Default) {
            val task = taskDetailViewModel.task
            // Reports false when the task or its role type is null.
            adminState.postValue(task?.roleType?.isType(Role.Type.ADMIN) ?: false)
            // Without a project nothing is loaded, and labelsData keeps its previous value.
            taskProject?.let {
                taskDetailViewModel.task?.clearLabelsCache()
                
                // Both queries run concurrently. taskLabels is assigned before the label list is
                // posted, so hasLabel already reflects the assignments when observers receive the
                // labels.
                val taskLabelsDeferred = async { taskDetailViewModel.task?.let { task -> TaskLabelRepository.getInstance().getTaskLabels(task.remoteId) } }
                val labelsDeferred = async { LabelRepository.getInstance().loadLabelsForProject(it.remoteId) }
                taskLabels = taskLabelsDeferred.await()
                labelsData.postValue(labelsDeferred.await())
            }
        }
    }
    
    /**
     * Unregisters both listeners added in init before the base class clears.
     */
    override fun onCleared() {
        Meistertask.modelChangeNotificationCenter.removeBatchListener(this, Label::class.java)
        Meistertask.modelChangeNotificationCenter.removeBatchListener(this, TaskLabel::class.java)
        super.onCleared()
    }
    
    override fun onBatchChanged(table: Class<*>?, idsInserted: Set<Long>, idsUpdated: Set<Long>, idsDeleted: Set<Long>) {
        // Any deletion triggers a full reload without checking the deleted ids against this task
        // or project.
        if (idsDeleted.isNotEmpty()) {
            reloadLabels()
        } else {
            // Inserted and updated ids are merged into one set, and an id present in both is
            // checked once.
            val updatedIdSet = HashSet<Long>().apply {
                addAll(idsInserted)
                addAll(idsUpdated)
            }
            
            if (table == Label::class.java) {
                for (id in updatedIdSet) {
                    val possibleLabel = BaseMeisterModel.findModelWithId(Label::class.java, id)
                    // Reloads at most once per batch, on the first changed label that belongs to
                    // the task's project.
                    if (possibleLabel != null && possibleLabel.projectId == taskProject?.remoteId) {
                        reloadLabels()
                        return
                    }
                }
            } else if (table == TaskLabel::class.java) {
                for (id in updatedIdSet) {
                    // Ids with no stored TaskLabel, or with a null taskId, are skipped. A reload
                    // happens only for an assignment on this task.
                    val possibleLabel = BaseMeisterModel.findModelWithId(TaskLabel::class.java, id)?.taskId ?: continue
                    if (possibleLabel == taskId) {
                        reloadLabels()
                        return
                    }
                }
            }
        }
    }
}
