/*
 * Feeds a RecyclerView with archived tasks grouped by the week they were last updated. updateTasks
 * builds a flat list on an IO coroutine, with each week title string followed by that week's
 * tasks, then swaps the list in on the main thread. Row types follow the item class, plus one
 * loading row after the last item. Each bind wraps its row in a fresh view model, and recycling
 * destroys it.
 */
package com.quadaro.meistertask.features.project.archivedtasks.viewmodel.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.RecyclerView
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.R
import com.quadaro.meistertask.util.TaskAdapterHelper
import com.quadaro.meistertask.view.adapter.viewmodels.TaskAdapterViewModel
import com.quadaro.shared.model.Task
import databinding.AdapterTaskBinding
import databinding.ArchivedTasksHeaderBinding
import databinding.LoadingBinding
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.OnTaskClickListener
import viewholder.LoadingViewHolder

private const val HEADER_VIEWTYPE = 1
private const val TASK_VIEWTYPE = 2
private const val LOADING_VIEWTYPE = 3

class ArchivedTasksAdapter(
    private val onTaskClickListener: OnTaskClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), CoroutineScope {

    /**
     * Mixed list of String headers and Task rows; it stays null, and the list stays empty, until
     * the first updateTasks result arrives.
     */
    private var items: ArrayList<Any>? = null

    private val job = Job()
    /**
     * Every launch is a child of job, so cancelJobs stops pending grouping, and later launches are
     * cancelled at once.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO + job

    private var updateJob: Job? = null

    /**
     * Appended to from the IO coroutine, hence the synchronized block in formatWeekRange.
     */
    private var weekTitles = ArrayList<String>()
    private val context: Context = Meistertask.appContext()
    private val taskHelper: TaskAdapterHelper = TaskAdapterHelper()
    private val months: Array<String>
    private val weekAbbreviation: String
    /**
     * Shared by every loading row; it starts false, and toggling it updates a bound row without a
     * rebind.
     */
    private val shouldShowLoading = ObservableBoolean(false)

    init {
        months = DateFormatSymbols(Locale.getDefault()).months
        weekAbbreviation = context.getString(R.string.calendar_week_abbreviation)
    }

    // Once items are loaded, the last position holds the loading indicator.
    override fun getItemCount(): Int = items?.let { it.size + 1 } ?: 0

    override fun getItemViewType(position: Int): Int {
        // With n items itemCount is n + 1, so position n is the loading row; other rows are told
        // apart by item type.
        if (position == itemCount - 1) {
            return LOADING_VIEWTYPE
        }
        return if (items?.get(position) is String) {
            HEADER_VIEWTYPE
        } else {
            TASK_VIEWTYPE
        }
    }

    fun getShouldShowLoading(): ObservableBoolean {
        return shouldShowLoading
    }

    /**
     * position receives the last index of the tasks sorted ascending by updatedAt and returns the
     * index to read. With three tasks it gets 2, so { it } yields the most recently updated task
     * and { 0 } the oldest. The result is null when items are unset or hold no tasks.
     */
    fun findTaskAt(position: (Int) -> Int): Task? {
        return items
            ?.filterIsInstance<Task>()
            ?.sortedBy { it.updatedAt }
            ?.takeIf { it.isNotEmpty() }
            ?.let { it[position.invoke(it.size - 1)] }
    }

    fun cancelJobs() {
        job.cancel()
    }

    fun updateTasks(tasks: List<Task>) {
        // Cancelling the previous run keeps an older, slower grouping from overwriting a newer
        // list.
        updateJob?.cancel()
        updateJob = launch {
            // groupBy keeps keys in order of first appearance: tasks given as A, B, C, with A and
            // C in one week, become header, A, C, header, B.
            val groupedTasks = tasks.groupBy { task ->
                formatWeekRange(task.updatedAt)
            }

            val tasksWithHeaders = mutableListOf<Any>()

            groupedTasks.forEach { group ->
                val groupItems = mutableListOf<Any>()
                groupItems.add(group.key)
                group.value.forEach { groupItems.add(it) }

                tasksWithHeaders.addAll(groupItems)
            }

            // items is replaced only on the main thread, where RecyclerView reads it.
            withContext(Dispatchers.Main) {
                items = ArrayList(tasksWithHeaders)
                notifyDataSetChanged()
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> items?.get(position)?.let {
                if (it is String) {
                    with(holder.binding) {
                        viewModel = ArchivedTasksHeaderViewModel(it)
                        executePendingBindings()
                    }
                }
            }
            is TaskViewHolder -> items?.get(position)?.let {
                if (it is Task) {
                    with(holder.binding) {
                        viewModel = TaskAdapterViewModel(
                            null,
                            it,
                            taskHelper,
                            false,
                            false,
                            false,
                            onTaskClickListener
                        )
                        executePendingBindings()
                    }
                }
            }
            is LoadingViewHolder -> with(holder.binding) {
                setShouldShow(getShouldShowLoading())
                executePendingBindings()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        HEADER_VIEWTYPE -> {
            val result = DataBindingUtil.inflate<ArchivedTasksHeaderBinding>(
                LayoutInflater.from(parent.context), R.layout.archived_tasks_header,
                parent, false
            )
            HeaderViewHolder(result)
        }

        LOADING_VIEWTYPE -> {
            val result = DataBindingUtil.inflate<LoadingBinding>(
                LayoutInflater.from(parent.context),
                R.layout.loading, parent, false
            )
            result.loadingContainer.background = null
            LoadingViewHolder(result)
        }

        else -> {
            val result = DataBindingUtil.inflate<AdapterTaskBinding>(
                LayoutInflater.from(parent.context), R.layout.adapter_task,
                parent, false
            )
            TaskViewHolder(result)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is TaskViewHolder) {
            // Destroying and clearing the view model keeps a reused holder from holding the
            // previous row's view model; loading holders keep their shared flag.
            holder.binding.viewModel?.onDestroy()
            holder.binding.viewModel = null
        } else if (holder is HeaderViewHolder) {
            holder.binding.viewModel?.onDestroy()
            holder.binding.viewModel = null
        }
    }

    /**
     * updatedAt is read as epoch milliseconds in the default time zone. The week number follows the
     * locale, and Monday and Sunday are looked up inside the Monday-started week.
     */
    private fun formatWeekRange(updatedAt: Double): String {
        val cal = Calendar.getInstance()
        cal.timeInMillis = updatedAt.toLong()

        // Week number and year are read before the first day of the week changes, so they follow
        // the locale and the task's own date, even when the Monday-started week crosses a year
        // end.
        val calendarWeek = cal[Calendar.WEEK_OF_YEAR]
        val year = cal[Calendar.YEAR]

        cal.firstDayOfWeek = Calendar.MONDAY
        // A task on a Sunday therefore maps to the Monday six days earlier, and that Sunday is
        // itself the week's end.
        cal[Calendar.DAY_OF_WEEK] = Calendar.MONDAY
        val monDate = cal[Calendar.DAY_OF_MONTH]
        val startMon = cal[Calendar.MONTH]

        cal[Calendar.DAY_OF_WEEK] = Calendar.SUNDAY
        val sunDate = cal[Calendar.DAY_OF_MONTH]
        val endMon = cal[Calendar.MONTH]

        // A week from Monday 29 to Sunday 4 spans two months, so the month name is printed before
        // both day numbers; within one month it appears only before the Monday.
        val weekDescription = if (startMon == endMon) {
            String.format("%s %d, %s %d - %d, %d", weekAbbreviation, calendarWeek, months[startMon], monDate, sunDate, year)
        } else {
            String.format("%s %d, %s %d - %s %d, %d", weekAbbreviation, calendarWeek, months[startMon], monDate, months[endMon], sunDate, year)
        }

        synchronized(weekTitles) {
            if (!weekTitles.contains(weekDescription)) {
                weekTitles.add(weekDescription)
            }
        }

        return weekDescription
    }

    inner class HeaderViewHolder(val binding: ArchivedTasksHeaderBinding) : RecyclerView.ViewHolder(binding.root)

    inner class TaskViewHolder(val binding: AdapterTaskBinding) : RecyclerView.ViewHolder(binding.taskContainer)
}
