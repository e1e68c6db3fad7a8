package com.quadaro.meistertask.features.project.recurringtasks.viewmodel

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel
import com.quadaro.meistertask.util.TaskTileEntityFactory
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.ObjectAction
import com.quadaro.shared.model.RecurringEvent
import com.quadaro.shared.model.Section
import com.quadaro.shared.model.Task
import com.quadaro.shared.model.ui.task.TaskTileEntity
import com.quadaro.shared.model.ui.task.TaskTileSettings
import com.quadaro.shared.mvvm.base.BaseViewModel2
import com.quadaro.shared.repository.ObjectActionRepository
import com.quadaro.shared.repository.RecurringEventRepository
import com.quadaro.shared.util.ModelChangeNotifier
import com.quadaro.shared.util.extensions.combineWith
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.TimeZone
import logging.Logger

class RecurringTasksViewModel(
    savedInstanceState: Bundle?,
    private val taskDetailViewModel: TaskDetailViewModel,
    recurringEventId: Long,
    private var sectionId: Long,
    private var objectActionId: Long,
    private val taskTileEntityFactory: TaskTileEntityFactory,
    private val objectActionRepo: ObjectActionRepository,
    private val recurringEventRepository: RecurringEventRepository,
) : BaseViewModel2<RecurringEvent>(savedInstanceState, recurringEventId, true) {

    interface RecurringTasksViewModelFactory {
        fun createViewModel(
            savedInstanceState: Bundle?,
            taskDetailViewModel: TaskDetailViewModel,
            recurringEventId: Long,
            sectionId: Long,
            objectActionId: Long,
            taskTileEntityFactory: TaskTileEntityFactory,
        ): RecurringTasksViewModel
    }

    private var objectAction: ObjectAction? = null

    private var isNew = false
        private set

    private var originalMainModel: RecurringEvent? = null

    private val _sectionLiveData = MutableLiveData<Section>()
    /**
     * [LiveData] to observe when the Section is changed
     */
    private val sectionLiveData: LiveData<Section> = _sectionLiveData

    private val scheduleValidLiveData = MutableLiveData<Boolean>()
    /**
     * Tells `true` if all schedule inputs are valid, `false` otherwise
     */
    private val isAutomationValidLiveData = scheduleValidLiveData.combineWith(taskDetailViewModel.isTaskValidLiveData) { first, second -> first == true && second == true }
    /**
     * LiveData to observe whether the automation is valid
     */
    val automationValidLiveData: LiveData<Boolean>
        get() = isAutomationValidLiveData

    /**
     * Tells `true` if user filled the valid data and changes something
     */
    private val isValidAndChangedLiveData = isAutomationValidLiveData.map {
        var isValid = it

        // An existing event counts as valid only once it differs from the snapshot; a new one only
        // needs valid inputs.
        if (!isNew) {
            isValid = isValid && originalMainModel != mainModel
        }

        isValid
    }
    /**
     * Listens for `it.isValidAndChanged` to update the UI
     */
    val validAndChangedLiveData: LiveData<Boolean>
        get() = isValidAndChangedLiveData

    private fun formatCurrentDate(): String {
        // Uses the device's default time zone.
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
    }

    init {
        loadSectionId(sectionId)
    }

    private fun loadSectionId(sectionId: Long) {
        this.sectionId = sectionId
        runInViewModelScope {
            val section = BaseMeisterModel.findModelWithId(Section::class.java, sectionId, sectionId) ?: return@runInViewModelScope
            _sectionLiveData.postValue(section)
        }
    }

    private suspend fun saveOrNotify(forceSave: Boolean = false) {
        withContext(Dispatchers.Default) {
            // For a new event the create changes go into the task's transaction handler; if there
            // is no handler nothing is committed, and commit errors are only logged.
            if (isNew && forceSave) {
                mainModel?.saveWithoutChangeEntry(false)
                objectAction?.saveWithoutChangeEntry(false)

                taskDetailViewModel.getTransactionHandlerForTask()?.apply {
                    // Add the create changes to the Task's transaction handler
                    addChange(mainModel?.createChange)
                    addChange(objectAction?.createChange)

                    sync(onError = {
                        Logger.error(
                            """
                                    We could not save recurring task,
                                    | RecurringEvent ID: $mainModelId | 
                                    | ObjectAction ID: $objectActionId | 
                                    | taskID: ${taskDetailViewModel.mainModelId}
                                """.trimMargin()
                        )
                    })
                }
                scheduleValidLiveData.postValue(isScheduleValid())
            } else if (!isNew && forceSave) {
                objectAction?.save()
                mainModel?.save()
                scheduleValidLiveData.postValue(isScheduleValid())
            } else {
                _mainModelLiveData.postValue(mainModel)
                scheduleValidLiveData.postValue(isScheduleValid())
            }
        }
    }

    /**
     * Copies the `due_in` parameter of the stored [ObjectAction] into the current one if it differs
     */
    private fun updateDueDateValue() {
        runInViewModelScope {
            val currentObjectAction = BaseMeisterModel.findModelWithId(ObjectAction::class.java, objectActionId, objectActionId)
            val currentParams = objectAction?.paramsAsJson
            val updatedParams = currentObjectAction?.paramsAsJson

            val updatedDueIn = updatedParams?.get("due_in")
            val currentDueIn = currentParams?.get("due_in")

            // If the stored action has no due_in, the current one loses its due_in as well.
            if (updatedDueIn != currentDueIn) {
                currentParams?.remove("due_in")

                if (updatedDueIn != null && currentParams != null) {
                    currentParams.add("due_in", updatedDueIn)
                }

                objectAction?.let {
                    // Only changed in memory; this does not save the action.
                    it.params = currentParams?.toString()
                }
            }
        }
    }

    /**
     * Call this to delete relative to this objects related objects
     *
     * @param onObjectsDeleted Called after related objects have been deleted
     */
    fun deleteObjects(onObjectsDeleted: (() -> Unit)?) {
        runInViewModelScope {
            // A new ObjectAction is deleted without a change entry, an existing one with a normal
            // delete. The event itself is always deleted without one.
            if (isNew) {
                objectAction?.deleteWithoutChangeEntry()
            } else {
                objectAction?.delete()
            }

            mainModel?.deleteWithoutChangeEntry()

            // The callback runs on the main thread after the deletions.
            onObjectsDeleted?.let {
                withContext(Dispatchers.Main) {
                    it()
                }
            }
        }
    }

    /**
     * @return LiveData to observe when the Section is changed
     */
    fun getSectionLiveData(): LiveData<Section> {
        return sectionLiveData
    }

    /**
     * All inputs are valid, defined by rules:
     * - [RecurringEvent.days] is filled
     * - [RecurringEvent.startOn] is filled
     *
     * @return `true` if Schedule inputs are valid
     */
    fun isScheduleValid(): Boolean {
        // Both days and startOn must be non-blank; with no model this is false.
        return !mainModel?.days.isNullOrBlank() && !mainModel?.startOn.isNullOrBlank()
    }

    suspend fun createTaskTileEntity(task: Task, taskTileSettings: TaskTileSettings): TaskTileEntity {
        return taskTileEntityFactory.mapSingleTaskToTaskTileEntity(task, taskTileSettings)
    }

    /**
     * Call this to save an automation
     *
     * @param onSaved Called when the automations are saved
     */
    fun saveAutomation(onSaved: () -> Unit) {
        // onSaved runs on the main thread after saving has finished.
        runInViewModelScope {
            saveOrNotify(true)
            withContext(Dispatchers.Main) {
                onSaved()
            }
        }
    }

    /**
     * Call this to set a weekly, monthly or yearly interval
     *
     * @param daysParam Days parameters to trigger the [Task] creation. If empty, no operation
     * @param recurringType Type of recurring
     * @param interval How often repeat a [Task] creation
     */
    fun setRecurringInterval(daysParam: String, recurringType: Int, interval: Int) {
        // A blank days value leaves type and interval unchanged as well.
        if (daysParam.isBlank()) return

        mainModel?.let {
            it.days = daysParam
            it.recurringType = recurringType
            it.interval = interval
        }

        runInViewModelScope {
            saveOrNotify()
        }
    }

    /**
     * Call this to set a time to trigger the [Task] creation
     *
     * @param hourOfDay Hour of the day, from 00 until 23
     * @param minute    Minute of the hour, from 00 until 59
     */
    fun setRecurringIntervalTime(hourOfDay: Int, minute: Int) {
        // Zero-pads each part, e.g. 8 and 5 give "08:05". The range is not checked.
        val hour = if (hourOfDay < 10) {
            "0$hourOfDay"
        } else "$hourOfDay"

        val min = if (minute < 10) {
            "0$minute"
        } else "$minute"

        mainModel?.let {
            it.time = "$hour:$min"
        }

        runInViewModelScope {
            saveOrNotify()
        }
    }

    /**
     * Call method to distinguish whether it's new or existing object
     *
     * @return `true` if it's new object
     */
    fun isNew(): Boolean {
        return isNew
    }

    /**
     * Call method to set a section parameter
     *
     * @param sectionId the Section id that will be set
     */
    fun setSectionIdForObjectAction(sectionId: Long?) {
        // A null or unchanged section is ignored.
        if (sectionId != null && this.sectionId != sectionId) {
            loadSectionId(sectionId)

            runInViewModelScope {
                // section_id in the action params is updated after saveOrNotify and only in
                // memory; it is persisted when the automation is saved.
                mainModel?.sectionID = sectionId
                saveOrNotify()
                objectAction?.let {
                    val jsonParams = it.paramsAsJson
                    jsonParams.addProperty("section_id", sectionId)
                    it.params = jsonParams.toString()
                }
            }
        }
    }

    /**
     * Call this to set a start date of schedule
     *
     * @param day   day of the month. From `1` until `31` (depends on the month)
     * @param month month, from `1` until `12`
     * @param year  year, any integer
     */
    fun setStartDate(day: Int, month: Int, year: Int) {
        // Gives the same yyyy-MM-dd shape as formatCurrentDate, e.g. day 7 and month 3 give
        // "<year>-03-07".
        val monthString = if (month < 10) {
            "0$month"
        } else "$month"

        val dayString = if (day < 10) {
            "0$day"
        } else "$day"

        mainModel?.let {
            it.startOn = "$year-$monthString-$dayString"
        }

        runInViewModelScope {
            saveOrNotify()
        }
    }

    /**
     * Call this to set a `task_id` in params of [ObjectAction]
     *
     * @param taskId id the [Task] that will be cloned
     */
    fun setTaskIdForObjectAction(taskId: Long?) {
        objectAction?.let {
            val jsonParams = it.paramsAsJson
            jsonParams.addProperty("task_id", taskId)

            // Saves only when the params actually change: existing actions with a change entry in
            // a coroutine, new ones at once without one.
            if (it.params != jsonParams.toString()) {
                it.params = jsonParams.toString()

                if (isNew.not()) {
                    runInViewModelScope {
                        it.save()
                    }
                } else {
                    it.saveWithoutChangeEntry(false)
                }
            }
        }
    }

    override suspend fun loadMainModel() {
        withContext(Dispatchers.Default) {
            // No loaded model and an id of -1 means a new event is being created; it gets defaults
            // here and is only persisted when the automation is saved.
            if (mainModel == null && mainModelId == -1L) {
                isNew = true
                val recurringEvent = recurringEventRepository.createRecurringEvent()
                recurringEvent.recurringType = RecurringEvent.RecurringType.WEEK.value
                recurringEvent.status = 1
                recurringEvent.time = "08:00"
                // The default start is today in the device's local date.
                recurringEvent.startOn = formatCurrentDate()
                recurringEvent.sectionID = sectionId
                // Stores the device time zone id, so the event's time is read in the creator's
                // zone.
                recurringEvent.timezoneCreator = TimeZone.getDefault().id
                _mainModelLiveData.postValue(recurringEvent)
                mainModel = recurringEvent
                // Falls back to -1 when the repository gave no internal id.
                mainModelId = recurringEvent.internalID ?: -1L
            } else if (mainModel != null) {
                // A new event already in memory is not reloaded, since that would discard the
                // unsaved defaults and edits. The base class sets its LiveData, so it loads on the
                // main thread.
                if (!isNew) withContext(Dispatchers.Main) { super.loadMainModel() }
            } else {
                withContext(Dispatchers.Main) { super.loadMainModel() }
                // The snapshot is taken only on the first load, so later reloads keep comparing
                // against the state before any edit.
                if (originalMainModel == null) {
                    originalMainModel = mainModel?.copy()
                }
            }
        }

        // A new event gets a new ObjectAction only when none is loaded and no id was passed in.
        if (isNew && objectAction == null && objectActionId == -1L) {
            val object_action = objectActionRepo.create()
            object_action.handler = ObjectAction.Handler.RecurringTaskHandler.value
            // Links the action to the event that triggers it.
            object_action.triggerId = mainModelId
            // Builds the initial params, e.g. sectionId 5 gives {"section_id":5,"task_id":-1}.
            object_action.params = "{" + "\"" + "section_id" + "\"" + ":" + sectionId + "," + "\"" + "task_id" + "\"" + ":-1}"
            object_action.triggerType = ObjectAction.TriggerType.RecurringEvent.value
            objectAction = object_action
            objectActionId = object_action.internalID ?: -1L
            // Stored locally without a change entry; the create change is added to the task's
            // transaction in saveOrNotify.
            object_action.saveWithoutChangeEntry(false)
            ModelChangeNotifier.getInstance().addListener(this, ObjectAction::class.java, objectActionId)
        } else if (objectAction == null) {
            // An existing action is linked to the current event id after loading.
            objectAction = objectActionRepo.loadById(objectActionId, true)
            ModelChangeNotifier.getInstance().addListener(this, ObjectAction::class.java, objectActionId)
            objectAction?.triggerId = mainModelId
        }

        scheduleValidLiveData.postValue(isScheduleValid())

        // Throws IllegalArgumentException if either model is still missing after loading.
        require(mainModel != null && objectAction != null) {
            """We could not find RecurringEvent 
                with id: $mainModelId | 
                or ObjectAction with id: $objectActionId
            """.trimMargin()
        }
    }

    override fun onCleared() {
        ModelChangeNotifier.getInstance().removeListener(this, ObjectAction::class.java, objectActionId)
        super.onCleared()
    }

    override fun onUpdate(clazz: Class<Any>, remoteId: Long) {
        super.onUpdate(clazz, remoteId)
        if (clazz == ObjectAction::class.java) {
            // A different id means the action got a new id, so the listener moves to it and
            // onCleared unregisters the current id.
            if (remoteId != objectActionId) {
                Meistertask.modelChangeNotificationCenter.removeListener(this, ObjectAction::class.java, objectActionId)
                objectAction?.remoteId = remoteId
                objectActionId = remoteId
                ModelChangeNotifier.getInstance().addListener(this, ObjectAction::class.java, objectActionId)
            }
            // Runs on every ObjectAction update, even when the id did not change.
            updateDueDateValue()
        }
    }
}
