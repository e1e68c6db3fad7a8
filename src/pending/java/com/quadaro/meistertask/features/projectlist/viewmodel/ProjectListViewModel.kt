/*
 * Keeps a project list informed of database changes and applies archive, delete and rename actions
 * to projects and project groups. At construction it registers on the event bus for four model
 * tables. Each table event is either recorded as pending while paused or sent into a channel, and
 * a debounced collector then calls the listener once per burst. Removal and rename run on the IO
 * dispatcher and batch their changes in a ProjectGroupUpdater before submitting them. The bus
 * registrations and the channel are released in onCleared.
 */
package com.quadaro.meistertask.features.projectlist.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.util.ItemRemovalHelper
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.DashboardOrder
import com.quadaro.shared.model.DashboardOrder_Table
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.ProjectGroup
import com.quadaro.shared.model.ProjectGroupOrder
import com.quadaro.shared.mvvm.base.BaseViewModel2
import com.quadaro.shared.util.ModelChangeObserver
import com.quadaro.shared.util.ProjectGroupUpdater
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import com.raizlabs.android.dbflow.sql.language.SQLite

class ProjectListViewModel(
    private var paused: Boolean,
    private val listener: ChangeListener?
) : BaseViewModel2<Project>(), ModelChangeObserver.TableListener {

    /**
     * Set when a table event arrives while paused; this class never resets it, so the caller must
     * check and clear it when resuming.
     */
    var hasPendingChanges = false

    /**
     * Affects only later table events; switching back to unpaused does not replay anything
     * recorded in hasPendingChanges.
     */
    fun setPaused(paused: Boolean) {
        this.paused = paused
    }

    override fun onTableInserted(clazz: Class<*>, idsInserted: MutableSet<Long>, idsUpdated: MutableSet<Long>, idsDeleted: MutableSet<Long>) {
        if (paused) {
            hasPendingChanges = true
        } else {
            // Channel() is a rendezvous channel, so send suspends until the collector receives; it
            // is therefore launched instead of being called directly from this callback.
            viewModelScope.launch { changes.send(true) }
        }
    }

    interface ChangeListener {
        fun onChanged()
    }

    private val changes: Channel<Boolean> = Channel()

    init {
        subscribe()
        listenToChanges()
    }

    @OptIn(FlowPreview::class)
    private fun listenToChanges() {
        // The debounce of 50 ms merges bursts: three events 10 ms apart produce a single onChanged
        // call 50 ms after the last one.
        viewModelScope.launch {
            changes.receiveAsFlow()
                .debounce(50)
                .collectLatest {
                    listener?.onChanged()
                }
        }
    }

    private fun subscribe() {
        Meistertask.eventBus().register(this, Project::class.java)
        Meistertask.eventBus().register(this, DashboardOrder::class.java)
        Meistertask.eventBus().register(this, ProjectGroup::class.java)
        Meistertask.eventBus().register(this, ProjectGroupOrder::class.java)
    }

    private fun unsubscribe() {
        Meistertask.eventBus().unregister(this, Project::class.java)
        Meistertask.eventBus().unregister(this, DashboardOrder::class.java)
        Meistertask.eventBus().unregister(this, ProjectGroup::class.java)
        Meistertask.eventBus().unregister(this, ProjectGroupOrder::class.java)
    }

    fun removeSelectedItem(item: BaseMeisterModel, context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            val updater = ProjectGroupUpdater()
            when (item) {
                is Project -> {
                    // A project is archived, not deleted. Its dashboard order row, if one exists,
                    // is deleted so that it leaves the dashboard.
                    item.status = Project.ProjectStatus.Archived
                    updater.update(item)
                    SQLite.select()
                        .from(DashboardOrder::class.java)
                        .where(DashboardOrder_Table.itemId.eq(item.remoteId))
                        .querySingle()?.run {
                            updater.delete(this)
                        }
                }

                is ProjectGroup -> {
                    updater.delete(item)
                    // The deleted group's projects get new dashboard order rows so they stay on
                    // the dashboard; an empty group skips this step.
                    item.projects.takeIf { it.isNotEmpty() }?.run projectList@{
                        // Find current highest sequence number
                        val maxValue = SQLite.select()
                            .from(DashboardOrder::class.java)
                            .orderBy(DashboardOrder_Table.sequence, false)
                            .querySingle()

                        // Append the group's projects to the dashboard after it, in their order
                        maxValue?.sequence?.run {
                            // Each project adds 15000 to the previous value, so a maximum of 30000
                            // with two projects gives 45000 and 60000. If no order row exists,
                            // maxValue is null and no rows are created.
                            var newSequence = this
                            for (project in this@projectList) {
                                newSequence += 15000.0

                                val order = BaseMeisterModel.createEntity(
                                    DashboardOrder::class.java
                                )
                                order.project = project
                                order.sequence = newSequence

                                updater.update(order)
                            }
                        }
                    }
                }
            }

            // All queued updates and deletes are submitted together. Only success notifies
            // ItemRemovalHelper, and errors and warnings are dropped silently.
            updater.execute(object : ProjectGroupUpdater.Callback {
                override fun onSuccess() {
                    ItemRemovalHelper.onRemoved(context)
                }

                override fun onError(throwable: Throwable) {}
                override fun onWarning(throwable: Throwable) {}
                override fun onDone() {}
            })
        }
    }

    /**
     * Unregistering first stops further table events before the channel they send into is closed.
     */
    override fun onCleared() {
        unsubscribe()
        changes.close()
        super.onCleared()
    }

    fun renameSelectedItem(
        item: BaseMeisterModel,
        name: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val updater = ProjectGroupUpdater()
            when (item) {
                is ProjectGroup -> {
                    item.name = name
                    updater.update(item)
                }

                is Project -> {
                    item.name = name
                    updater.update(item)
                }
            }
            // Unlike removal, rename submits through commit and passes no callback, so failures
            // are not reported here.
            updater.commit()
        }
    }
}
