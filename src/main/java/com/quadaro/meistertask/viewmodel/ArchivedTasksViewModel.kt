/*
 * Backs the archived-task list for one project. onResume fills the adapter straight away from the
 * local database. onStart registers a local broadcast receiver and asks SyncService to sync the
 * project. When a sync-status broadcast names this project, the receiver queries again and
 * unregisters itself. onDestroy also unregisters, which covers a broadcast that never arrives.
 * Query results replace the adapter's tasks, and tapping a task opens TaskDetailActivity for it.
 */
package com.quadaro.meistertask.viewmodel

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.v4.content.LocalBroadcastManager
import android.support.v7.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quadaro.meistertask.R
import com.quadaro.meistertask.view.interfaces.OnTaskClickListener
import com.quadaro.meistertask.view.taskdetail.TaskDetailActivity
import com.quadaro.meistertask.viewmodel.adapter.ArchivedTasksAdapter
import com.quadaro.shared.model.Section
import com.quadaro.shared.model.Section_Table
import com.quadaro.shared.model.Task
import com.quadaro.shared.model.Task_Table
import com.quadaro.shared.service.SyncService
import com.raizlabs.android.dbflow.sql.language.Join
import com.raizlabs.android.dbflow.sql.language.NameAlias
import com.raizlabs.android.dbflow.sql.language.SQLOperator
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.sql.language.UnSafeStringOperator
import com.raizlabs.android.dbflow.sql.language.property.IProperty
import com.raizlabs.android.dbflow.sql.language.property.Property

class ArchivedTasksViewModel(private val mActivity: AppCompatActivity, savedInstanceState: Bundle?,
                             private val mProjectId: Long) : BaseRecyclerViewViewModel(savedInstanceState), OnTaskClickListener {

    private val mArchivedTasksAdapter = ArchivedTasksAdapter(mActivity, this)
    private val REQUEST_CODE = 273

    /**
     * A missing project-id extra defaults to -1, so that broadcast matches only when mProjectId is
     * -1. The receiver unregisters after its first match, so later broadcasts are ignored until
     * the next onStart registers it again.
     */
    private val mSyncReady = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.getLongExtra("com.quadaro.sharedKEY_EXTENDED_PROJECT_SYNC_PROJECT_ID", -1L) == mProjectId) {
                fetchTasks()
                unregisterBroadCastListener()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Each start triggers a new sync and a new refresh after that sync.
        loadArchivedTasks()
    }

    override fun onResume() {
        super.onResume()
        // Shows the locally stored tasks at once, before any sync has finished.
        fetchTasks()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterBroadCastListener()
    }

    override fun getAdapter(recyclerView: RecyclerView?): RecyclerView.Adapter<*> = mArchivedTasksAdapter

    override fun createLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(mActivity)

    /**
     * A null task is ignored.
     */
    override fun taskSelected(task: Task?) {
        task?.let { TaskDetailActivity.startWithTask(mActivity, task) }
    }

    override fun showBackButton(): Boolean = true

    override fun getTitle(): String? = mActivity.getString(R.string.Archived_Tasks)

    override fun getActivity(): AppCompatActivity = mActivity

    private fun fetchTasks() {
        // The archived value is turned into a string because it fills both placeholders of the raw
        // condition below. If it were 4, a status of 6 gives 6 & 4 = 4 and matches, while a status
        // of 2 gives 0 and does not.
        val statusArchived = Task.TaskStatus.Archived.value.toString()
        // Matches tasks whose status has the archived bit set
        val statusQuery = UnSafeStringOperator("(" + Task_Table.status.definition + " & ?) == ?", arrayOf(statusArchived, statusArchived))
        // Selects every Task column through the alias T. The inner join to Section on the section
        // remote id leaves out tasks whose section is missing from the local database. Rows are
        // filtered by the section's project id, and the false flag sorts by statusUpdatedAt in
        // descending order. The async callback passes the result list to the adapter.
        SQLite.select(Property<Task>(Task::class.java, NameAlias.rawBuilder("T.*").build()))
                .from(Task::class.java).`as`("T")
                .join(Section::class.java, Join.JoinType.INNER).`as`("S")
                .on(Section_Table.remoteId.withTable(NameAlias.of("S"))
                        .eq(Task_Table.sectionID_remoteId) as SQLOperator?)
                .where(Section_Table.projectID_remoteId.eq(mProjectId) as SQLOperator?)
                .and(statusQuery as SQLOperator?)
                .orderBy(Task_Table.statusUpdatedAt as IProperty<Task>?, false)
                .async()
                .queryListResultCallback { _, tResult -> mArchivedTasksAdapter.updateTasks(tResult) }
                .execute()
    }

    private fun loadArchivedTasks() {
        // The receiver is registered before the sync starts, so a sync that finishes quickly
        // cannot broadcast before anyone is listening.
        setBroadCastListener()
        SyncService.syncProject(mProjectId)
    }

    private fun setBroadCastListener() {
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(mSyncReady, IntentFilter("com.quadaro.shared.SYNC_STATUS"))
    }

    private fun unregisterBroadCastListener() {
        LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(mSyncReady)
    }
}
