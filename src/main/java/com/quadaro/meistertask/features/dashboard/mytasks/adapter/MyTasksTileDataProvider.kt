/*
 * Turns the user's task tiles from a repository into the rows of a "my tasks" list, mixing
 * TaskTileEntity rows with HeaderLine rows, and publishes them through a LiveData of List<Any>.
 * loadContent picks one of three layouts from the current SortType: grouped by due date,
 * alphabetical, or grouped by project. Guest and pin loads skip the sort choice. sortType and
 * guestTasksOnly are shared state that getTileSettings reads while entities are mapped, so each
 * load sets them before mapping. Each sorted layout falls back to a single empty-state row when it
 * produces no rows.
 */
package com.quadaro.meistertask.features.dashboard.mytasks.adapter

import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quadaro.meistertask.ColorResources
import com.quadaro.meistertask.DrawableResources
import com.quadaro.meistertask.StringResources
import com.quadaro.meistertask.model.EmptyStateData
import com.quadaro.meistertask.util.TaskTileEntityFactory
import com.quadaro.shared.SharedStringResources
import com.quadaro.shared.model.MyTaskTileModel
import com.quadaro.shared.model.MyTaskTileModel_Table
import com.quadaro.shared.model.Pin
import com.quadaro.shared.model.ui.task.TaskTileEntity
import com.quadaro.shared.model.ui.task.TaskTileSettings
import com.quadaro.shared.repository.MyTaskTileRepository
import com.quadaro.shared.util.DateHelper
import com.quadaro.meistertask.home.mytasks.adapter.MyTasksDataProvider
import javax.inject.Inject
import app.tasktile.current

class MyTasksTileDataProvider @Inject constructor(
    private val context: Context,
    private val myTaskTileRepository: MyTaskTileRepository
) {
    /**
     * Read from storage at construction; setSortType writes it back, so the choice survives new
     * instances.
     */
    private var sortType: SortType = SortType.load(context)
    private var tileSettings: TaskTileSettings = TaskTileSettings.current(context)

    private var guestTasksOnly: Boolean = false

    private val entityFactory: TaskTileEntityFactory = TaskTileEntityFactory()

    private val contentLiveData = MutableLiveData<List<Any>>()
    fun getContentLiveData(): LiveData<List<Any>> = contentLiveData

    fun getSortType() = sortType

    /**
     * Changes the shared tileSettings object in place on every call. For example, ThirdSortType
     * hides the project name on tiles but marks it needed, since the project headers use it.
     * Headers are visible for guest or pin loads, or for any sort other than DefaultSortType.
     */
    fun getTileSettings(): TaskTileSettings {
        tileSettings.isProjectNameVisible = sortType !is SortType.ThirdSortType
        tileSettings.isProjectNameNeeded = sortType is SortType.ThirdSortType
        tileSettings.isHeaderVisible = guestTasksOnly || sortType !is SortType.DefaultSortType
        return tileSettings
    }

    fun updateTileSettings(tileSettings: TaskTileSettings) {
        // Only the reference is replaced; getTileSettings still overwrites the three visibility
        // flags on the new object at the next mapping.
        if (this.tileSettings != tileSettings) {
            this.tileSettings = tileSettings
        }
    }

    suspend fun setSortType(sortType: SortType) {
        // Sort types are compared by index, so passing another instance with the same index
        // neither saves nor reloads.
        if (this.sortType.index != sortType.index) {
            this.sortType = sortType
            sortType.saveAsDefault(context)

            // A changed sort always reloads as INITIAL, whatever load type the screen used before.
            loadContent(MyTasksDataProvider.LoadType.INITIAL)
        }
    }

    suspend fun loadContent(loadType: MyTasksDataProvider.LoadType) {
        // Reset before mapping, because getTileSettings reads this flag to decide whether headers
        // are visible.
        guestTasksOnly = false
        val data: List<Any> = when (sortType) {
            is SortType.DefaultSortType -> addTasksByDue()
            is SortType.SecondSortType -> addTasksByName(loadType)
            is SortType.ThirdSortType -> addTasksByProject(loadType)
        }

        // LiveData.setValue must run on the main thread, so callers have to resume this coroutine
        // there.
        contentLiveData.value = data
    }

    suspend fun loadGuestTasks() {
        guestTasksOnly = true
        val data = findGuestTasks()
        contentLiveData.value = data
    }

    suspend fun loadTasksByPin(pin: Pin) {
        guestTasksOnly = true
        // Rows are set exactly as mapped, with no headers and no empty-state row, so an empty pin
        // gives an empty list.
        val data = myTaskTileRepository.getMyTaskTilesByPin(pin.remoteId)
        val entities = entityFactory.mapMyTaskModelsTaskTileEntity(data, getTileSettings())
        contentLiveData.value = entities
    }

    private suspend fun addTasksByDue(): List<Any> {
        val data = mutableListOf<Any>()

        val myTasks: List<MyTaskTileModel> = myTaskTileRepository.getMyTaskTiles()

        // Add tasks with a due date
        val dueTaskTileModels: List<MyTaskTileModel> = myTasks.filter { it.due != null }
        val dueTaskTileEntities = entityFactory.mapMyTaskModelsTaskTileEntity(dueTaskTileModels, getTileSettings(), false)
        val dueAccumulatedData = groupByDueDate(dueTaskTileEntities)
        // On the still empty list, inserting at index 0 is the same as appending; the due-date
        // groups lead the list.
        data.addAll(0, dueAccumulatedData)

        // Add guest tasks without a due date
        val guestTaskTileModels: List<MyTaskTileModel> = myTasks.filter { it.isGuest && it.due == null }
        val guestTaskTileEntities = entityFactory.mapMyTaskModelsTaskTileEntity(guestTaskTileModels, getTileSettings(), false)
        // The guest header is added at most once, and only when there is at least one guest task
        // without a due date.
        if (guestTaskTileEntities.isNotEmpty() && !hasHeaderWithId(data, HEADER_ID_GUEST)) {
            data.add(HeaderLine(context.getString(SharedStringResources.headerGuestTasks), 0, HEADER_ID_GUEST))
        }
        data.addAll(guestTaskTileEntities)

        // Add dashboard tasks
        val dashboardTasks: List<MyTaskTileModel> = myTaskTileRepository.findDashboardOrderedMyTasks(null, true)
        val dashboardTaskEntities = entityFactory.mapMyTaskModelsTaskTileEntity(dashboardTasks, getTileSettings(), false)
        data.addAll(dashboardTaskEntities)

        // Both the guest and dashboard lists are appended as they are, so the empty state shows
        // only when all three sources are empty.
        if (data.isEmpty()) data.add(getEmptyStateData())

        return data
    }

    private suspend fun addTasksByName(loadType: MyTasksDataProvider.LoadType): List<Any> {
        val data = mutableListOf<Any>()

        val myTasks: List<MyTaskTileModel> = myTaskTileRepository.getOrderedMyTaskTiles(property = MyTaskTileModel_Table.name, asc = true)

        if (myTasks.isNotEmpty()) {
            data.add(HeaderLine(context.getString(SharedStringResources.headerAlphabetical), 0, HEADER_ID_ALPHABETICAL))
        }

        // The last mapping flag is true only for INITIAL loads; later loads pass false.
        val entityList = entityFactory.mapMyTaskModelsTaskTileEntity(myTasks, getTileSettings(), loadType == MyTasksDataProvider.LoadType.INITIAL)
        data.addAll(entityList)

        if (data.isEmpty()) data.add(getEmptyStateData())

        return data
    }

    private suspend fun addTasksByProject(loadType: MyTasksDataProvider.LoadType): List<Any> {
        val tasks = mutableListOf<TaskTileEntity>()

        // Tiles from getAllMyTaskTiles come first, then the dashboard-ordered tiles. Both are
        // mapped into one list before grouping.
        tasks.addAll(findGuestTasks())
        val myTaskModels: List<MyTaskTileModel> = myTaskTileRepository.findDashboardOrderedMyTasks()
        tasks.addAll(entityFactory.mapMyTaskModelsTaskTileEntity(myTaskModels, getTileSettings(), true))

        val data = mutableListOf<Any>()

        // toMutableMap returns a LinkedHashMap, so project groups keep the order in which each
        // project's first task appeared.
        val accumulatedProjects = mapOf<Long, MutableList<TaskTileEntity>>().toMutableMap()
        for (entity in tasks) {
            val key = entity.projectId
            val listByKey = accumulatedProjects.getOrPut(key) { mutableListOf() }
            listByKey.add(entity)
        }

        for ((key, entityList) in accumulatedProjects) {
            if (entityList.isNotEmpty()) {
                // All tasks in a group share the project, so the first one names the header
                val projectName = entityList.first().projectName ?: ""
                // The project id serves as the header id, and a project without a name gets an
                // empty header title.
                data.add(HeaderLine(projectName, 0, key))
                data.addAll(entityList)
            }
        }

        if (data.isEmpty()) data.add(getEmptyStateData())

        return data
    }

    private fun hasHeaderWithId(data: List<Any>, headerId: Long): Boolean {
        // Linear scan over the header rows already in the list.
        return data.filterIsInstance<HeaderLine>().any { it.id == headerId }
    }

    private suspend fun findGuestTasks(): List<TaskTileEntity> {
        val guestModels = myTaskTileRepository.getAllMyTaskTiles()
        return entityFactory.mapMyTaskModelsTaskTileEntity(guestModels, getTileSettings())
    }

    /**
     * Built once on first use; every empty load reuses this same instance, including its
     * ObservableBoolean.
     */
    private val emptyState by lazy {
        EmptyStateData(
            DrawableResources.emptyMyTasks,
            StringResources.emptyMyTasksTitle,
            StringResources.emptyMyTasksMessage,
            ObservableBoolean(true),
            ColorResources.emptyMyTasksColor
        )
    }

    private fun getEmptyStateData(): EmptyStateData = emptyState

    /**
     * Entities with a null dueDate are silently dropped. The rest go into three buckets, each
     * shown under its header only when it is not empty.
     */
    private fun groupByDueDate(allTaskEntities: List<TaskTileEntity>): List<Any> {
        val data = mutableListOf<Any>()

        val overdueTasks = mutableListOf<TaskTileEntity>()
        val soonTasks = mutableListOf<TaskTileEntity>()
        val laterTasks = mutableListOf<TaskTileEntity>()

        // Both boundaries are computed once per call, so every task in this call is compared
        // against the same instants.
        val startOfTomorrow = DateHelper.startOfTomorrow()
        val startOfNextWeek = DateHelper.startOfNextWeek()

        allTaskEntities.forEach { taskTileEntity: TaskTileEntity ->
            taskTileEntity.dueDate?.let { unixTime: Double ->
                when {
                    // The test is <=, so a task due exactly at startOfTomorrow, or any time before
                    // it including today, counts as overdue. A task due one second later goes to
                    // "soon", up to and including startOfNextWeek.
                    unixTime <= startOfTomorrow -> overdueTasks.add(taskTileEntity)
                    unixTime <= startOfNextWeek -> soonTasks.add(taskTileEntity)
                    else -> laterTasks.add(taskTileEntity)
                }
            }
        }

        if (overdueTasks.isNotEmpty()) {
            data.add(
                HeaderLine(
                    context.getString(SharedStringResources.headerOverdue),
                    0,
                    HEADER_ID_OVERDUE
                )
            )
            // Each bucket is sorted ascending by due date, earliest first.
            data.addAll(overdueTasks.sortedWith(OverdueTaskComparator()))
        }
        if (soonTasks.isNotEmpty()) {
            data.add(HeaderLine(context.getString(SharedStringResources.headerSoon), 0, HEADER_ID_SOON))
            data.addAll(soonTasks.sortedWith(SoonTaskComparator()))
        }
        if (laterTasks.isNotEmpty()) {
            data.add(HeaderLine(context.getString(SharedStringResources.headerLater), 0, HEADER_ID_LATER))
            data.addAll(laterTasks.sortedWith(LaterTaskComparator()))
        }

        return data
    }

    companion object {
        /**
         * Fixed header ids let hasHeaderWithId and the list tell the section headers apart between
         * loads.
         */
        private const val HEADER_ID_OVERDUE = 11L
        private const val HEADER_ID_SOON = 12L
        private const val HEADER_ID_LATER = 13L
        private const val HEADER_ID_GUEST = 14L
        private const val HEADER_ID_ALPHABETICAL = 15L
    }

    // MARK: - Sorting Comparators

    class OverdueTaskComparator : Comparator<TaskTileEntity> {
        /**
         * compareValues orders a null dueDate before any value, though groupByDueDate never puts
         * null dates in a bucket.
         */
        override fun compare(o1: TaskTileEntity, o2: TaskTileEntity): Int {
            return compareValues(o1.dueDate, o2.dueDate)
        }
    }

    class SoonTaskComparator : Comparator<TaskTileEntity> {
        /**
         * Same ascending due-date order, used for the "soon" bucket.
         */
        override fun compare(o1: TaskTileEntity, o2: TaskTileEntity): Int {
            return compareValues(o1.dueDate, o2.dueDate)
        }
    }

    class LaterTaskComparator : Comparator<TaskTileEntity> {
        /**
         * Same ascending due-date order, used for the "later" bucket.
         */
        override fun compare(o1: TaskTileEntity, o2: TaskTileEntity): Int {
            return compareValues(o1.dueDate, o2.dueDate)
        }
    }


}
