/*
 * Loads the archived tasks of one project and turns them into a sectioned list for an adapter. On
 * creation it asks for the first page. With a connection it runs a paged search through the
 * current sync engine; otherwise it reads the project's archived tasks from the task repository.
 * Both paths map tasks to tile entities and pass them to a grouping step. That step files each
 * tile under a title built from its update week and posts the flat list of titles and tiles. The
 * page counter lives in the search filter, which is moved forward before a next-page search and
 * back again after a failed one.
 */
package com.quadaro.meistertask.features.project.archivedtasks.viewmodel

import app.tasks.adapter2.AdapterItem
import android.content.Context
import android.os.Bundle
import androidx.databinding.Bindable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.ResourceIds
import com.quadaro.meistertask.sync.engine.OperationBuilder
import com.quadaro.meistertask.sync.operation.SyncOperationResult
import com.quadaro.meistertask.util.TaskTileEntityFactory
import com.quadaro.meistertask.util.extension.currentSyncEngine
import com.quadaro.shared.model.MyTaskTileModel
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.Task
import com.quadaro.shared.model.ui.task.TaskTileEntity
import com.quadaro.shared.model.ui.task.TaskTileSettings
import com.quadaro.shared.mvvm.base.BaseViewModel2
import com.quadaro.shared.repository.TaskRepository
import com.quadaro.shared.util.extensions.isConnected
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.search.SearchFilter
import app.tasktile.current

/**
 * projectId goes to the base class; the search filter and the repository query both use the base
 * class's mainModelId.
 */
class ArchivedTasksViewModel(
    savedInstanceState: Bundle?,
    projectId: Long,
    private val taskTileEntityFactory: TaskTileEntityFactory = TaskTileEntityFactory(),
    private val taskRepository: TaskRepository = TaskRepository.instance
) : BaseViewModel2<Project>(savedInstanceState, projectId) {

    /**
     * Set to true when a first load fails with nothing shown or when a posted list is empty; this
     * setter notifies binding on every write, even when the value is unchanged.
     */
    @get:Bindable
    var isEmptyState = false
        set(newValue) {
            field = newValue
            // data-binding property id
            notifyPropertyChanged(51)
        }

    /**
     * Spinner flag for first-page loads; it notifies binding only when the value actually changes.
     */
    @get:Bindable
    var isLoading: Boolean = false
        set(value) {
            if (value != field) {
                field = value
                // data-binding property id
                notifyPropertyChanged(125)
            }
        }

    private val _archivedTasksLiveData = MutableLiveData<List<AdapterItem>>()
    val archivedTasks = _archivedTasksLiveData as LiveData<List<AdapterItem>>

    /**
     * Separate loading signal for next-page loads started by refresh; it is cleared when the
     * search finishes and also by the offline path.
     */
    private val _loadingLiveData = MutableLiveData<Boolean>()
    val loadingState = _loadingLiveData as LiveData<Boolean>

    private val safeContext: Context
        get() = Meistertask.appContext

    /**
     * Search for archived tasks in this project, 25 per page; replaced by a copy with the page
     * number changed, never mutated.
     */
    private var filter = SearchFilter(perPage = 25, projectIds = listOf(mainModelId), projectStatuses = listOf(Task.TaskStatus.Archived))
    private val taskTileSettings = TaskTileSettings.current(safeContext)

    /**
     * Month names in the default locale, indexed by Calendar.MONTH, where 0 is January.
     */
    private val monthNames: Array<String> =
        DateFormatSymbols(Locale.getDefault()).months
    private val archivedTitle = safeContext.getString(ResourceIds.sectionTitlePrefix)
    private val sectionTitles = ArrayList<String>()

    init {
        loadArchivedTasks()
    }

    /**
     * Requests the next page: tiles already loaded are kept and the new ones appended, with
     * loadingState showing progress instead of isLoading.
     */
    fun refresh() {
        _loadingLiveData.value = true
        loadArchivedTasks(true)
    }

    private fun fetchArchivedTasks(loadNextPage: Boolean) {
        viewModelScope.launch {
            if(loadNextPage){
                filter = filter.copy(page = filter.page+1)
            }
            // A missing sync engine yields null, which falls to the else branch like any result
            // without data.
            when (val result = currentSyncEngine()?.executeOperation(OperationBuilder.SearchBuilder(filter))) {
                is SyncOperationResult.SuccessWithData -> {
                    val taskTileModels = result.data as List<MyTaskTileModel>
                    val result = ArrayList<TaskTileEntity>()
                    if (loadNextPage) {
                        // Rebuilds the tiles already shown from the adapter list, dropping title
                        // items, so the new page is appended after them and everything is
                        // regrouped.
                        val entities = _archivedTasksLiveData.value?.mapNotNull {
                            when (it) {
                                is AdapterItem.TaskTileItem -> {
                                    it.entity
                                }
                                else -> null
                            }
                        }
                        entities?.let {
                            result.addAll(entities)
                        }
                    }
                    result.addAll(taskTileEntityFactory.mapMyTaskModelsTaskTileEntity(taskTileModels, taskTileSettings))
                    mapValuesAndPostToLiveData(result)
                }
                else -> {
                    // A failed next page rolls the page number back, so the same page is asked for
                    // again next time; a failed first load flags the empty state only when nothing
                    // is on screen yet.
                    if (loadNextPage) {
                        filter = filter.copy(page = filter.page - 1)
                    } else if (_archivedTasksLiveData.value.isNullOrEmpty()) {
                        isEmptyState = true
                    }
                }
            }
            // Clears whichever flag this load raised: next-page loads use loadingState, first
            // loads use isLoading.
            if(loadNextPage){
                _loadingLiveData.value = false
            }else{
                isLoading = false
            }

        }
    }

    /**
     * Returns the section title for the task's updatedAt date (prefix + week number + month and day range + year).
     */
    private fun buildSectionTitle(timestamp: Double): String {
        val sectionTitle: String
        val calendar: Calendar = Calendar.getInstance()
        // The timestamp is read as epoch milliseconds.
        calendar.setTimeInMillis(timestamp.toLong())
        calendar.firstDayOfWeek = Calendar.MONDAY
        val weekOfYear: Int = calendar[Calendar.WEEK_OF_YEAR]
        val yearPosted: Int = calendar[Calendar.YEAR]
        // With Monday as the first day, setting DAY_OF_WEEK moves within the same Monday-to-Sunday
        // week, giving that week's first and then last day.
        calendar[Calendar.DAY_OF_WEEK] = Calendar.MONDAY
        val startDay: Int = calendar[Calendar.DAY_OF_MONTH]
        val startingMonth: Int = calendar[Calendar.MONTH]
        calendar[Calendar.DAY_OF_WEEK] = Calendar.SUNDAY
        val endDay: Int = calendar[Calendar.DAY_OF_MONTH]
        // The start and end months differ only when the week crosses a month boundary: then both
        // are named.
        if (startingMonth == calendar[Calendar.MONTH]) {
            // For example, a week from Monday the 29th to Sunday the 4th of the next month takes
            // the else branch and names both months; the year is always that of the tile's own
            // date, even for a week that crosses into a new year.
            sectionTitle = archivedTitle + " " + weekOfYear + ", " + monthNames[startingMonth] + " " + startDay + " - " + endDay + ", " + yearPosted
        } else {
            sectionTitle = archivedTitle + " " + weekOfYear + ", " + monthNames[startingMonth] + " " + startDay + " - " + monthNames[calendar[Calendar.MONTH]] + " " + endDay + ", " + yearPosted
        }
        // Each distinct title is recorded once.
        if (!sectionTitles.contains(sectionTitle)) {
            sectionTitles.add(sectionTitle)
        }
        return sectionTitle
    }

    private fun loadArchivedTasks(loadNextPage: Boolean = false) {
        // A next-page load leaves isLoading false, since refresh has already raised loadingState.
        isLoading = !loadNextPage
        viewModelScope.launch {
            when(isConnected()){
                true ->{
                    fetchArchivedTasks(loadNextPage)
                }
                else ->{
                    // Offline, the page flag is ignored: the whole archived list from the
                    // repository replaces what is shown.
                    loadTasksFromDb()
                }
            }

        }
    }

    private fun loadTasksFromDb() {
        viewModelScope.launch {
            val tasks = taskRepository.findArchivedTasks(mainModelId)
            val taskTileEntities = taskTileEntityFactory.mapToTaskTileEntity(tasks, taskTileSettings)
            mapValuesAndPostToLiveData(taskTileEntities)
            isLoading = false
            _loadingLiveData.value = false
        }
    }

    /**
     * Sections appear in the order of their first tile, since mutableMapOf keeps insertion order,
     * and tiles keep their input order within a section.
     */
    private fun mapValuesAndPostToLiveData(taskTileEntities: List<TaskTileEntity>) {
        viewModelScope.launch {
            val groupedItems = mutableMapOf<String, ArrayList<TaskTileEntity>>()
            taskTileEntities.forEach {
                val sectionTitle = buildSectionTitle(it.updatedAt)
                if(!groupedItems.containsKey(sectionTitle)){
                    groupedItems[sectionTitle] = ArrayList()
                }
                groupedItems[sectionTitle]?.add(it)
            }
            val adapterItemList = mutableListOf<AdapterItem>()
            groupedItems.forEach {
                val adapterItems = mutableListOf<AdapterItem>()
                // A group's list is created only when a tile is about to be added, so each group
                // here is non-empty and each section begins with its title item.
                if(it.value.isNotEmpty()) {
                    adapterItems.add(AdapterItem.TitleItem(it.key))
                    adapterItems.addAll(it.value.map { value -> AdapterItem.TaskTileItem(value) })
                }
                adapterItemList.addAll(adapterItems)
            }
            // The live data and the empty flag are written on the main thread.
            withContext(Dispatchers.Main) {
                // The list holds every page loaded so far (a next page is mapped after the tiles
                // already shown), so it replaces the one posted before.
                _archivedTasksLiveData.value = adapterItemList
                // An empty result, such as a project with no archived tasks, switches the screen
                // to the empty state.
                if((_archivedTasksLiveData.value).isNullOrEmpty()){
                    isEmptyState = true
                }
            }
        }
    }

    companion object

}
