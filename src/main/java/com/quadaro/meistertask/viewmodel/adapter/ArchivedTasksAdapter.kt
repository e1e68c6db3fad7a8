/*
 * Groups archived tasks into one section per calendar week, titled by getSection, and shows them
 * in a sectioned list with a header row for each week. updateTasks groups the tasks on a
 * background thread. Back on the UI thread it replaces mTasks and rebuilds mSections from the same
 * map's keys, so a section index leads to a title and the title leads to its task list. Every
 * count and bind callback follows that index, title and list path.
 */
package com.quadaro.meistertask.viewmodel.adapter

import android.content.Context
import android.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter
import com.quadaro.meistertask.R
import com.quadaro.meistertask.databinding.AdapterArchivedtasksHeaderBinding
import com.quadaro.meistertask.databinding.AdapterTaskBinding
import com.quadaro.meistertask.util.TaskAdapterAssets
import com.quadaro.meistertask.view.interfaces.OnTaskClickListener
import com.quadaro.shared.model.Task
import java.text.DateFormatSymbols
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class ArchivedTasksAdapter(private val context: Context, private val onTaskClickListener: OnTaskClickListener) : SectionedRecyclerViewAdapter<RecyclerView.ViewHolder>() {
    /**
     * Section titles in display order; the position of a title here is the section index passed to
     * the callbacks.
     */
    private val mSections = ArrayList<String>()

    /**
     * Task lists keyed by section title; each update replaces the whole map instead of changing
     * it.
     */
    private var mTasks: Map<String, List<Task>> = HashMap()

    /**
     * Built once from resources and passed to every task view model.
     */
    private val mTaskAdapterAssets: TaskAdapterAssets
    /**
     * Month names for the default locale, indexed by Calendar.MONTH, which counts from 0 for
     * January.
     */
    private val mMonths: Array<String>

    inner class TaskBindingHolder(var mAdapterTaskBinding: AdapterTaskBinding) : RecyclerView.ViewHolder(mAdapterTaskBinding.cardView)
    inner class HeaderBindingHolder(var mAdapterArchivedtasksHeaderBinding: AdapterArchivedtasksHeaderBinding) : RecyclerView.ViewHolder(mAdapterArchivedtasksHeaderBinding.root)

    init {
        mTaskAdapterAssets = TaskAdapterAssets(context.resources)
        mMonths = DateFormatSymbols(Locale.getDefault()).months
        setHasStableIds(true)
    }


    fun updateTasks(tasks: List<Task>) {
        doAsync() {
            // LinkedHashMap keeps titles in the order their first task appears, so sections follow
            // the input order and are not sorted; tasks in the same week produce equal titles and
            // share one list.
            val sectionedTasks = LinkedHashMap<String, MutableList<Task>>()
            for (task in tasks) {
                val section = getSection(task.statusUpdatedAt)
                val sectionTasks = sectionedTasks.getOrPut(section, { ArrayList() })
                sectionTasks.add(task)
            }

            // State changes only on the UI thread, and mSections is rebuilt from this map's keys
            // just before notifyDataSetChanged, so counts and binds never see a title that is
            // missing from mTasks.
            uiThread {
                mTasks = sectionedTasks
                mSections.clear()
                mSections.addAll(sectionedTasks.keys)
                notifyDataSetChanged()
            }

        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type -2 gets the header layout; every other type gets a task card.
        if (viewType != -2) {
            val b = DataBindingUtil.inflate<AdapterTaskBinding>(LayoutInflater.from(parent.context), R.layout.adapter_task, parent, false)
            return TaskBindingHolder(b)
        } else {
            val b = DataBindingUtil.inflate<AdapterArchivedtasksHeaderBinding>(LayoutInflater.from(parent.context), R.layout.adapter_archivedtasks_header, parent, false)
            return HeaderBindingHolder(b)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is TaskBindingHolder) {
            // Drops the view model so a recycled card no longer refers to its previous task.
            holder.mAdapterTaskBinding.viewModel = null
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, section: Int, relativePosition: Int, absolutePosition: Int) {
        // Assumes item rows come from the task branch of onCreateViewHolder; a header holder here
        // would throw ClassCastException.
        val mAdapterTaskBinding = (holder as TaskBindingHolder).mAdapterTaskBinding
        val sectionTitle = mSections.get(section)
        val tasks = mTasks.get(sectionTitle)
        val task = tasks?.get(relativePosition)

        mAdapterTaskBinding.viewModel = TaskAdapterViewModel(null, task, context, mTaskAdapterAssets, false, onTaskClickListener)
    }

    override fun getItemCount(section: Int): Int {
        val sectionTitle = mSections.get(section)
        val tasks = mTasks.get(sectionTitle)
        // A title with no list yields 0 items instead of failing.
        return tasks?.size ?: 0

    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?, section: Int) {
        val mAdapterArchivedtasksHeaderBinding = (holder as HeaderBindingHolder).mAdapterArchivedtasksHeaderBinding

        val title = mSections.get(section)

        mAdapterArchivedtasksHeaderBinding.viewModel = ArchivedTasksHeaderViewModel(null, title)
    }

    override fun getSectionCount(): Int {
        return mSections.size
    }

    // Builds the week title (Monday to Sunday) for the timestamp.
    internal fun getSection(timestamp: Double): String {
        // The timestamp is read as milliseconds and its fraction is dropped; the calendar uses the
        // default time zone.
        val cal = Calendar.getInstance()
        cal.timeInMillis = timestamp.toLong()
        // Set after the time so WEEK_OF_YEAR and the day moves below use weeks that start on
        // Monday.
        cal.firstDayOfWeek = Calendar.MONDAY

        val week = cal.get(Calendar.WEEK_OF_YEAR)
        // The year is read before moving to Monday, so a week that starts in the previous year is
        // labelled with the timestamp's own year.
        val year = cal.get(Calendar.YEAR)
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
        val startDay = cal.get(Calendar.DAY_OF_MONTH)
        val startMonth = cal.get(Calendar.MONTH)
        cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
        val endDay = cal.get(Calendar.DAY_OF_MONTH)
        val endMonth = cal.get(Calendar.MONTH)
        val section: String

        // Example: a Monday on day 29 and a Sunday on day 4 fall in different months, so the
        // second format names both months; within one month only the start month is named.
        if (startMonth == endMonth) {
            section = String.format("%s %d, %s %d - %d, %d", context.getString(R.string.Calendar_week), week, mMonths[startMonth], startDay, endDay, year)
        } else {
            section = String.format("%s %d, %s %d - %s %d, %d", context.getString(R.string.Calendar_week), week, mMonths[startMonth], startDay, mMonths[endMonth], endDay, year)
        }

        return section
    }


}
