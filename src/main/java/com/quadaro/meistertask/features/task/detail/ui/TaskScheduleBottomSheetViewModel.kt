/*
 * Loads or creates the timeline item for the task behind the given TaskDetailViewModel, shows its
 * start and end as bindable medium-format text and as picker milliseconds, and writes picked dates
 * back into the item. The stored end date is exclusive (midnight after the last shown day), so
 * display and picker paths subtract a day and onEndDatePicked adds one. One lazily created
 * Calendar is shared and mutated by getters, loadMainModel, the pick callbacks and the date
 * formatter, so its time depends on the last step that touched it. save deletes or saves the item
 * based on the two texts, then calls onSaved on the main dispatcher.
 */
package com.quadaro.meistertask.features.task.detail.ui

import app.tracking.TrackableEvent
import androidx.databinding.Bindable
import androidx.lifecycle.viewModelScope
import com.quadaro.meistertask.BR
import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel
import com.quadaro.shared.model.TimelineItem
import com.quadaro.shared.mvvm.base.BaseViewModel2
import com.quadaro.shared.repository.TimelineItemRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import tracking.ScheduleSavedEvent
import tracking.ScheduleUpdatedEvent
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.properties.Delegates

/**
 * Manage the logic, date format and data for scheduling a task's timeline item
 */

class TaskScheduleBottomSheetViewModel @AssistedInject constructor(
    @Assisted private val taskDetailViewModel: TaskDetailViewModel,
    private val timelineItemRepository: TimelineItemRepository
) : BaseViewModel2<TimelineItem>(null, -1, true) {
    @AssistedFactory
    interface Factory {
        fun create(taskDetailViewModel: TaskDetailViewModel): TaskScheduleBottomSheetViewModel
    }

    /**
     * Set to true only in loadMainModel, when no item exists for the task and a fresh entity is
     * created.
     */
    private var createdNewItem = false // to check if a new item was created

    private val calendar by lazy { Calendar.getInstance() }
    /**
     * Formatting through this instance sets the shared calendar's time to the formatted date, so
     * later reads of calendar see that date.
     */
    private val mediumDateFormat by lazy {
        DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).apply {
            calendar = this@TaskScheduleBottomSheetViewModel.calendar
        }
    }
    /**
     * Parses the picker parts joined as year-month-day with a fixed midnight time; month and day
     * need no zero padding.
     */
    private val dateTimeFormat = SimpleDateFormat("yyyy-M-d HH:mm", Locale.getDefault())

    private val taskId: Long
        get() = taskDetailViewModel.mainModelId

    @get:Bindable
    var startDateText by Delegates.observable("") { _, _, newValue ->
        notifyPropertyChanged(BR.startDateText)
    }
        private set

    @get:Bindable
    val startDateMillisecondsDatePicker: Long
        get() = mainModel?.startDate?.toLong() ?: calendar.timeInMillis

    @get:Bindable
    val hasScheduleChanges: Boolean
        get() = startDateText.isBlank() || endDateText.isNotBlank()

    @get:Bindable
    var endDateText by Delegates.observable("") { _, _, newValue ->
        notifyPropertyChanged(BR.endDateText)
    }
        private set

    @get:Bindable
    val endDateMillisecondsDatePicker: Long
        get() = mainModel?.endDate?.toLong()?.let {
            // Subtracts one day because the stored end is exclusive; a stored end at midnight
            // after day D opens the picker on D.
            calendar.time = Date(it)
            calendar.add(Calendar.DATE, -1)
            calendar.timeInMillis
        } ?: calendar.timeInMillis

    override suspend fun loadMainModel() {
        // A new item spans today: start is today's midnight and end is the next midnight, using
        // the shared calendar reset field by field.
        mainModel = timelineItemRepository.findByTaskId(taskId) ?: timelineItemRepository.createEntity().apply {
            createdNewItem = true
            taskId = this@TaskScheduleBottomSheetViewModel.taskId
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            startDate = calendar.timeInMillis.toDouble()
            calendar.add(Calendar.DATE, 1)
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            endDate = calendar.timeInMillis.toDouble()
        }

        // check if the main model is still valid (local entry but synced remotely now)
        mainModel?.let { currentModel ->

            if (currentModel.remoteId != mainModelId) {
                // A local item synced since it was created can carry a new remote id, so
                // mainModelId follows it.
                mainModelId = currentModel.remoteId
            }
        }

        _mainModelLiveData.postValue(mainModel)

        if (mainModel == null) { Logger.log("mainModel was not found and is null, TASK ID: $taskId $this") }

        // use local values for Date preview
        mainModel?.let {
            startDateText = mediumDateFormat.format(Date(it.startDate.toLong()))
            calendar.time = Date(it.endDate.toLong())
            calendar.add(Calendar.DATE, -1)
            // Shows the day before the stored exclusive end, so a one-day item shows the same day
            // twice.
            endDateText = mediumDateFormat.format(calendar.timeInMillis)
        }
    }

    /** Callback to handle the user selection of start date **/
    fun onStartDatePicked(year: Int, month: Int, dayOfMonth: Int) {
        dateTimeFormat.parse("$year-$month-$dayOfMonth 00:00")?.let { newStartDate ->

            startDateText = mediumDateFormat.format(newStartDate)
            mainModel?.startDate = newStartDate.time.toDouble()

            // if the end date is before the start date
            mainModel?.let { currentModel ->
                if (currentModel.startDate >= currentModel.endDate) {
                    currentModel.startDate.let { newStartDate ->
                        calendar.time = Date(newStartDate.toLong())
                        calendar.add(Calendar.DATE, 1)
                        currentModel.endDate = calendar.timeInMillis.toDouble()

                        endDateText = mediumDateFormat.format(newStartDate)
                    }
                }
            }
        }
    }

    /** Callback to handle to user selection of end date, appends one day**/
    fun onEndDatePicked(year: Int, month: Int, dayOfMonth: Int) {
        dateTimeFormat.parse("$year-$month-$dayOfMonth 00:00")?.let { newEndDate ->

            endDateText = mediumDateFormat.format(newEndDate)

            // Stores the midnight after the picked day; picking D shows D and saves D+1.
            calendar.time = newEndDate
            calendar.add(Calendar.DATE, 1)
            mainModel?.endDate = calendar.timeInMillis.toDouble()
        }
    }

    /** Clear the start and end date texts **/
    fun clearDates() {
        startDateText = ""
        endDateText = ""
    }

    /** Save the new Dates in the mainModel (TimelineItem), or delete it if both dates are empty **/
    fun save(onSaved: () -> Unit) {
        // Runs off the main thread; the callback is switched back to Main once the delete or save
        // finishes.
        viewModelScope.launch(Dispatchers.Default) {

            // if both dates are empty, theres no use to save the timeline item, so delete it.
            if (startDateText.isBlank() && endDateText.isBlank()) {
                // For a new task the item is removed or saved through the variants that skip
                // change entries.
                if (isNewTask()) {
                    mainModel?.let { it.deleteWithoutChangeEntry(true) }
                } else {
                    mainModel?.delete()
                }
            } else {
                if (isNewTask()) {
                    mainModel?.let { it.saveWithoutChangeEntry(true) }
                    postUpdateEvents()
                } else {
                    if (!isNewTask()) {
                        mainModel?.save()
                        postUpdateEvents()
                    }
                }
            }

            withContext(Dispatchers.Main) {
                onSaved()
            }
        }
    }

    private fun postUpdateEvents() {
        TrackableEvent.track(ScheduleSavedEvent())
        TrackableEvent.track(ScheduleUpdatedEvent())
    }

    private fun isNewTask() = taskDetailViewModel.isNewTask
}
