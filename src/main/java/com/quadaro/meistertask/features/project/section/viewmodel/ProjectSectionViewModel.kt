/*
 * Backs one section of a project board: it loads the section's tasks one page at a time, turns
 * them into tiles, and publishes the header, background colour and font lightness as LiveData.
 * loadMainModel loads the section first and then calls loadTasks. loadTasks reads the first page
 * on the IO dispatcher, replaces the task set and resets the paging offset, and loadNextPage then
 * appends later pages from that offset. Reloads come from three places: the detail view model's
 * reloadRequests, an explicit call, and the debounced change-event collector that onStart starts.
 * All three read the shared tasks and taskRemoteIds, which setTasks updates.
 */
package com.quadaro.meistertask.features.project.section.viewmodel

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.features.common.usecase.task.SetTaskSection
import com.quadaro.meistertask.features.common.usecase.task.SetTaskSectionUseCase
import com.quadaro.meistertask.features.project.model.SectionHeaderViewEntity
import com.quadaro.meistertask.features.project.overview.viewmodel.ProjectDetailViewModel
import com.quadaro.meistertask.model.background.SectionColorBackground
import com.quadaro.meistertask.util.TaskTileEntityFactory
import com.quadaro.meistertask.util.extension.isUnsyncedTask
import com.quadaro.meistertask.util.extension.indicatorColor
import com.quadaro.meistertask.util.extension.colorValue
import com.quadaro.shared.model.Role
import com.quadaro.shared.model.Section
import com.quadaro.shared.model.SequencedModel
import com.quadaro.shared.model.Task
import com.quadaro.shared.model.WorkInterval
import com.quadaro.shared.model.ui.task.TaskTileEntity
import com.quadaro.shared.model.ui.task.TaskTileSettings
import com.quadaro.shared.mvvm.base.BaseViewModel2
import com.quadaro.shared.permissions.ProjectPermission
import com.quadaro.shared.repository.TaskRepository
import com.quadaro.shared.util.changes.FlowModelChangeNotificationCenter
import com.quadaro.shared.util.extensions.combineWith
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import query.SectionTasksQueryBuilder
import app.tasktile.current

class ProjectSectionViewModel(
    sectionId: Long,
    private val projectDetailViewModel: ProjectDetailViewModel,
    private val taskRepository: TaskRepository = TaskRepository.instance,
    private val taskTileEntityFactory: TaskTileEntityFactory = TaskTileEntityFactory(),
    private val setTaskSection: SetTaskSectionUseCase = SetTaskSection(),
) : BaseViewModel2<Section>(null, sectionId, true) {

    private val context: Context = Meistertask.appContext

    /**
     * Kept in a field so the same instance can be removed in onCleared; the Boolean it receives is
     * ignored.
     */
    private val reloadObserver = Observer<Boolean> { onReloadRequested(it) }

    private var loadJob: Job? = null

    private var observeJob: Job? = null

    /**
     * Only these two statuses are used, in both the page query and the count query.
     */
    private val taskStatuses = listOf(Task.TaskStatus.Actionable, Task.TaskStatus.Completed)

    private val _sectionInfo = MutableLiveData<SectionHeaderViewEntity>()
    val sectionInfo: LiveData<SectionHeaderViewEntity> = _sectionInfo

    private val _taskTiles = MutableLiveData<List<TaskTileEntity>>()
    val taskTiles: LiveData<List<TaskTileEntity>> = _taskTiles

    private val _nextPageTiles = MutableLiveData<List<TaskTileEntity>>()
    val nextPageTiles: LiveData<List<TaskTileEntity>> = _nextPageTiles

    /**
     * Follows only the first-page tiles after subtask filtering, so a page made up only of
     * subtasks shows the empty state; next pages never change it.
     */
    val isEmptyStateVisible: LiveData<Boolean> = taskTiles.map { it.isEmpty() }

    /**
     * Starts true, so the project loading indicator shows until the first task load posts its
     * tiles.
     */
    private val loadingState = MutableStateFlow(true)

    /**
     * Lets the UI know if the whole project is currently loading, i.e. if any subview or this very view is loading
     */
    val shouldShowProjectLoading: LiveData<Boolean> =
        combine(projectDetailViewModel.isLoading.asFlow(), loadingState) { detailIsLoading, sectionIsLoading ->
            detailIsLoading || sectionIsLoading
        }.asLiveData()

    /**
     * A section colour background gives the section colour with its HSV value scaled by 0.8, for
     * example a value of 1.0 becomes 0.8 with hue and saturation kept. Every other background, and
     * a missing section, gives transparent.
     */
    private val projectBackgroundColor: LiveData<Int> =
        mainModelLiveData.combineWith(projectDetailViewModel.background) { section, background ->
            ContextCompat.getColor(context, android.R.color.transparent)
                .let { defaultColor ->
                    return@combineWith when (background) {
                        null -> defaultColor
                        is SectionColorBackground -> {
                            val hsvArray = FloatArray(3)
                            if (section != null) {
                                // Darkens the section color for the background
                                Color.colorToHSV(section.colorValue(), hsvArray)
                                hsvArray[2] *= 0.8f
                                Color.HSVToColor(hsvArray)
                            } else {
                                defaultColor
                            }
                        }
                        else -> defaultColor
                    }
                }
        }

    fun getProjectBackgroundColor(): LiveData<Int> = projectBackgroundColor

    /**
     * For a section colour background the font is light when the darkened colour's luminance is at
     * most 0.5. Transparent has RGB 0, luminance 0, so a missing section also gives a light font.
     */
    private val useLightFont: LiveData<Boolean> =
        projectBackgroundColor.map { color ->
            when (val background = projectDetailViewModel.background.value) {
                null -> false
                is SectionColorBackground -> ColorUtils.calculateLuminance(color) <= 0.5
                else -> background.useLightFont()
            }
        }
    val shouldUseLightFont: LiveData<Boolean> = useLightFont

    /**
     * Stays -1 until the first count arrives; tasks.size >= -1 holds even for an empty set, so
     * loadNextPage refuses to page before then.
     */
    private var totalCount: Long = -1

    /**
     * Mirrors tasks; the change-event filters read it when each event arrives.
     */
    private var taskRemoteIds: Set<Long> = emptySet()

    private var tasks: Set<Task> = emptySet()

    private val loadChannel = Channel<Boolean>(Channel.CONFLATED)

    /**
     * Built once at construction, so later changes to the current tile settings are not picked up.
     */
    private val tileSettings = TaskTileSettings.current(context).apply { isHeaderVisible = true }

    private val pageSize: Int = 50
    /**
     * Starts at pageSize because the first page (cursor 0) already covers the first 50 tasks.
     */
    private var offset: Int = pageSize

    init {
        // observeForever is not bound to a lifecycle, so only onCleared (or clearViewModel)
        // detaches it.
        projectDetailViewModel.reloadRequests.observeForever(reloadObserver)
    }

    fun changeTaskSequence(itemPosition: Int, taskId: Long?) {
        // A position equal to tasks.size is allowed, so a drop after the last task still works;
        // anything larger is ignored.
        if (taskId == null || itemPosition > tasks.size) {
            return
        }
        viewModelScope.launch {
            val task = taskRepository.loadById(taskId) ?: return@launch
            // The moved task is left out, so its new position is counted among the other tasks
            // only, in sequence order.
            val oldSectionTasks = tasks.sortedBy(Task::sequence).filter { it.remoteId != task.remoteId }

            task.sequence = SequencedModel.getSequenceForPosition(oldSectionTasks, itemPosition)
            setTaskSection(task, mainModelId, false)

            // Unsynced tasks are saved without a change entry; all others go through a normal
            // save.
            if (task.isUnsyncedTask) {
                task.saveWithoutChangeEntry(true)
            } else {
                task.save()
            }
        }
    }

    /**
     * Lets the owner run the same cleanup, including removing the forever observer.
     */
    fun clearViewModel() {
        onCleared()
    }

    fun canMoveTasks(): Boolean =
        ProjectPermission.MOVE_TASKS.isAllowed(projectDetailViewModel.permissionData)

    /**
     * The section must be loaded first, because loadTasks reads mainModel to build the header.
     */
    override suspend fun loadMainModel() {
        super.loadMainModel()
        loadTasks()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // Runs on every start; observeTaskChanges cancels the previous collector, so only one ever
        // listens.
        observeTaskChanges()
    }

    /**
     * With totalCount 120: 50 tasks gives false, and after two more pages tasks reaches 120, which
     * gives true.
     */
    private fun isAllTasksLoaded() = tasks.size >= totalCount.toInt()

    /**
     * Returns true when a page request was launched. The cursor is taken inside the coroutine, so
     * two quick calls each take their own offset (50, then 100).
     */
    fun loadNextPage(): Boolean = when (isAllTasksLoaded()) {
        true -> false
        else -> {
            viewModelScope.launch {
                val newTasks = taskRepository.findTasks(createPageRequest(true))
                setTasks(tasks.plus(newTasks))

                val tiles = taskTileEntityFactory.mapToTaskTileEntity(newTasks, tileSettings)
                // Subtasks are left out unless the project filter shows them
                if (!projectDetailViewModel.isSubtasksVisible) {
                    // Tiles from this page alone are posted separately, so the UI can append them
                    // to the existing list.
                    _nextPageTiles.postValue(tiles.filter { it.header?.parentTaskTitle == null })
                } else {
                    _nextPageTiles.postValue(tiles)
                }
            }
            true
        }
    }

    private fun onReloadRequested(reload: Boolean) {
        loadTasks()
    }

    fun loadTasks() {
        // Only one task load runs at a time: a newer request replaces one still running, which may
        // have read the tasks before the change that asked for this one. The count and header
        // refresh below still run on every call.
        loadJob?.cancel()
        // A cancelled job reports isActive false at once, so after the cancel above a new load
        // always starts.
        if (loadJob?.isActive != true) {
            loadingState.value = true
            // The tasks are read on the IO dispatcher, and results are published with postValue. The loading
            // flag is cleared only after the tiles are posted.
            loadJob = viewModelScope.launch {
                val loadedTasks = withContext(Dispatchers.IO) { requestTasks() }
                // Replaces the set rather than adding to it, so pages loaded earlier are dropped,
                // and the offset reset lets paging resume after this first page.
                setTasks(emptySet())
                setTasks(loadedTasks.toSet())
                offset = pageSize
                val tiles = taskTileEntityFactory.mapToTaskTileEntity(loadedTasks, tileSettings)
                // Subtasks are left out unless the project filter shows them
                if (!projectDetailViewModel.isSubtasksVisible) {
                    _taskTiles.postValue(tiles.filter { it.header?.parentTaskTitle == null })
                } else {
                    _taskTiles.postValue(tiles)
                }
                // Cleared only after the tiles are posted, so the loading indicator stays up until
                // data exists.
                loadingState.value = false
            }
        }
        viewModelScope.launch {
            // Runs on its own and counts all matching tasks, not just one page, so the header can
            // show 120 while only 50 tiles are loaded.
            totalCount = fetchTaskCount()
            // No header is posted if the section is not loaded yet or its name is null.
            mainModel?.let { section ->
                SectionHeaderViewEntity(
                    sectionTitle = section.name ?: return@launch,
                    sectionIcon = section.indicatorColor(),
                    sectionColor = section.colorValue(),
                    sectionLimit = section.limit,
                    taskCount = totalCount.toInt(),
                    hasAdminRights = projectDetailViewModel.roleType.isType(Role.Type.ADMIN),
                ).let(_sectionInfo::postValue)
            }
        }
    }

    /**
     * Creates the query for reading the tasks.
     * @param isNextPage Defines, if the offset moves on to the next page and the page limit is enforced
     */
    private fun createPageRequest(isNextPage: Boolean) =
        SectionTasksQueryBuilder(
            sectionId = mainModelId,
            allowedTaskStatus = taskStatuses,
            limit = pageSize,
            cursor = if (isNextPage) advanceOffset() else 0,
            isNextPage = isNextPage,
            filters = projectDetailViewModel.filterState.getFilters(),
        )

    /**
     * Returns the current cursor and then moves it on: the calls return 50, 100, 150.
     */
    private fun advanceOffset(): Int {
        val offsetValue = offset
        offset += pageSize
        return offsetValue
    }

    /**
     * Only the section and statuses go into this query; no limit, cursor or filters are passed.
     */
    private suspend fun fetchTaskCount() =
        taskRepository.findTasksCountInSection(SectionTasksQueryBuilder(sectionId = mainModelId, allowedTaskStatus = taskStatuses))

    private suspend fun requestTasks(): List<Task> = taskRepository.findTasks(createPageRequest(false))

    override fun onCleared() {
        // The forever observer must be removed here, or the detail view model keeps this instance
        // reachable.
        loadChannel.cancel()
        projectDetailViewModel.reloadRequests.removeObserver(reloadObserver)
        super.onCleared()
    }

    private fun observeTaskChanges() {
        observeJob?.cancel()
        observeJob = viewModelScope.launch {
            // A 400 ms debounce turns a burst of task or work interval changes into one reload.
            merge(
                createTaskUpdateFlow(taskRemoteIds),
                createWorkIntervalFlow(taskRemoteIds),
            ).debounce(400)
                .collect {
                    loadTasks()
                }
        }
    }

    /**
     * Both fields are always set together, so the change filters match the tasks that are
     * currently loaded.
     */
    private fun setTasks(value: Set<Task>) {
        tasks = value
        taskRemoteIds = value.map(Task::remoteId).toSet()
    }

    /**
     * The filter reads the taskRemoteIds field when each event arrives, so tasks from later pages
     * or reloads are matched too.
     */
    private fun createTaskUpdateFlow(taskIds: Set<Long>) =
        FlowModelChangeNotificationCenter.instance
            .changeEvents
            .asSharedFlow()
            .filter { it.modelClass == Task::class && taskRemoteIds.contains(it.resolvedId) }

    private fun createWorkIntervalFlow(taskIds: Set<Long>) =
        FlowModelChangeNotificationCenter.instance
            .changeEvents
            .asSharedFlow()
            .filter { it.modelClass == WorkInterval::class }
            .filter {
                // Only the first relationship's model id is checked against the loaded tasks; an
                // event with no relationships is dropped.
                it.modelRelationships?.firstOrNull()?.modelId?.let(taskRemoteIds::contains) ?: false
            }

}
