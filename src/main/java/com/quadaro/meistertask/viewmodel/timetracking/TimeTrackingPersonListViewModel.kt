/*
 * Shows the people who tracked time on one task as a recycler list and keeps that list in step
 * with database changes to work intervals. The adapter gets this view model as its selection
 * listener, so a tapped interval comes back here and goes on to the edit listener. Changes are
 * watched only between onStart and onStop, while the batch listener is registered. Each batch
 * either reloads the adapter on the UI thread or is ignored.
 */
package com.quadaro.meistertask.viewmodel.timetracking

import android.support.v4.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.Menu
import android.view.MenuInflater

import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.model.PersonWorkIntervalModel
import com.quadaro.meistertask.view.adapter.TimeTrackingPersonAdapter
import com.quadaro.meistertask.viewmodel.BaseRecyclerViewViewModel
import com.quadaro.meistertask.viewmodel.taskdetail.OnTaskEditRequestListener
import com.quadaro.shared.model.Task
import com.quadaro.shared.model.WorkInterval
import com.quadaro.shared.model.WorkInterval_Table
import com.quadaro.shared.util.ModelChangeNotifier
import com.raizlabs.android.dbflow.sql.language.SQLite

class TimeTrackingPersonListViewModel(
        private val mFragment: Fragment,
        private val mTask: Task,
        private val mPersonWorkIntervals: Array<PersonWorkIntervalModel>,
        private val mOnTaskEditRequestListener: OnTaskEditRequestListener?
) : BaseRecyclerViewViewModel(null), TimeTrackingWorkIntervalViewModel.OnWorkIntervalSelectedListener, ModelChangeNotifier.BatchChangeListener {

    /**
     * Built during construction, so the fragment must already have a context, or the !! throws.
     */
    private val mTimeTrackingPersonAdapter: TimeTrackingPersonAdapter = TimeTrackingPersonAdapter(mFragment.context!!, mPersonWorkIntervals, this)

    override fun onStart() {
        super.onStart()
        Meistertask.modelChangeNotificationCenter.addBatchListener(this, WorkInterval::class.java)
    }

    override fun onStop() {
        super.onStop()
        Meistertask.modelChangeNotificationCenter.removeBatchListener(this, WorkInterval::class.java)
    }

    override fun fragmentHasMenu(): Boolean {
        return true
    }

    override fun onCreateOptionsMenuFragment(menu: Menu, inflater: MenuInflater): Boolean {
        // Clearing the menu while still reporting that one exists removes any options items on
        // this screen.
        menu.clear()
        return true
    }

    override fun getAdapter(recyclerView: RecyclerView): RecyclerView.Adapter<*> {
        return mTimeTrackingPersonAdapter
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(mFragment.context)
    }

    /**
     * A null interval is passed through as it is, and nothing happens when no edit listener was
     * given.
     */
    override fun onWorkIntervalSelected(workInterval: WorkInterval?) {
        if (mOnTaskEditRequestListener != null) {
            mOnTaskEditRequestListener.editWorkInterval(workInterval)
        }
    }

    /**
     * Inserted and updated ids are merged and checked against this task, while any non-null set of
     * deleted ids forces a reload without a lookup.
     */
    override fun onBatchChanged(clazz: Class<*>?, idsInserted: Set<Long>?, idsUpdated: Set<Long>?, idsDeleted: Set<Long>?) {
        // what change
        val changedIds = mutableSetOf<Long>().apply {
            idsInserted?.let { addAll(it) }
            idsUpdated?.let { addAll(it) }
        }

        // should reload
        if (idsDeleted != null || isReloadNeeded(changedIds)) {
            // With no activity, the change is dropped instead of reloading.
            val activity = mFragment.activity
            if (activity != null) {
                activity.runOnUiThread { mTimeTrackingPersonAdapter.reloadData() }
            }
        }
    }

    /**
     * Asks the database for one work interval of this task whose remote id is among the given ids,
     * and any row found means the list is affected. For ids {5, 9}, where both belong to other
     * tasks, no row matches and nothing reloads. Null ids give false.
     */
    private fun isReloadNeeded(ids: Set<Long>?): Boolean {
        return ids?.run {
            SQLite.select()
                    .from(WorkInterval::class.java)
                    .where(WorkInterval_Table.taskID_remoteId.`is`(mTask.remoteId))
                    .and(WorkInterval_Table.remoteId.`in`(ids))
                    .querySingle() != null
        } ?: false
    }
}
