/*
 * Loads the work intervals of one task, groups them into one model per person and publishes that
 * list through LiveData, along with a derived flag for whether the list is empty. Loading runs on
 * the IO dispatcher: interval ids lead to persons, persons are merged into models, and the models
 * are sorted with the current user first and the others by total duration ascending. Any non-empty
 * batch change for WorkInterval, or an update with a positive id, triggers a reload that cancels
 * the load still running. The companion styles a button for the active or inactive tracking state.
 */
package com.quadaro.meistertask.features.task.timetracking.viewmodel

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.google.android.material.button.MaterialButton
import com.quadaro.meistertask.ColorResources
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.ResourceIds
import com.quadaro.meistertask.model.PersonWorkIntervalModel
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Task
import com.quadaro.shared.model.WorkInterval
import com.quadaro.shared.mvvm.base.BaseViewModel2
import com.quadaro.shared.repository.PersonRepository
import com.quadaro.shared.repository.WorkIntervalRepository
import com.quadaro.shared.repository.WorkIntervalRepositoryImpl
import com.quadaro.shared.util.DateHelper
import com.quadaro.shared.util.ModelChangeNotifier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TimeTrackingOverviewViewModel(
    var task: Task?,
    private val personRepository: PersonRepository = PersonRepository.getInstance(),
    private val workIntervalRepository: WorkIntervalRepository = WorkIntervalRepositoryImpl()
) : BaseViewModel2<Task>(),
    ModelChangeNotifier.BatchChangeListener,
    ModelChangeNotifier.ChangeListener {

    /**
     * Holds the most recent load so that each reload cancels the previous coroutine before
     * starting a new one.
     */
    private var loadJob: Job? = null
    private val personIntervals = MutableLiveData<List<PersonWorkIntervalModel>>()

    /**
     * Derived from personIntervals, so it has no value until the first load posts a list.
     */
    private val emptyState = personIntervals.map { it.isEmpty() }

    init {
        // Load data initially
        loadWorkIntervals()

        // Listen for updates
        Meistertask.modelChangeNotificationCenter.addBatchListener(this, WorkInterval::class.java)
    }

    // region Data Load

    private suspend fun loadPersons(workIntervals: List<WorkInterval>): List<Person> = withContext(Dispatchers.IO) {
        // Intervals without a person id are dropped, and distinct fetches each person only once;
        // for example person ids [5, 5, null, 7] become [5, 7].
        val personIds = workIntervals.mapNotNull { it.personId }.distinct()
        personRepository.findAllByIds(personIds)
    }

    /**
     * Merge data of persons and work-intervals together and sort them so the current user will be always first and the rest is sorted
     * by duration asc.
     */
    private suspend fun mergeData(persons: List<Person>): List<PersonWorkIntervalModel> {
        val personWorkIntervals = arrayListOf<PersonWorkIntervalModel>()

        // If task is null, no models are created and an empty list results.
        persons.forEach { person ->
            task?.let { task ->
                val personWorkInterval = PersonWorkIntervalModel(person, task.remoteId)
                personWorkIntervals.add(personWorkInterval)
            }
        }

        val currentUserId = personRepository.currentUserId()

        // Each duration is computed once before sorting, so the comparator never recomputes it.
        // For example, if the current user has 40 minutes and others have 20 and 10 minutes, the
        // order is current user, then 10, then 20.
        return personWorkIntervals
            .map { Pair(it, it.getTotalDuration()) }
            .sortedWith(ThenByValueComparator(CurrentPersonComparator(currentUserId)))
            .map { it.first }
    }

    private fun loadWorkIntervals() {
        loadJob?.cancel()
        loadJob = viewModelScope.launch(Dispatchers.IO) {
            // A null task falls back to id -1.
            val workIntervals = workIntervalRepository.loadAllByTask(task?.remoteId ?: -1)
            val persons = loadPersons(workIntervals)
            val personIntervals = mergeData(persons)

            // postValue is used because this coroutine runs on the IO dispatcher rather than the
            // main thread.
            this@TimeTrackingOverviewViewModel.personIntervals.postValue(personIntervals)
        }
    }

    // endregion

    fun createNewWorkInterval() = workIntervalRepository.createEntity().apply {
        // The returned interval is for the current user on this task and runs from now until one
        // hour later (3,600,000 ms).
        personId = personRepository.currentUserId()
        taskId = task?.remoteId
        startedAt = DateHelper.now()
        finishedAt = DateHelper.now() + (60 * 60 * 1000)
    }

    fun getPersonIntervals(): LiveData<List<PersonWorkIntervalModel>> {
        return personIntervals
    }

    fun getEmpty(): LiveData<Boolean> {
        return emptyState
    }

    /**
     * Checks if current user has an active work interval for current [task].
     */
    fun hasActiveWorkInterval(): Boolean {
        // Returns false when there is no current user id, when task is null, or when the task
        // reports no active interval for that user.
        return personRepository.currentUserId()
            ?.let { task?.getActiveWorkInterval(it) } != null
    }

    /**
     * Load all existing work-intervals for a given person in the current [task].
     */
    fun loadPersonWorkIntervals(personalWorkInterval: PersonWorkIntervalModel, onSuccess: (workIntervals: List<WorkInterval>) -> Unit) {
        // Launched without a dispatcher, so the coroutine uses the viewModelScope default of the
        // main dispatcher, and onSuccess is invoked there.
        viewModelScope.launch {
            val workIntervals = workIntervalRepository.loadAllByTaskAndPerson(
                personalWorkInterval.taskId,
                personalWorkInterval.person.remoteId
            )
            onSuccess(workIntervals)
        }
    }

    /**
     * Notifies the Bindings so that they refresh.
     */
    fun refreshBindings() {
        notifyPropertyChanged(236)
    }

    override fun onBatchChanged(clazz: Class<*>?, idsInserted: Set<Long>, idsUpdated: Set<Long>, idsDeleted: Set<Long>) {
        // A batch with no inserted, updated or deleted ids does not reload.
        if ((idsInserted + idsDeleted + idsUpdated).isNotEmpty()) {
            loadWorkIntervals()
        }
    }

    override fun onCleared() {
        super.onCleared()

        Meistertask.modelChangeNotificationCenter.removeBatchListener(this, WorkInterval::class.java)
    }

    override fun onUpdate(clazz: Class<Any>, remoteId: Long) {
        super.onUpdate(clazz, remoteId)

        // Only reload for positive ids
        if (remoteId > 0) {
            loadWorkIntervals()
        }
    }

    private class CurrentPersonComparator(private val currentId: Long?) : Comparator<Pair<PersonWorkIntervalModel, Number>> {
        override fun compare(o1: Pair<PersonWorkIntervalModel, Number>, o2: Pair<PersonWorkIntervalModel, Number>): Int {
            // On booleans, compareValues orders false before true, so the current user (false)
            // sorts first. When currentId is null, every entry maps to true, and all compare
            // equal.
            return compareValues(currentId == null || o1.first.person.remoteId != currentId, currentId == null || o2.first.person.remoteId != currentId)
        }
    }

    private class ThenByValueComparator(private val comparator: Comparator<Pair<PersonWorkIntervalModel, Number>>) :
        Comparator<Pair<PersonWorkIntervalModel, Number>> {

        override fun compare(o1: Pair<PersonWorkIntervalModel, Number>, o2: Pair<PersonWorkIntervalModel, Number>): Int {
            val result = comparator.compare(o1, o2)
            // Ties from the wrapped comparator fall back to total duration, compared as doubles in
            // ascending order.
            return if (result == 0) compareValues(o1.second.toDouble(), o2.second.toDouble()) else result
        }
    }

    companion object {

        @JvmStatic
        fun styleButton(button: MaterialButton, isActive: Boolean) {
            // Active shows the active color as fill and stroke with contrast text; inactive uses
            // the contrast color as fill, with separate inactive text and stroke colors.
            if (isActive) {
                button.setText(ResourceIds.activeButtonText)

                button.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(button.context, ColorResources.activeColor))
                button.setTextColor(ContextCompat.getColor(button.context, ColorResources.contrastColor))
                button.setStrokeColorResource(ColorResources.activeColor)
            } else {
                button.setText(ResourceIds.inactiveButtonText)

                button.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(button.context, ColorResources.contrastColor))
                button.setTextColor(ContextCompat.getColor(button.context, ColorResources.inactiveTextColor))
                button.setStrokeColorResource(ColorResources.inactiveStrokeColor)
            }
        }
    }
}
