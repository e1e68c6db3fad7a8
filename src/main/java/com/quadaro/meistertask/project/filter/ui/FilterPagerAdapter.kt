/*
 * Backs a three-page pager of filter lists for assignees, tags and due dates. Each page is a
 * RecyclerView that already exists in the container layout and is not inflated here. The three
 * list adapters are created once with the callbacks passed in. loadData fills the assignee and tag
 * lists asynchronously from the local database, while the due-date adapter supplies its own fixed
 * list. instantiateItem only attaches a layout manager and an adapter to the matching view and
 * returns that view as the page key, which isViewFromObject matches by identity.
 */
package com.quadaro.meistertask.project.filter.ui

import android.content.Context
import android.support.v4.view.PagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.quadaro.meistertask.R
import com.quadaro.meistertask.view.adapter.AssigneeAdapter
import com.quadaro.shared.model.Label
import com.quadaro.shared.model.Label_Table
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Project
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction

/**
 * Pager adapter for the filter options. Filter options are Assignee, Tags and Due Date.
 *
 * @property context used for the layout managers of the pages
 * @property projectId the current projectId
 */
class FilterPagerAdapter(val context: Context,
                         val projectId: Long,
                         assigneeCallback: AssigneeAdapter.OnPersonSelectedListener,
                         tagCallback: FilterTagAdapter.OnTagSelectedListener,
                         dueDateCallback: FilterDueDateAdapter.OnDueDateSelectedListener): PagerAdapter() {

    /**
     * These are declared above the init block, so they are initialised before loadData writes into
     * them, because Kotlin runs property initialisers and init blocks in declaration order.
     */
    private val assigneAdapter = AssigneeAdapter(assigneeCallback)
    private val tagsAdapter = FilterTagAdapter(tagCallback)
    private val dueDateAdapter = FilterDueDateAdapter(dueDateCallback)

    override fun getCount(): Int {
        // Fixed at three to match positions 0 to 2 in instantiateItem.
        return 3
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    init {
        loadData()
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Position 0 maps to assignees, 1 to tags and 2 to due dates, each looked up by its id
        // inside the container.
        val page: View = when (position) {
            0 -> {
                val rv = container.findViewById<RecyclerView>(R.id.filter_assignees)!!
                rv.layoutManager = LinearLayoutManager(context)
                rv.adapter = assigneAdapter
                rv
            }
            1 -> {
                val rv = container.findViewById<RecyclerView>(R.id.filter_tags)!!
                rv.layoutManager = LinearLayoutManager(context)
                rv.adapter = tagsAdapter
                rv
            }
            2 -> {
                val rv = container.findViewById<RecyclerView>(R.id.filter_date)!!
                rv.layoutManager = LinearLayoutManager(context)
                rv.adapter = dueDateAdapter
                rv
            }
            else -> container.findViewById<View>(R.id.filter_assignees)!!
        }
        return page
    }

    /**
     * Nothing is removed because the pages belong to the container layout and were not added here.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
    }

    /**
     * load all data needed
     */
    private fun loadData() {
        // Both queries report through callbacks, so the assignee and tag lists may fill after the
        // pages are already shown.
        Project.getMembers(projectId, object : QueryTransaction.QueryResultListCallback<Person> {
            override fun onListQueryResult(transaction: QueryTransaction<*>?, tResult: MutableList<Person>) {
                assigneAdapter.setMembers(tResult, 0)
            }
        })

        // Selects every label whose project id column equals projectId and passes the result list
        // to the tag adapter when the asynchronous query finishes.
        SQLite.select().from(Label::class.java).where(Label_Table.projectID_remoteId.`is`(projectId)).async().queryListResultCallback { transaction, tResult ->
                    tagsAdapter.setTags(tResult)
                }.execute()
    }
}
