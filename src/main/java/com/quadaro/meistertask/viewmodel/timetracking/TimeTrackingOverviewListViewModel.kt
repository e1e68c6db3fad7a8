/*
 * Drives a task's time tracking list by loading the task's work intervals, then the persons who
 * logged them, and merging both into per-person models for the adapter. Loading is a chain of
 * async DBFlow queries, loadWorkIntervals to loadPersons to mergeData, and the last step launches
 * on the main scope because totals come from a suspend call. Between onStart and onStop a
 * WorkInterval batch listener reloads the list whenever a change touches this task. A negative
 * task id also registers a Task listener, and when that task's update arrives with a positive id
 * the view model switches to it and reloads everything. The start button either starts a new
 * interval or finishes the current user's running one through the edit-request listener.
 */
package com.quadaro.meistertask.viewmodel.timetracking

import com.quadaro.shared.util.MeistertaskLoginManager
import android.databinding.Bindable
import android.support.v4.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.Menu
import android.view.MenuInflater
import android.view.View

import com.quadaro.meistertask.BR
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.model.PersonWorkIntervalModel
import com.quadaro.meistertask.features.task.timetracking.adapter.TimeTrackingAdapter
import com.quadaro.meistertask.features.task.timetracking.adapter.TimeTrackingMemberViewModel
import com.quadaro.meistertask.viewmodel.BaseRecyclerViewViewModel
import com.quadaro.meistertask.viewmodel.taskdetail.OnTaskEditRequestListener
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Person_Table
import com.quadaro.shared.model.Task
import com.quadaro.shared.model.WorkInterval
import com.quadaro.shared.model.WorkInterval_Table
import com.quadaro.shared.util.ModelChangeNotifier
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class TimeTrackingOverviewListViewModel(
    private val mFragment: Fragment,
    mTaskId: Long,
    private val mOnTaskEditRequestListener: OnTaskEditRequestListener?
) : BaseRecyclerViewViewModel(null), TimeTrackingMemberViewModel.WorkIntervalListener, ModelChangeNotifier.BatchChangeListener, ModelChangeNotifier.ChangeListener {
    /**
     * Last merged list, kept so a selection can be passed along with the other rows; null until
     * the first merge finishes.
     */
    private var mPersonWorkIntervals: List<PersonWorkIntervalModel>? = null
    private val mTimeTrackingOverviewAdapter: TimeTrackingAdapter
    private val mScope = MainScope()
    private var mTaskId: Long = 0
    private var mTask: Task? = null

    override fun fragmentHasMenu(): Boolean {
        return true
    }

    init {
        this.mTaskId = mTaskId
        // A negative id has no server id yet, so this listener lets onUpdate pick up the positive
        // id later.
        if (mTaskId < 0) {
            Meistertask.modelChangeNotificationCenter.addListener(this, Task::class.java, mTaskId)
        }
        mTimeTrackingOverviewAdapter = TimeTrackingAdapter(this, mScope)
        // The two loads run independently: the task feeds isTimeTrackingActive and the intervals
        // feed the list.
        loadTask()
        loadWorkIntervals()
    }

    public override fun onStart() {
        super.onStart()
        Meistertask.modelChangeNotificationCenter.addBatchListener(this, WorkInterval::class.java)
        // The unsynced task's listener, removed in onStop, comes back; the set keeps it once.
        if (mTaskId < 0) {
            Meistertask.modelChangeNotificationCenter.addListener(this, Task::class.java, mTaskId)
        }
    }

    public override fun onStop() {
        super.onStop()
        Meistertask.modelChangeNotificationCenter.removeBatchListener(this, WorkInterval::class.java)
        if (mTaskId < 0) {
            Meistertask.modelChangeNotificationCenter.removeListener(this, Task::class.java, mTaskId)
        }
    }

    public override fun onCreateOptionsMenuFragment(menu: Menu, inflater: MenuInflater): Boolean {
        // Remove all menu items
        menu.clear()

        return true
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(mFragment.context)
    }

    override fun getAdapter(recyclerView: RecyclerView): RecyclerView.Adapter<*> {
        return mTimeTrackingOverviewAdapter
    }

    private fun loadTask() {
        BaseMeisterModel.findModelWithId(Task::class.java, mTaskId, object : QueryTransaction.QueryResultSingleCallback<Task> {
            override fun onSingleQueryResult(transaction: QueryTransaction<*>, model: Task?) {
                mTask = model
                // isTimeTrackingActive reads mTask, so the bound start button refreshes once the
                // task arrives.
                notifyPropertyChanged(BR.timeTrackingActive)
            }
        })
    }

    private fun loadWorkIntervals() {
        SQLite.select().from(WorkInterval::class.java).where(WorkInterval_Table.taskID_remoteId.eq(mTaskId)).async()
            .queryListResultCallback(object : QueryTransaction.QueryResultListCallback<WorkInterval> {
                override fun onListQueryResult(transaction: QueryTransaction<*>, workIntervals: MutableList<WorkInterval>) {
                    loadPersons(workIntervals)
                }
            }).execute()
    }

    private fun loadPersons(workIntervals: List<WorkInterval>) {
        // Now load the persons
        val personIds = workIntervals.map { it.personId }.distinct()
        SQLite.select().from(Person::class.java).where(Person_Table.remoteId.`in`(personIds))
            .async().queryListResultCallback(object : QueryTransaction.QueryResultListCallback<Person> {
                override fun onListQueryResult(transaction: QueryTransaction<*>, persons: MutableList<Person>) {
                    mergeData(persons, workIntervals)
                }
            }).execute()
    }


    private fun mergeData(persons: List<Person>, workIntervals: List<WorkInterval>) {
        val workIntervalsByPerson = workIntervals.groupBy { it.personId }
        val currentUserId = MeistertaskLoginManager.getUserId()
        mScope.launch {
        val totals = persons.map {
            val personWorkIntervals = workIntervalsByPerson[it.remoteId]
            PersonWorkIntervalModel(
                person = it,
                taskId = mTaskId
            )
        }.associateWith { it.getTotalDuration() }
        // false sorts before true, so the current user's row comes first and the rest follow by
        // ascending total; for example, with user 10 min, A 5 min and B 2 min, the order is user,
        // B, A.
        val personsWithWorkIntervals = totals.keys
            .sortedWith(
                compareBy<PersonWorkIntervalModel> { it.person.remoteId != currentUserId }
                    .thenBy { totals[it] }
            )
        mPersonWorkIntervals = personsWithWorkIntervals
        mTimeTrackingOverviewAdapter.setWorkIntervals(personsWithWorkIntervals.toTypedArray())
        }
    }

    override fun onWorkIntervalSelected(personWorkInterval: PersonWorkIntervalModel) {
        // Show the detail screen
        val oldList = mPersonWorkIntervals ?: return
        val newList = oldList.toMutableList()
        // remove drops the first equal entry, so the detail screen receives the chosen row plus
        // all the others.
        newList.remove(personWorkInterval)

        mOnTaskEditRequestListener?.showWorkIntervals(personWorkInterval, newList)
    }

    @Suppress("UNUSED_PARAMETER")
    fun onStartTimetrackingClick(v: View) {
        // A missing user id or a task not yet loaded both yield null, which leads to starting a
        // new interval.
        val activeWorkInterval = MeistertaskLoginManager.getUserId()?.let { mTask?.getActiveWorkInterval(it) }
        when(activeWorkInterval){
            null -> mOnTaskEditRequestListener?.startWorkInterval()
            else -> mOnTaskEditRequestListener?.finishWorkInterval(activeWorkInterval)
        }
    }

    @get:Bindable
    val isTimeTrackingActive: Boolean
        get() = MeistertaskLoginManager.getUserId()?.let { mTask?.getActiveWorkInterval(it) } != null

    override fun onInsert(modelClass: Class<Any>?, remoteId: Long) {
        // No Actions needed
    }

    override fun onUpdate(modelClass: Class<Any>?, remoteId: Long) {
        // A positive id means the task now has its server id, and only then does the switch
        // happen.
        if (remoteId > 0) {
            // We no longer need to listen to the old task (Must be cleared)
            Meistertask.modelChangeNotificationCenter.removeListener(this, Task::class.java, mTaskId)
            // Setup the real task ID
            mTaskId = remoteId

            // Load the data
            loadTask()
            loadWorkIntervals()
        }
    }

    override fun onDelete(modelObject: Class<Any>?, remoteId: Long) {}

    override fun onBatchChanged(modelClass: Class<*>?, idsInserted: MutableSet<Long>?, idsUpdated: MutableSet<Long>?, idsDeleted: MutableSet<Long>?) {
        // Check if reload is needed by looking up the changed IDs among this task's work intervals
        val allIDs = mutableSetOf<Long>()
        idsInserted?.let { allIDs.addAll(it) }
        idsUpdated?.let { allIDs.addAll(it) }

        // Any deletion forces a reload without a lookup, because deleted intervals can no longer
        // be matched to this task through the table; inserted or updated ids are checked first.
        if (idsDeleted != null || isReloadNeeded(allIDs)) {
            // Run on UI thread
            mFragment.activity?.runOnUiThread {
                loadWorkIntervals()
            }
        }
    }

    /**
     * A null set means nothing to check, so no reload.
     */
    private fun isReloadNeeded(ids: Set<Long>?): Boolean {
        if (ids == null) {
            return false
        }
        // Check if at least one on the given ids is a work interval for this task
        val foundWorkInterval = SQLite.select().from(WorkInterval::class.java).where(WorkInterval_Table.taskID_remoteId.`is`(mTaskId))
                .and(WorkInterval_Table.remoteId.`in`(ids))
                .querySingle()
        return foundWorkInterval != null
    }
}
