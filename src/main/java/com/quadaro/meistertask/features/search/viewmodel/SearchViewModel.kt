package com.quadaro.meistertask.features.search.viewmodel

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quadaro.meistertask.util.TaskTileEntityFactory
import com.quadaro.meistertask.util.extension.Settings
import com.quadaro.shared.model.Attachment
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.Identifier
import com.quadaro.shared.model.Task
import com.quadaro.shared.model.ui.task.TaskTileSettings
import com.quadaro.shared.mvvm.base.BaseViewModel2
import com.quadaro.shared.repository.LabelRepository
import com.quadaro.shared.repository.PersonRepository
import com.quadaro.shared.repository.ProjectRepository
import com.quadaro.shared.repository.TaskLabelRepository
import com.quadaro.shared.repository.TaskRepository
import com.quadaro.shared.util.OnboardingPreferences
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import paging.Paging
import search.SearchTaskResult
import search.SearchType

/**
 * The task search screen: recent tasks while the query is blank, local search results (one page
 * per filter, see [SearchFilterPaging]) once it has more than two characters.
 */
class SearchViewModel(
    savedInstanceState: Bundle?,
    internal val taskTileSettings: TaskTileSettings,
    internal val taskRepository: TaskRepository = TaskRepository.instance,
    internal val labelRepository: LabelRepository = LabelRepository.getInstance(),
    internal val taskLabelRepository: TaskLabelRepository = TaskLabelRepository.getInstance(),
    internal val personRepository: PersonRepository = PersonRepository.getInstance(),
    private val projectRepository: ProjectRepository = ProjectRepository.instance,
    internal val taskTileEntityFactory: TaskTileEntityFactory = TaskTileEntityFactory(),
    private val settings: OnboardingPreferences = Settings,
) : BaseViewModel2<BaseMeisterModel>(savedInstanceState) {

    /** The sources a search reads; each one pages on its own. */
    enum class SearchFilterPaging { TITLE_OR_TOKEN, NOTES, CHECKLIST_ITEM, TITLE, LABEL_TAG, USER_ACTIONABLE_TASK }

    /** The page each source is at: page n starts at n * PAGE_SIZE. */
    class PagingByFilter {
        private val pages = mutableMapOf<SearchFilterPaging, Int>()

        operator fun get(filter: SearchFilterPaging): Paging = Paging(PAGE_SIZE, (pages[filter] ?: 0) * PAGE_SIZE)

        fun next() = SearchFilterPaging.values().forEach { pages[it] = (pages[it] ?: 0) + 1 }

        fun reset() = pages.clear()
    }

    internal val pagingByFilter = PagingByFilter()

    /** Tasks the caller asked to leave out of the results (createIntent's excluded ids). */
    internal var excludedIds: List<Long> = emptyList()
        private set

    /** Set for the share targets: tasks of restricted projects are then left out. */
    var isRestrictedOnly: Boolean = false

    internal val searchResultsLive = MutableLiveData<SearchTaskResult>()
    val searchResults: LiveData<SearchTaskResult> = searchResultsLive

    /** True while a next page loads (the list's loading row). */
    internal val loadingState = MutableLiveData(false)
    val loadingStateData: LiveData<Boolean> = loadingState

    /** True while a first page or the recent tasks load (the screen's progress bar). */
    var isInProgress: Boolean = false
        private set

    private var query: String = ""
    private var searchJob: Job? = null

    /** The locally stored recent task ids (stored under the onboarding step ids' key). */
    internal val recentTaskIds: LongArray
        get() = settings.getCompletedStepIds().toLongArray()

    init {
        loadRecentTasksFor()
    }

    fun setExcludedIds(ids: LongArray) {
        excludedIds = ids.toList()
    }

    fun onSearchQueryChange(newText: String?) {
        query = newText.orEmpty()
        pagingByFilter.reset()
        handleSearchQuery(newText)
    }

    fun loadNextPage() {
        if (query.isBlank()) return
        pagingByFilter.next()
        loadingState.value = true
        searchJob = viewModelScope.launch { searchFromDb(query, true) }
    }

    internal fun setLoadingFor(loading: Boolean) {
        isInProgress = loading
        notifyChange()
    }

    /** Runs a first-page search for the current query; a newer query cancels it. */
    internal fun searchFromDb() {
        searchJob?.cancel()
        setLoadingFor(true)
        searchJob = viewModelScope.launch { searchFromDb(query, false) }
    }

    internal fun loadRecentTasksFor() {
        searchJob?.cancel()
        setLoadingFor(true)
        searchJob = viewModelScope.launch {
            val entities = loadRecentTasks().filterNot { it.taskId in excludedIds }
            searchResultsLive.value = SearchTaskResult(SearchType.TasksType, entities.toMutableList())
            completeSearchFromDb()
        }
    }

    internal fun publishSearchResults() {
        completeSearchFromDb()
    }

    /** True when the task's project is restricted (the project limit of basic users). */
    internal suspend fun checkTaskProjectRestricted(taskId: Long): Boolean =
        projectRepository.getProject(Identifier.Id(taskId))?.isRestricted == true

    /** -1 or 1 when only one of the tasks is in [results], null when both or neither are. */
    internal fun compareTasks(task1: Task, task2: Task, results: List<Task>): Int? {
        val first = results.contains(task1)
        val second = results.contains(task2)
        return when {
            first && !second -> -1
            second && !first -> 1
            else -> null
        }
    }

    /** Appends [note] to the task's description, then runs [onSuccess]. */
    fun saveTaskNotes(taskId: Long, note: String, onSuccess: () -> Unit) {
        viewModelScope.launch {
            val task = taskRepository.loadById(taskId) ?: return@launch
            task.notes = listOfNotNull(task.notes?.takeIf { it.isNotBlank() }, note).joinToString("\n\n")
            task.save()
            notifyTaskNotesSaved(onSuccess)
        }
    }

    fun saveTaskAttachment(attachment: Attachment, taskId: Long, onSuccess: () -> Unit) {
        viewModelScope.launch {
            com.quadaro.meistertask.features.search.viewmodel.saveTaskAttachment(attachment, taskId, onSuccess)
        }
    }

    companion object {
        /** One page of every search source; also the cap on the results of one search. */
        const val PAGE_SIZE = 50
    }
}
