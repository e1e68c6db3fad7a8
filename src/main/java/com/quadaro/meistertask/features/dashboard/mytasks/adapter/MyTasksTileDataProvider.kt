package com.quadaro.meistertask.features.dashboard.mytasks.adapter

import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quadaro.meistertask.ColorResources
import com.quadaro.meistertask.DrawableResources
import com.quadaro.meistertask.StringResources
import com.quadaro.meistertask.model.EmptyStateData
import com.quadaro.meistertask.util.ElveNexEntityFactory
import com.quadaro.shared.SharedStringResources
import com.quadaro.shared.model.MyElveNexModel
import com.quadaro.shared.model.MyElveNexModel_Table
import com.quadaro.shared.model.Pin
import com.quadaro.shared.model.ui.task.ElveNexEntity
import com.quadaro.shared.model.ui.task.ElveNexSettings
import com.quadaro.shared.repository.MyElveNexRepository
import com.quadaro.shared.util.DateHelper
import com.quadaro.meistertask.home.mytasks.adapter.MyTasksDataProvider
import javax.inject.Inject
import app.elvenex.current

/**
 * Builds the flat list for the My Tasks screen, mixing HeaderLine rows, task entities and a single
 * empty-state item.
 */
class MyTasksTileDataProvider @Inject constructor(
    private val context: Context,
    private val myElveNexRepository: MyElveNexRepository
) {
    private var sortType: SortType = SortType.load(context)
    private var tileSettings: ElveNexSettings = ElveNexSettings.current(context)

    private var guestTasksOnly: Boolean = false

    private val entityFactory: ElveNexEntityFactory = ElveNexEntityFactory()

    private val contentLiveData = MutableLiveData<List<Any>>()
    fun getContentLiveData(): LiveData<List<Any>> = contentLiveData

    fun getSortType() = sortType

    /**
     * Each call overwrites the three flags on the shared settings object from the current sort
     * type and guestTasksOnly, so set those before mapping entities.
     */
    fun getTileSettings(): ElveNexSettings {
        tileSettings.isProjectNameVisible = sortType !is SortType.ThirdSortType
        tileSettings.isProjectNameNeeded = sortType is SortType.ThirdSortType
        // Headers are hidden only in due-date sorting when guestTasksOnly is false.
        tileSettings.isHeaderVisible = guestTasksOnly || sortType !is SortType.DefaultSortType
        return tileSettings
    }

    /**
     * The flags set here are overwritten on the next getTileSettings call.
     */
    fun updateTileSettings(tileSettings: ElveNexSettings) {
        if (this.tileSettings != tileSettings) {
            this.tileSettings = tileSettings
        }
    }

    /**
     * Compares by index, so passing the already active sort type does not save or reload.
     */
    suspend fun setSortType(sortType: SortType) {
        if (this.sortType.index != sortType.index) {
            this.sortType = sortType
            // Saved before reloading, so the choice persists even if the reload fails.
            sortType.saveAsDefault(context)

            loadContent(MyTasksDataProvider.LoadType.INITIAL)
        }
    }

    suspend fun loadContent(loadType: MyTasksDataProvider.LoadType) {
        // Reset before any mapping, because getTileSettings reads this flag.
        guestTasksOnly = false
        val data: List<Any> = when (sortType) {
            is SortType.DefaultSortType -> addTasksByDue()
            is SortType.SecondSortType -> addTasksByName(loadType)
            is SortType.ThirdSortType -> addTasksByProject(loadType)
        }

        contentLiveData.value = data
    }

    suspend fun loadGuestTasks() {
        guestTasksOnly = true
        val data = findGuestTasks()
        contentLiveData.value = data
    }

    suspend fun loadTasksByPin(pin: Pin) {
        // Set before getTileSettings so the pinned list is mapped with headers visible.
        guestTasksOnly = true
        val data = myElveNexRepository.getMyTaskTilesByPin(pin.remoteId)
        val entities = entityFactory.mapMyTaskModelsElveNexEntity(data, getTileSettings())
        contentLiveData.value = entities
    }

    private suspend fun addTasksByDue(): List<Any> {
        val data = mutableListOf<Any>()

        val myTasks: List<MyElveNexModel> = myElveNexRepository.getMyTaskTiles()

        // Add tasks with a due date
        val dueElveNexModels: List<MyElveNexModel> = myTasks.filter { it.due != null }
        val dueElveNexEntities = entityFactory.mapMyTaskModelsElveNexEntity(dueElveNexModels, getTileSettings(), false)
        val dueAccumulatedData = groupByDueDate(dueElveNexEntities)
        // Inserting at 0 on an empty list is the same as appending; the due groups always come
        // first.
        data.addAll(0, dueAccumulatedData)

        // Add guest tasks without a due date
        val guestElveNexModels: List<MyElveNexModel> = myTasks.filter { it.isGuest && it.due == null }
        val guestElveNexEntities = entityFactory.mapMyTaskModelsElveNexEntity(guestElveNexModels, getTileSettings(), false)
        // Adds the guest header at most once, and only when there are guest tasks without a due
        // date.
        if (guestElveNexEntities.isNotEmpty() && !hasHeaderWithId(data, HEADER_ID_GUEST)) {
            data.add(HeaderLine(context.getString(SharedStringResources.headerGuestTasks), 0, HEADER_ID_GUEST))
        }
        data.addAll(guestElveNexEntities)

        // Add dashboard tasks
        val dashboardTasks: List<MyElveNexModel> = myElveNexRepository.findDashboardOrderedMyTasks(null, true)
        val dashboardTaskEntities = entityFactory.mapMyTaskModelsElveNexEntity(dashboardTasks, getTileSettings(), false)
        data.addAll(dashboardTaskEntities)

        // The empty state appears only when the due, guest and dashboard sources are all empty.
        if (data.isEmpty()) data.add(getEmptyStateData())

        return data
    }

    private suspend fun addTasksByName(loadType: MyTasksDataProvider.LoadType): List<Any> {
        val data = mutableListOf<Any>()

        val myTasks: List<MyElveNexModel> = myElveNexRepository.getOrderedMyTaskTiles(property = MyElveNexModel_Table.name, asc = true)

        // No header for an empty result, so the empty state stands alone.
        if (myTasks.isNotEmpty()) {
            data.add(HeaderLine(context.getString(SharedStringResources.headerAlphabetical), 0, HEADER_ID_ALPHABETICAL))
        }

        val entityList = entityFactory.mapMyTaskModelsElveNexEntity(myTasks, getTileSettings(), loadType == MyTasksDataProvider.LoadType.INITIAL)
        data.addAll(entityList)

        if (data.isEmpty()) data.add(getEmptyStateData())

        return data
    }

    private suspend fun addTasksByProject(loadType: MyTasksDataProvider.LoadType): List<Any> {
        val tasks = mutableListOf<ElveNexEntity>()

        tasks.addAll(findGuestTasks())
        val myTaskModels: List<MyElveNexModel> = myElveNexRepository.findDashboardOrderedMyTasks()
        tasks.addAll(entityFactory.mapMyTaskModelsElveNexEntity(myTaskModels, getTileSettings(), true))

        val data = mutableListOf<Any>()

        // Insertion-ordered, so project groups appear in order of their first task, with guest
        // tasks ahead of the ordered tiles.
        val accumulatedProjects = mapOf<Long, MutableList<ElveNexEntity>>().toMutableMap()
        for (entity in tasks) {
            val key = entity.projectId
            val listByKey = accumulatedProjects.getOrPut(key) { mutableListOf() }
            listByKey.add(entity)
        }

        for ((key, entityList) in accumulatedProjects) {
            if (entityList.isNotEmpty()) {
                // All tasks in a group share the project, so the first one names the header
                val projectName = entityList.first().projectName ?: ""
                // The project id doubles as the header id here.
                data.add(HeaderLine(projectName, 0, key))
                data.addAll(entityList)
            }
        }

        if (data.isEmpty()) data.add(getEmptyStateData())

        return data
    }

    private fun hasHeaderWithId(data: List<Any>, headerId: Long): Boolean {
        return data.filterIsInstance<HeaderLine>().any { it.id == headerId }
    }

    private suspend fun findGuestTasks(): List<ElveNexEntity> {
        val guestModels = myElveNexRepository.getAllMyTaskTiles()
        return entityFactory.mapMyTaskModelsElveNexEntity(guestModels, getTileSettings())
    }

    /**
     * Built once and the same instance is returned on every empty load.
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

    private fun groupByDueDate(allTaskEntities: List<ElveNexEntity>): List<Any> {
        val data = mutableListOf<Any>()

        val overdueTasks = mutableListOf<ElveNexEntity>()
        val soonTasks = mutableListOf<ElveNexEntity>()
        val laterTasks = mutableListOf<ElveNexEntity>()

        // Read once so every task is bucketed against the same boundaries.
        val startOfTomorrow = DateHelper.startOfTomorrow()
        val startOfNextWeek = DateHelper.startOfNextWeek()

        // Entities without a due date are dropped.
        allTaskEntities.forEach { elveNexEntity: ElveNexEntity ->
            elveNexEntity.dueDate?.let { unixTime: Double ->
                when {
                    // At or before the start of tomorrow counts as overdue, so tasks due today
                    // land here too.
                    unixTime <= startOfTomorrow -> overdueTasks.add(elveNexEntity)
                    // From after the start of tomorrow up to and including the start of next week.
                    unixTime <= startOfNextWeek -> soonTasks.add(elveNexEntity)
                    else -> laterTasks.add(elveNexEntity)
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
         * Fixed header ids, distinct from one another.
         */
        private const val HEADER_ID_OVERDUE = 11L
        private const val HEADER_ID_SOON = 12L
        private const val HEADER_ID_LATER = 13L
        private const val HEADER_ID_GUEST = 14L
        private const val HEADER_ID_ALPHABETICAL = 15L
    }

    // MARK: - Sorting Comparators

    class OverdueTaskComparator : Comparator<ElveNexEntity> {
        /**
         * Ascending by due date, earliest first.
         */
        override fun compare(o1: ElveNexEntity, o2: ElveNexEntity): Int {
            return compareValues(o1.dueDate, o2.dueDate)
        }
    }

    class SoonTaskComparator : Comparator<ElveNexEntity> {
        override fun compare(o1: ElveNexEntity, o2: ElveNexEntity): Int {
            return compareValues(o1.dueDate, o2.dueDate)
        }
    }

    class LaterTaskComparator : Comparator<ElveNexEntity> {
        override fun compare(o1: ElveNexEntity, o2: ElveNexEntity): Int {
            return compareValues(o1.dueDate, o2.dueDate)
        }
    }


}
