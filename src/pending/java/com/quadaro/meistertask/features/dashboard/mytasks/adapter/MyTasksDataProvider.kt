/*
 * Builds the My Tasks list of section headers, task tiles and an empty-state item, and publishes
 * it through a LiveData. loadContent picks one of three builders from the persisted sort type;
 * each builder appends SortHeader and TaskTileEntity objects to one fresh ArrayList.
 * loadGuestTasks and loadTasksByPin publish flat tile lists with no headers. Each load method sets
 * isPinned before any tiles are built, because buildTileSettings reads isPinned and sortType to
 * adjust the shared tileSettings for every batch.
 */
package com.quadaro.meistertask.features.dashboard.mytasks.adapter

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.StringRes
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quadaro.meistertask.R
import com.quadaro.meistertask.model.EmptyStateData
import com.quadaro.meistertask.util.TaskTileEntityFactory
import com.quadaro.shared.model.Pin
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.Task
import com.quadaro.shared.model.Task_Table
import com.quadaro.shared.repository.ProjectRepository
import com.quadaro.shared.repository.TaskRepository
import com.quadaro.shared.util.DueDateUtil
import com.quadaro.shared.util.ProjectUtil
import com.raizlabs.android.dbflow.annotation.Collate
import com.raizlabs.android.dbflow.sql.language.OrderBy
import com.quadaro.meistertask.view.interfaces.BaseHeaderLine
import tiles.TaskTileEntity
import tiles.TileSettings

class MyTasksDataProvider(private val context: Context, private val personId: Long) {

    private val _content = MutableLiveData<List<Any>>()
    val content: LiveData<List<Any>>
        get() = _content
    /**
     * True only while the content comes from loadTasksByPin.
     */
    private var isPinned = false

    private var sortType: SortType = SortType.load(context)
    private var tileSettings: TileSettings = TileSettings.load(context)
    /**
     * apply mutates and returns the stored tileSettings object rather than a copy. For example,
     * with ByDueDate and isPinned false, both flags come out false: the bucket header already
     * gives the date, and project names stay visible.
     */
    private fun buildTileSettings() = tileSettings.apply {
        showProjectName = sortType !is SortType.ByProject
        showDueDate = isPinned || sortType !is SortType.ByDueDate
    }

    private val tileEntityFactory = TaskTileEntityFactory()

    /**
     * Takes pinned tasks in ascending due-date order and splits them into today, this week, later
     * and unscheduled buckets. Each non-empty bucket gets its own header and tiles.
     */
    private suspend fun addTasksByDue(list: ArrayList<Any>) {
        val assignedTasks = TaskRepository.getPinnedTasks(
            OrderBy.fromProperty(Task_Table.dueDate).ascending()
        )
        // Split the tasks by due date
        val endOfToday = DueDateUtil.endOfToday()
        val endOfWeek = DueDateUtil.endOfWeek()
        val todayTasks = arrayListOf<Task>()
        val weekTasks = arrayListOf<Task>()
        val laterTasks = arrayListOf<Task>()
        val noDueDateTasks = arrayListOf<Task>()

        for (task in assignedTasks) {
            when {
                task.dueDate == null -> noDueDateTasks.add(task)
                // The bucket boundaries are inclusive. A due date equal to endOfToday goes to
                // today, and one equal to endOfWeek goes to this week.
                task.dueDate!!.toDouble() <= endOfToday -> todayTasks.add(task)
                task.dueDate!!.toDouble() > endOfToday && task.dueDate!!.toDouble() <= endOfWeek -> weekTasks.add(task)
                task.dueDate!!.toDouble() > endOfWeek -> laterTasks.add(task)
                else -> noDueDateTasks.add(task)
            }
        }

        if (todayTasks.isNotEmpty()) {
            list.add(SortHeader(context.getString(R.string.title_sort_duedate_today), 0, 11))
            list.addAll(tileEntityFactory.createTileEntities(todayTasks, buildTileSettings(), true))
        }

        if (weekTasks.isNotEmpty()) {
            list.add(SortHeader(context.getString(R.string.title_sort_duedate_thisweek), 0, 12))
            list.addAll(tileEntityFactory.createTileEntities(weekTasks, buildTileSettings(), false))
        }

        if (laterTasks.isNotEmpty()) {
            list.add(SortHeader(context.getString(R.string.title_sort_duedate_later), 0, 13))
            list.addAll(tileEntityFactory.createTileEntities(laterTasks, buildTileSettings(), false))
        }

        // Unscheduled tasks are listed project by project
        if (noDueDateTasks.isNotEmpty()) {
            list.add(SortHeader(context.getString(R.string.title_sort_duedate_unscheduled), 0, 14))
            val (projects, sectionsAndTasks) = sortedProjectsAndTasks(noDueDateTasks)
            // Unscheduled tasks come out grouped project after project, in the order of the
            // project set, without per-project headers. A task is dropped if its projectID is
            // null, its project is not in the set, or its section is not active.
            projects.forEach { project ->
                sectionsAndTasks[project.remoteId]?.let {
                    list.addAll(tileEntityFactory.createTileEntities(it, buildTileSettings(), false))
                }
            }
        }

        // With no tasks at all, the unscheduled header is shown above the empty-state item.
        if (todayTasks.isEmpty() && weekTasks.isEmpty() && laterTasks.isEmpty() && noDueDateTasks.isEmpty()) {
            list.add(SortHeader(context.getString(R.string.title_sort_duedate_unscheduled), 0, 14))
            list.add(emptyStateData)
        }
    }

    /**
     * Orders pinned tasks by name, ignoring case. The A–Z header is added even when there are no
     * tasks, so the empty-state item appears below it.
     */
    private suspend fun addTasksByName(list: ArrayList<Any>) {
        val assignedTasks = TaskRepository.getPinnedTasks(
            OrderBy.fromProperty(Task_Table.name)
                .collate(Collate.NOCASE)
                .ascending()
        )
        val elements = tileEntityFactory.createTileEntities(assignedTasks, buildTileSettings())
        list.add(SortHeader(context.getString(R.string.title_sort_az), 0, 15))
        list.addAll(elements)
        if (assignedTasks.isEmpty()) {
            list.add(emptyStateData)
        }
    }

    /**
     * Uses every task from the repository, not just pinned ones. Each project that has tasks gets
     * a header titled with its name, whose id is the project's remoteId.
     */
    private suspend fun addTasksByProject(list: ArrayList<Any>) {
        val assignedTasks = TaskRepository.getAllTasks()
        // Move the tasks into the Map ProjectID -> List<Task>
        val (projects, tasksMap) = sortedProjectsAndTasks(assignedTasks)
        projects.forEach { project ->
            tasksMap[project.remoteId]?.let { tasks ->
                list.add(SortHeader(project.name, 0, project.remoteId))
                list.addAll(tileEntityFactory.createTileEntities(tasks, buildTileSettings()))
            }
        }
        // Without any task tile, a generic projects header is displayed
        if (list.none { it is TaskTileEntity }) {
            list.add(SortHeader(context.getString(R.string.projects), 0, 14))
        }
        // The empty-state item depends on the raw task count. If tasks exist but none map to a
        // known project, only the generic header is shown.
        if (assignedTasks.isEmpty()) {
            list.add(emptyStateData)
        }
    }

    /**
     * Collects tiles for tasks that personId subscribes to, project by project across that
     * person's projects, as one flat list.
     */
    private suspend fun findGuestTasks(): List<TaskTileEntity> {
        val allGuestTasks = arrayListOf<TaskTileEntity>()
        ProjectRepository.getProjectsForPerson(personId).forEach {
            val subscribedTasks = TaskRepository.getTasksSubscribedByPerson(
                it.remoteId,
                personId
            )
            allGuestTasks.addAll(tileEntityFactory.createTileEntities(subscribedTasks, buildTileSettings()))
        }
        return allGuestTasks
    }

    /**
     * Groups tasks by projectID, then merges two project sources into one set; duplicates collapse
     * according to Project equality. Each project's list is rebuilt section by section in
     * activeSections order, with tasks sorted by sequence inside each section. Tasks in inactive
     * or unknown sections fall out of the rebuilt list. Map entries for projects outside the set
     * keep their original order.
     */
    private suspend fun sortedProjectsAndTasks(assignedTasks: List<Task>): Pair<Set<Project>, Map<Long, List<Task>>> {
        val tasksMap = mutableMapOf<Long, MutableList<Task>>()
        assignedTasks.forEach { task ->
            task.projectID?.let { projectID ->
                tasksMap[projectID]?.let {
                    it.add(task)
                } ?: run {
                    tasksMap[projectID] = mutableListOf(task)
                }
            }
        }
        val projects = mutableSetOf<Project>()
        projects.addAll(ProjectRepository.getProjectsForPerson(personId))
        projects.addAll(ProjectUtil.getProjects(false))

        // Sort each set of tasks Project Section by Project Section, by task sequence
        projects.forEach { project ->
            tasksMap[project.remoteId]?.let { projectTasks ->
                val sortedTasks = mutableListOf<Task>()
                project.activeSections.forEach { projectSection ->
                    val sectionTasks = projectTasks.filter { it.sectionID == projectSection.remoteId }
                    sortedTasks.addAll(sectionTasks.sortedWith(SequenceComparator()))
                }
                tasksMap[project.remoteId] = sortedTasks
            }
        }

        return Pair(projects, tasksMap)
    }

    /**
     * The new type is stored before loadContent runs, because loadContent reads sortType to choose
     * the builder. It is also saved so the next construction restores it.
     */
    suspend fun setSortType(newSortType: SortType) {
        sortType = newSortType
        newSortType.save(context)
        loadContent()
    }

    suspend fun loadContent() {
        // Clearing the flag here restores due-date visibility to the sort-type rule after a pinned
        // view.
        isPinned = false

        val tasks = arrayListOf<Any>()

        when (sortType) {

            is SortType.ByDueDate -> {
                addTasksByDue(tasks)
            }
            is SortType.ByName -> {
                addTasksByName(tasks)
            }
            is SortType.ByProject -> {
                addTasksByProject(tasks)
            }
        }

        // postValue can be called off the main thread. If several posts happen before dispatch,
        // observers receive only the last one.
        _content.postValue(tasks)
    }

    suspend fun loadGuestTasks() {
        isPinned = false
        val tasks = findGuestTasks()
        _content.postValue(tasks)
    }

    suspend fun loadTasksByPin(pin: Pin) {
        // Set before building, so buildTileSettings always turns due dates on for pinned lists.
        isPinned = true
        val pinnedTasks = TaskRepository.getTasksByPinId(pin.remoteId)
        val tileEntities = tileEntityFactory.createTileEntities(pinnedTasks, buildTileSettings())
        _content.postValue(tileEntities)
    }

    /**
     * Created once and reused, so every load that needs it appends the same instance.
     */
    private val emptyStateData by lazy {
        EmptyStateData(
            R.drawable.ic_warehouse_open,
            R.string.My_Tasks_Empty_Screen_Title,
            R.string.My_Tasks_Empty_Screen_Subtitle,
            ObservableBoolean(true),
            R.color.flat_card_image_empty_state_dark_background
        )
    }

    /**
     * Only the reference is swapped here. The next buildTileSettings call then mutates this new
     * object.
     */
    fun updateTileSettings(tileSettings: TileSettings) {
        if (this.tileSettings != tileSettings) {
            this.tileSettings = tileSettings
        }
    }

    /**
     * SortType holds the current Sorting type
     */
    sealed class SortType(val value: Int, @StringRes val title: Int) {
        /**
         * The preferences file name and the key hold the chosen value as an Int.
         */
        companion object {
            private const val ID = "com.quadaro.meistertask.SORTTYPE"
            private const val KEY = "com.quadaro.meistertask.SORTTYPE.default"

            fun load(context: Context): SortType {
                val preferences: SharedPreferences = context.getSharedPreferences(ID, Context.MODE_PRIVATE)
                // When nothing has been stored, the default is ByDueDate's value.
                val sortType = preferences.getInt(KEY, ByDueDate().value)
                return fromValue(sortType)
            }

            /**
             * Unknown numbers fall back to ByDueDate; for example, a stored 7 yields ByDueDate.
             */
            fun fromValue(i: Int): SortType {
                return when (i) {
                    0 -> ByDueDate()
                    1 -> ByName()
                    2 -> ByProject()
                    else -> ByDueDate()
                }
            }
        }

        /**
         * value is the persisted number, which fromValue maps back to the type; title is a string
         * resource.
         */
        class ByDueDate : SortType(0, R.string.My_Tasks_Sort_By_Due_Date)
        class ByName : SortType(1, R.string.My_Tasks_Sort_By_Name)
        class ByProject : SortType(2, R.string.My_Tasks_Sort_By_Project)

        /**
         * apply() writes the preference asynchronously, without reporting success.
         */
        fun save(context: Context) {
            val preferences: SharedPreferences = context.getSharedPreferences(ID, Context.MODE_PRIVATE)
            preferences.edit()
                .putInt(KEY, value)
                .apply()
        }
    }

    /**
     * Header element for an adapter
     */
    inner class SortHeader(val header: String, val order: Int, id: Long) : BaseHeaderLine() {
        /**
         * Copies the constructor id into the id property inherited from BaseHeaderLine. In this
         * class every header passes 0 for order.
         */
        init {
            this.id = id
        }
    }
}
