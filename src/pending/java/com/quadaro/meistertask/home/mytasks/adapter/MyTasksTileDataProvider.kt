/*
 * Builds the my-tasks list, a mix of section headers, task tiles and at most one empty-state item,
 * and publishes it through contentLiveData. loadContent picks a builder from the current sortType
 * (due date, name or project), while loadGuestTasks and loadTasksByPin publish flat tile lists
 * without headers. Each builder reads task models from the repository and turns them into tiles
 * through the factory. It passes the result of configureSettings, which rewrites one shared
 * TaskTileSettings object from sortType and headerForced. So headerForced must be set before any
 * tiles are built, which is why each load entry point assigns it first.
 */
package com.quadaro.meistertask.home.mytasks.adapter

import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quadaro.shared.ColorResources
import com.quadaro.shared.DrawableResources
import com.quadaro.shared.StringResources
import com.quadaro.shared.model.MyTaskTileModel_Table
import com.quadaro.shared.model.Pin
import com.quadaro.shared.model.ui.task.TaskTileEntity
import com.quadaro.shared.model.ui.task.TaskTileSettings
import com.quadaro.shared.repository.MyTaskTileModelRepository
import com.quadaro.shared.util.endOfWeek
import com.quadaro.shared.util.startOfToday
import com.quadaro.meistertask.util.TaskTileEntityFactory
import emptystate.EmptyStateData
import javax.inject.Inject
import javax.inject.Named

class MyTasksTileDataProvider @Inject constructor(
    private val context: Context,
    private val myTaskTileRepository: MyTaskTileModelRepository,
    private val taskTileEntityFactory: TaskTileEntityFactory,
    @Named("default")
    defaultTaskTileSettings: TaskTileSettings
) {

    companion object

    /**
     * configureSettings mutates this same instance on every call instead of creating a new one.
     */
    private var taskTileSettings = defaultTaskTileSettings

    private val contentLiveData = MutableLiveData<List<Any>>()
    /**
     * Restored through PinFilterOption.load at construction; updateSortType is the only place that
     * changes and saves it.
     */
    private var sortType: PinFilterOption = PinFilterOption.load(context)

    // Forces the tile headers to be visible, e.g. when showing the tasks of a pin
    private var headerForced = false

    /**
     * Created on first use and then returned by every builder that ends up with no items, so all
     * empty states share one instance.
     */
    private val emptyStateData by lazy {
        EmptyStateData(
            DrawableResources.emptyStateImage,
            StringResources.emptyStateTitle,
            StringResources.emptyStateMessage,
            ObservableBoolean(true),
            ColorResources.emptyStateBackground
        )
    }

    private suspend fun addTasksByDue(): List<Any> {
        val data = mutableListOf<Any>()

        val myTasks = myTaskTileRepository.findAllMyTasks()

        // Tiles with a due date come first, split by groupByDueDate into sections; animations are
        // off for this sort whatever the load type.
        val uncompletedTasksWithDueDate = myTasks.filter { it.due != null }
        data.addAll(0, groupByDueDate(taskTileEntityFactory.createTaskTileEntities(uncompletedTasksWithDueDate, configureSettings(), false)))

        val guestTasks = myTasks.filter { it.isGuest && it.due == null }
        val guestTasksEntities = taskTileEntityFactory.createTaskTileEntities(guestTasks, configureSettings(), false)
        // A guest header with id 14 is added only when there are guest tiles without a due date
        // and no header with that id is already in the list.
        if (guestTasksEntities.isNotEmpty() && !hasHeader(data, 14L)) {
            data.add(MyTasksHeader(context.getString(StringResources.guestTasksHeader), 0, 14L))
        }
        data.addAll(guestTasksEntities)

        // Dashboard-ordered tasks are appended last, with no header of their own.
        val unpinnedTasks = myTaskTileRepository.findDashboardOrderedMyTasks(null, true)
        data.addAll(taskTileEntityFactory.createTaskTileEntities(unpinnedTasks, configureSettings(), false))

        if (data.isEmpty()) {
            data.add(getEmptyState())
        }

        return data
    }

    private suspend fun addTasksByName(loadType: MyTasksDataProvider.LoadType): List<Any> {
        val data = mutableListOf<Any>()

        // The repository returns tasks already ordered by the name column, so no local sort is
        // done here.
        val taskEntities = myTaskTileRepository.findMyTasksSorted(MyTaskTileModel_Table.name, true)

        // Only add the header if data is not empty, otherwise an empty state is shown
        if (taskEntities.isNotEmpty()) {
            data.add(
                MyTasksHeader(
                    context.getString(StringResources.nameSortHeader),
                    0,
                    15L
                )
            )
        }
        // Tile animations run only on an INITIAL load, not on refreshes.
        val animationsAllowed = loadType == MyTasksDataProvider.LoadType.INITIAL
        data.addAll(taskTileEntityFactory.createTaskTileEntities(taskEntities, configureSettings(), animationsAllowed))

        if (data.isEmpty()) {
            data.add(getEmptyState())
        }
        return data
    }

    private suspend fun addTasksByProject(loadType: MyTasksDataProvider.LoadType): List<Any> {
        val taskEntities = mutableListOf<TaskTileEntity>()
        // Guest tiles are collected first, so their projects come first in the grouping below.
        taskEntities.addAll(findGuestTasks())

        val unpinnedTasks = myTaskTileRepository.findDashboardOrderedMyTasks()
        taskEntities.addAll(taskTileEntityFactory.createTaskTileEntities(unpinnedTasks, configureSettings(), loadType == MyTasksDataProvider.LoadType.INITIAL))

        val data = mutableListOf<Any>()
        // first add tasks for each project
        taskEntities.groupBy { it.projectId }.forEach { (id, taskEntitiesForProject) ->
            if (taskEntitiesForProject.isNotEmpty()) {
                // The header id is the project id and its title is the first tile's project name,
                // or an empty string when that is null; groupBy keeps projects in first-seen order
                // and tiles in their original order.
                data.add(
                    MyTasksHeader(
                        taskEntitiesForProject.first().projectName ?: "",
                        0,
                        id
                    )
                )
                data.addAll(
                    taskEntitiesForProject
                )
            }
        }

        if (data.isEmpty()) {
            data.add(getEmptyState())
        }
        return data
    }

    /**
     * Scans only the header items already in data; used to avoid adding a second guest header.
     */
    private fun hasHeader(data: List<Any>, headerId: Long): Boolean {
        return data.filterIsInstance<MyTasksHeader>().any {
            it.id == headerId
        }
    }

    /**
     * Builds tiles from the repository's dashboard task query with the current settings, calling
     * the factory without the animation flag.
     */
    private suspend fun findGuestTasks(): List<TaskTileEntity> {
        val tasks = myTaskTileRepository.findMyTasksForDashboard()
        return taskTileEntityFactory.createTaskTileEntities(tasks, configureSettings())
    }

    private fun getEmptyState(): EmptyStateData {
        return emptyStateData
    }

    private fun groupByDueDate(allTaskEntities: List<TaskTileEntity>): List<Any> {
        val data = mutableListOf<Any>()

        // Sublist entities for this week & later
        val overdueTasks = mutableListOf<TaskTileEntity>()
        val thisWeekTasks = mutableListOf<TaskTileEntity>()
        val laterTasks = mutableListOf<TaskTileEntity>()

        val todayStart = startOfToday()
        val endOfThisWeek = endOfWeek()

        for (taskEntity in allTaskEntities) {
            // Entities whose dueDate is null are skipped.
            taskEntity.dueDate?.let {
                when {
                    // Both bounds are inclusive: a task due yesterday, or exactly at the start of
                    // today, is overdue; one due tomorrow is this week if tomorrow is not past
                    // endOfWeek(); anything later goes to later.
                    it <= todayStart -> overdueTasks.add(taskEntity)
                    it <= endOfThisWeek -> thisWeekTasks.add(taskEntity)
                    else -> laterTasks.add(taskEntity)
                }
            }
        }

        // Add overdue tasks
        if (overdueTasks.isNotEmpty()) {
            // Each non-empty bucket gets a fixed header id (11 overdue, 12 this week, 13 later),
            // followed by its tiles in ascending due-date order.
            data.add(
                MyTasksHeader(
                    context.getString(StringResources.overdueHeader),
                    0,
                    11L
                )
            )
            data.addAll(overdueTasks.sortedWith(OverdueTaskComparator()))
        }

        // Add this weeks tasks
        if (thisWeekTasks.isNotEmpty()) {
            data.add(
                MyTasksHeader(
                    context.getString(StringResources.thisWeekHeader),
                    0,
                    12L
                )
            )
            data.addAll(thisWeekTasks.sortedWith(ThisWeekTaskComparator()))
        }

        // Add tasks sometimes in the future
        if (laterTasks.isNotEmpty()) {
            data.add(
                MyTasksHeader(
                    context.getString(StringResources.laterHeader),
                    0,
                    13L
                )
            )
            data.addAll(laterTasks.sortedWith(LaterTaskComparator()))
        }

        return data
    }

    suspend fun updateSortType(sortType: PinFilterOption) {
        // Options are compared by id(), so choosing the already active option neither saves nor
        // reloads.
        if (this.sortType.id() == sortType.id()) {
            /* nothing to do */
            return
        }
        this.sortType = sortType
        // Saved before reloading so the next construction restores it; the INITIAL reload lets
        // name and project sorts animate.
        sortType.save(context)
        loadContent(MyTasksDataProvider.LoadType.INITIAL)
    }

    fun getContentLiveData(): LiveData<List<Any>> = contentLiveData

    fun getSortType(): PinFilterOption = sortType

    /**
     * Project names show on tiles except in project sort, where the header holds the name; headers
     * show unless sorting by due date, and headerForced overrides that.
     */
    fun configureSettings(): TaskTileSettings {
        return taskTileSettings.also { tileSettings ->
            tileSettings.projectNameVisible = sortType !is PinFilterOption.Project
            tileSettings.projectNameNeeded = sortType is PinFilterOption.Project
            tileSettings.headerVisible = headerForced || sortType !is PinFilterOption.DueDate
        }
    }

    suspend fun loadContent(
        loadType: MyTasksDataProvider.LoadType
    ) {
        // Reset before building so due-date sort hides headers again after a pin view.
        headerForced = false
        val content = when (sortType) {
            is PinFilterOption.DueDate -> addTasksByDue()
            is PinFilterOption.Name -> addTasksByName(loadType)
            is PinFilterOption.Project -> addTasksByProject(loadType)
        }
        // LiveData value assignment must happen on the main thread, so callers must resume this
        // suspend function there.
        contentLiveData.value = content
    }

    suspend fun loadGuestTasks() {
        headerForced = false
        // Publishes tiles only, with no headers or empty-state item, so an empty result gives an
        // empty list.
        contentLiveData.value = findGuestTasks()
    }

    suspend fun loadTasksByPin(pin: Pin) {
        // Set before configureSettings runs below, so pin tiles get headerVisible true whatever
        // the sort type.
        headerForced = true
        val tasks = myTaskTileRepository.findMyTasksByPinId(pin.remoteId)
        val taskEntities = taskTileEntityFactory.createTaskTileEntities(tasks, configureSettings())
        contentLiveData.value = taskEntities
    }

    fun setTileSettings(tileSettings: TaskTileSettings) {
        // Swaps the object that later configureSettings calls mutate; the shown list is not
        // rebuilt until the next load.
        if (taskTileSettings != tileSettings) {
            taskTileSettings = tileSettings
        }
    }
}
