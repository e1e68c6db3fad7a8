/*
 * Drives a project list screen of group headers and project rows, with an optional recent-projects
 * block at the top. Loading joins the recent-project items with the output of
 * GetProjectListDataUseCase into one LiveData list, and the syncing and non-empty flags are
 * derived from that list. moveItem sends each drag to a handler for group moves, project-to-group
 * moves or root moves. Those handlers first reorder the in-memory list, then compute a sequence
 * from the neighbouring order records, persist it through a PendingSyncQueue and reload. On resume
 * the view model starts change observation and reloads, and on pause it cancels that observation;
 * toggling a group changes the list locally before the expanded flag is saved.
 */
package com.quadaro.meistertask.features.projectlist.v2

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.quadaro.meistertask.R
import com.quadaro.meistertask.features.projectlist.model.ListItemEntity
import com.quadaro.meistertask.features.projectlist.model.ProjectListItem
import com.quadaro.meistertask.features.projectlist.model.ProjectListItem.GroupItem
import com.quadaro.meistertask.features.projectlist.model.ProjectListItem.ProjectItem
import com.quadaro.meistertask.features.projectlist.model.toProjectItem
import com.quadaro.meistertask.features.projectlist.usecase.GetProjectListDataUseCase
import com.quadaro.meistertask.features.projectlist.usecase.recentProjects.GetRecentProjects
import com.quadaro.meistertask.features.projectlist.usecase.recentProjects.RecentProjectsProvider
import com.quadaro.meistertask.sync.engine.OperationBuilder
import com.quadaro.meistertask.sync.operation.SyncResult
import com.quadaro.meistertask.util.extension.currentSyncEngine
import com.quadaro.meistertask.util.extension.toIcon
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.DashboardOrder
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.ProjectGroup
import com.quadaro.shared.model.ProjectGroupOrder
import com.quadaro.shared.model.ProjectImage
import com.quadaro.shared.model.SequencedModel
import com.quadaro.shared.mvvm.base.BaseViewModel2
import com.quadaro.shared.repository.DashboardOrderRepository
import com.quadaro.shared.repository.ProjectGroupOrderRepository
import com.quadaro.shared.repository.ProjectGroupRepository
import com.quadaro.shared.repository.ProjectImageRepository
import com.quadaro.shared.repository.ProjectRepository
import com.quadaro.shared.util.LoginManager
import com.quadaro.shared.util.PendingSyncQueue
import com.quadaro.shared.util.changes.FlowModelChangeNotificationCenter
import com.quadaro.shared.util.changes.ModelChangeEvent
import com.quadaro.shared.util.extensions.awaitCompletion
import com.quadaro.shared.util.sync.DebounceRunner
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlin.math.abs
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import logging.Logger
import app.resources.ResourceProvider

/**
 * Built through the assisted factory so that the isFromTaskDetail flag, known only at the call
 * site, can sit beside the Hilt-injected repositories.
 */
@HiltViewModel(assistedFactory = NewProjectListViewModel.AssistedFactory::class)
class NewProjectListViewModel @AssistedInject constructor(
    @Assisted val isFromTaskDetail: Boolean,
    recentProjectsUseCaseFactory: RecentProjectsProvider.Factory,
    private val resourceProvider: ResourceProvider,
    private val projectGroupRepository: ProjectGroupRepository,
    private val projectGroupOrderRepository: ProjectGroupOrderRepository,
    private val dashboardOrderRepository: DashboardOrderRepository,
    private val projectRepository: ProjectRepository,
    private val projectImageRepository: ProjectImageRepository,
    private val loginManager: LoginManager,
    private val getProjectListData: GetProjectListDataUseCase,

    ) : BaseViewModel2<BaseMeisterModel>() {

    /**
     * Implemented by Dagger; the single create method takes only the assisted flag.
     */
    @dagger.assisted.AssistedFactory
    interface AssistedFactory {
        fun create(isFromTaskDetail: Boolean): NewProjectListViewModel
    }

    /**
     * Decides which order repository getOrdersForMove queries and how getSequence reads an id from
     * a single neighbouring order.
     */
    private enum class MoveType {
        GROUP,
        PROJECT_TO_GROUP,
        PROJECT_TO_ROOT,
    }

    companion object {
        /**
         * Wraps the assisted factory for ViewModelProvider; the unchecked cast relies on callers
         * asking for this view model class.
         */
        fun provideFactory(
            assistedFactory: AssistedFactory,
            isFromTaskDetail: Boolean
        ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return assistedFactory.create(isFromTaskDetail) as T
            }
        }
    }

    /**
     * From task detail only writeable recent projects are requested; otherwise all recent projects
     * are.
     */
    private val recentProjectsUseCase: RecentProjectsProvider = recentProjectsUseCaseFactory.create(if (isFromTaskDetail) GetRecentProjects.Type.WRITEABLE else GetRecentProjects.Type.ALL)

    private val _items = MutableLiveData<List<ProjectListItem>>()
    val items: LiveData<List<ProjectListItem>> = _items
    /**
     * The last list posted by runLoadData; a reload that yields an equal list is not posted again,
     * so observers see no duplicate emission.
     */
    private var lastItems: List<ProjectListItem>? = null
    /**
     * True when at least one project row in the current list reports isSyncing; group rows are
     * ignored.
     */
    val isAnyProjectSyncing: LiveData<Boolean> = items.map { list -> list.any { it is ProjectItem && it.entity.isSyncing } }
    val hasListItems: LiveData<Boolean> = items.map { it.isNotEmpty() }

    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    /**
     * A rendezvous channel, so send in reloadData suspends until collectChanges has a collector
     * receiving from it.
     */
    private val reloadChannel = Channel<Boolean>()

    /**
     * Holds the running load so that loadData can cancel it before it starts a new one.
     */
    private var loadDataJob: Job? = null
    private var pendingJob: Job? = null

    private var currentState: SyncResult? = null
    /**
     * Every call to toggleGroupLocally appends the ids of all group rows in the list, so the same
     * id can appear many times.
     */
    private val expandedGroupsId = mutableListOf<Long>()
    private var flowObserverJob: Job? = null

    /**
     * refetchData runs its work through this runner with a 20-second interval.
     */
    private val debounce = DebounceRunner(
        interval = 20.toDuration(DurationUnit.SECONDS)
    )

    /**
     * The first load starts at construction, before any lifecycle callback.
     */
    init {
        loadData(true)
    }

    /**
     * The list is empty for pro users, when the active project id (or 0 when there is none) is
     * below 5, or when no recent projects exist; otherwise a header is followed by its rows.
     */
    private suspend fun getRecentProjectListItems(): List<ProjectListItem> {
        val projects = recentProjectsUseCase.getRecentProjects()
        val result = mutableListOf<ProjectListItem>()
        // EarlyReturn: if the user is pro, we don't want to show the recent projects
        if (loginManager.isUserPro()) return listOf()

        // EarlyReturn: if the user has less than 5 projects, we dont want to show the recent projects...
        if ((projectRepository.getActiveProjectId() ?: 0L) < 5) return listOf()

        // Each recent project is mapped into group -3333 with its image icon, so the rows match
        // the header id built below.
        val recentProjects = projects.map { projectItem ->
            projectItem.toProjectItem(
                groupId = -3333,
                image = projectImageRepository.loadByProject(projectItem.remoteId)?.toIcon()
            )
        }
        // EarlyReturn: if there is no recent projects, we dont want to show the label...
        if (recentProjects.isEmpty()) return listOf()

        // The header lists the same entities as its rows and starts expanded, so
        // toggleGroupLocally can collapse it by removing exactly that many rows.
        val groupItem = GroupItem(
            ListItemEntity(
                id = -3333,
                label = resourceProvider.getString(R.string.recent_projects),
                expanded = true,
                items = recentProjects.map { it.entity },
            )
        )

        // The header goes first so that removeRecentProjects and showRecentProjects can find the
        // block through the first list item.
        result.add(groupItem)
        result.addAll(recentProjects)
        return result
    }

    /**
     * Computes a sequence for a dropped item from the order records between its neighbours; it
     * returns 0.0 when the list is null, has no group rows or yields no orders.
     */
    private suspend fun getSequence(moveType: MoveType, projectBeforeId: Long?, projectAfterId: Long?, currentItems: List<ProjectListItem>?): Double {
        if (currentItems == null) return 0.0
        val groupItems = currentItems.filterIsInstance<GroupItem>()
        if (groupItems.isEmpty()) {
            Logger.instance.warn("GroupList is empty at the moment")
            return 0.0
        }

        val orderedProjects = getOrdersForMove(moveType, projectBeforeId, projectAfterId)
        // With one neighbour the item goes 15000 away from it. If the record is the
        // after-neighbour with sequence 50000, the result is 35000; if it is any other record, the
        // result is 65000.
        val newSequence = if (orderedProjects.size == 1) {
            val singleItem = orderedProjects.single()
            val projectIdFromSingleItem = when(moveType) {
                // The cast matches getOrdersForMove, which returns ProjectGroupOrder rows for this
                // type and DashboardOrder rows for the others.
                MoveType.PROJECT_TO_GROUP -> (singleItem as ProjectGroupOrder).projectId
                MoveType.PROJECT_TO_ROOT,
                MoveType.GROUP -> (singleItem as DashboardOrder).itemId
            }

            if (projectIdFromSingleItem == projectAfterId) {
                singleItem.sequence - 15000.0
            } else {
                singleItem.sequence + 15000.0
            }
        } else if (orderedProjects.size > 1) {
            val first = orderedProjects.first()
            val second = orderedProjects[1]
            val sequenceDifference = abs(first.sequence.minus(second.sequence))
            first.sequence + sequenceDifference / 2.0
        } else {
            0.0
        }

        return newSequence
    }

    /**
     * Project-to-group moves read group-scoped project orders; root and group moves read dashboard
     * orders, where groups and root projects share one sequence space.
     */
    private suspend fun getOrdersForMove(moveType: MoveType, projectBeforeId: Long?, projectAfterId: Long?): List<SequencedModel> =
        when (moveType) {
            MoveType.PROJECT_TO_GROUP -> {
                projectGroupOrderRepository.getBetweenRemoteIds(
                    remoteIdBefore = projectBeforeId,
                    remoteIdAfter = projectAfterId
                )
            }
            MoveType.PROJECT_TO_ROOT,
            MoveType.GROUP -> {
                // Move to root, or between groups
                dashboardOrderRepository.getOrdersBetween(
                    remoteIdBefore = projectBeforeId,
                    remoteIdAfter = projectAfterId
                )
            }
        }

    /**
     * A new load starts unless the previous job is still active and the loading flag is true; when
     * it starts, any earlier job is cancelled first.
     */
    fun loadData(isInit: Boolean = false) {
        val currentLoadJob = loadDataJob
        // Skip while a load is still running and the loading indicator is shown
        if (currentLoadJob == null || !currentLoadJob.isActive || _isLoading.value != true) {
            currentLoadJob?.cancel()
            // The job is kept in loadDataJob so that the next call can see whether it is still
            // active.
            loadDataJob = viewModelScope.launch { runLoadData(
                isInit = isInit,
                model = this@NewProjectListViewModel
            ) }
        }
    }

    /**
     * Create a batch update for the moving items locally
     * that is then queued to the DB
     */
    private fun moveGroup(item: GroupItem, newPosition: Int, currentItems: List<ProjectListItem>?) {
        // Groups are reordered in the repository only; unlike project moves, no local reorder
        // happens first.
        if (currentItems == null) return

        /**
         * Keep only the groups, without the other-projects group (-2222), so it doesn't get moved around.
         */
        val sortableGroups = currentItems.filter {
            it is GroupItem && it.group.id != -2222L
        }

        // Persist the move in a coroutine
        viewModelScope.launch {
            // newPosition is turned from a full-list index into an index among sortable groups.
            // For rows [G1, P, P, G2, P] and newPosition 4, two groups come before it, so the
            // index is 2.
            runMoveGroup(
                currentItems = sortableGroups,
                item = item,
                newPosition = currentItems.take(newPosition).count { it is GroupItem && it.group.id != -2222L },
                model = this@NewProjectListViewModel
            )
        }
    }

    /**
     * Reordering locally with moving the item to the new position in the correct order
     */
    private fun reorderLocally(item: ProjectListItem, newPosition: Int) {
        // When dropping and have not moved the item
        // We finish the transaction
        if (newPosition == -1) return
        // Works on a copy, so the LiveData value changes only through the assignment at the end.
        val currentItems = _items.value?.toMutableList() ?: return
        val currentPosition = currentItems.indexOf(item)
        // When the item can't be found.
        // We cannot move the item
        if (currentPosition == -1) return

        // When we move the item down, the removal shifts the target position by one
        val newPositionUpdated = if (currentPosition < newPosition) {
            // Moving an item from index 2 to index 5 removes it first, so it goes back in at 4 and
            // lands under the row that was at 4.
            newPosition - 1
        } else {
            newPosition
        }

        currentItems.removeAt(currentPosition)
        currentItems.add(newPositionUpdated, item)

        // update the data to the LiveData
        _items.value = currentItems
    }

    /**
     * The neighbours are read from currentItems, the snapshot taken before the local reorder, so
     * they are the rows around the drop target in the old order.
     */
    private fun moveProjectToGroup(
        item: ProjectItem,
        newPosition: Int,
        isSameGroup: Boolean,
        groupId: Long? = null,
        currentItems: List<ProjectListItem>?
    ) {
        if (currentItems == null) return

        // An unchanged index ends the move with no local or stored change.
        val oldPosition = currentItems.indexOf(item)
        if (oldPosition == newPosition) {
            // Project didn't move
            return
        }

        // Only project rows count as neighbours; a group header directly above the drop point
        // gives projectBefore null.
        val projectBefore = (currentItems.getOrNull(newPosition - 1) as? ProjectItem)?.entity
        val projectAfter =
            (currentItems.getOrNull(newPosition) as? ProjectItem)?.entity

        /**
         * Reorder the data locally
         */
        reorderLocally(
            item = item,
            newPosition = newPosition
        )

        // For a move between groups, the target group is taken from the neighbour above, then the
        // neighbour below, then the header id passed in by moveItem; it can stay null.
        val targetGroupId = if (isSameGroup) {
            // Set the group of the project of then moved item is the same
            item.entity.groupId
        } else {
            // When the item is moved to a different group
            // we need to carry over the projectGroup
            // from the item
            val groupIdFound = when {
                projectBefore != null -> projectBefore.groupId
                projectAfter != null -> projectAfter.groupId
                else -> groupId
            }
            // When the groupId is null, we don't have a parent group
            if (groupIdFound == null) {
                Logger.instance.debug("Moving project to a group without a parent GroupId!")
            }
            groupIdFound
        }

        val projectRemoteIdBefore = projectBefore?.projectId
        val projectRemoteIdAfter = projectAfter?.projectId

        // Queue the update to the DB
        val localTransactionHandler = PendingSyncQueue()

        // Persist the move in a coroutine
        viewModelScope.launch {

            // The sequence is computed inside the coroutine because getSequence suspends on
            // repository reads.
            val newSequence = getSequence(
                moveType = MoveType.PROJECT_TO_GROUP,
                projectBeforeId = projectRemoteIdBefore,
                projectAfterId = projectRemoteIdAfter,
                currentItems = currentItems
            )

            // An existing group order for the project is reused; otherwise a new one is requested,
            // and if neither exists the move is dropped after the local reorder.
            val projectGroupOrder = projectGroupOrderRepository
                .findByProjectId(item.entity.projectId)
                ?: projectGroupOrderRepository.getProjectGroupOrder()
                ?: return@launch

            // Update shared model fields
            projectGroupOrder.apply {
                projectId = item.entity.projectId
                projectGroupId = targetGroupId
                sequence = newSequence
            }

            Logger.instance.debug("New sequence: $newSequence")

            // A project placed in a group loses its dashboard order, so it is no longer listed
            // among the root projects.
            val existinglyStoredDashboardOrder = dashboardOrderRepository.getDashboardOrderByProject(
                projectId = item.entity.projectId
            )

            if(existinglyStoredDashboardOrder != null) {
                localTransactionHandler.queueDelete(existinglyStoredDashboardOrder)
            }

            localTransactionHandler.queueSave(projectGroupOrder)
            // The reload below runs only after the queued delete and save finish, so it reads the
            // stored order.
            localTransactionHandler.awaitCompletion()

            // Load the data again
            loadData(false)
        }
    }

    /**
     * The list is reordered locally right away; the stored dashboard order is written later in the
     * coroutine.
     */
    private fun moveProjectToOtherProjectsGroup(item: ProjectItem, newPosition: Int, currentItems: List<ProjectListItem>?) {
        if (currentItems == null) return

        /**
         * Reorder the data locally
         */
        reorderLocally(
            item = item,
            newPosition = newPosition
        )

        // Persist the move in a coroutine
        viewModelScope.launch {
            runMoveProjectToOtherProjectsGroup(
                currentItems = currentItems,
                newPosition = newPosition,
                model = this@NewProjectListViewModel,
                item = item
            )
        }
    }

    /**
     * Recent items always come before the use case output; the model argument is not read.
     */
    private suspend fun runLoadData(isInit: Boolean, model: NewProjectListViewModel) {
        val data = getRecentProjectListItems() + getProjectListData(resourceProvider, isFromTaskDetail)
        if (data != lastItems) {
            _items.value = data
            lastItems = data
        }
    }

    /**
     * currentItems holds only sortable groups here, so newPosition indexes into that group list
     * rather than into the full list.
     */
    private suspend fun runMoveGroup(
        currentItems: List<ProjectListItem>,
        item: GroupItem,
        newPosition: Int,
        model: NewProjectListViewModel
    ) {
        // The neighbours are the groups just above and below the target slot; at either end one of
        // them is null.
        val groupItems = currentItems.filterIsInstance<GroupItem>()
        val groupBefore = groupItems.getOrNull(newPosition - 1)?.group
        val groupAfter = groupItems.getOrNull(newPosition)?.group

        val groupRemoteIdBefore = groupBefore?.id
        val groupRemoteIdAfter = groupAfter?.id

        val newSequence = getSequence(
            moveType = MoveType.GROUP,
            projectBeforeId = groupRemoteIdBefore,
            projectAfterId = groupRemoteIdAfter,
            currentItems = currentItems
        )

        // The group's own dashboard order is reused if present; otherwise a fresh one from
        // getDashboardOrder is filled in.
        val dashboardOrder = dashboardOrderRepository.getOrderByItem(
            item.group.id, DashboardOrder.DashboardOrderType.ProjectGroup
        ) ?: dashboardOrderRepository.getDashboardOrder()

        dashboardOrder.apply {
            itemId = item.group.id
            sequence = newSequence
        }
        // Queue the update to the DB
        PendingSyncQueue().apply {
            // The save is awaited before loadData, so the reload sees the new sequence.
            queueSave(dashboardOrder)
            awaitCompletion()
        }
        // Load the data again
        loadData(false)
    }

    /**
     * newPosition is used as an index into the list of project rows only, and the neighbours above
     * and below are taken from that list.
     */
    private suspend fun runMoveProjectToOtherProjectsGroup(
        currentItems: List<ProjectListItem>,
        newPosition: Int,
        model: NewProjectListViewModel,
        item: ProjectItem
    ) {
        val projectItems = currentItems.filterIsInstance<ProjectItem>()
        val projectBefore = projectItems.getOrNull(newPosition - 1)?.entity
        val projectAfter = projectItems.getOrNull(newPosition)?.entity

        val projectRemoteIdBefore = projectBefore?.projectId
        val projectRemoteIdAfter = projectAfter?.projectId

        val newSequence = getSequence(
            moveType = MoveType.PROJECT_TO_ROOT,
            projectBeforeId = projectRemoteIdBefore,
            projectAfterId = projectRemoteIdAfter,
            currentItems = currentItems
        )

        // An existing dashboard order for the project is reused; otherwise a new one is filled
        // with the project id and sequence.
        val dashboardOrder = dashboardOrderRepository.getDashboardOrderByProject(
            projectId = item.entity.projectId
        ) ?: dashboardOrderRepository.getDashboardOrder()

        dashboardOrder.apply {
            itemId = item.entity.projectId
            sequence = newSequence
        }
        // Queue the update to the DB
        PendingSyncQueue().apply {
            queueSave(dashboardOrder)
            awaitCompletion()
        }
        // Load the data again
        loadData(false)
    }

    /**
     * Called on each resume; the previous collector was cancelled in onPause, so only one
     * collector runs after a normal pause and resume.
     */
    private fun observeChanges() {
        val reloadObservable = reloadChannel.receiveAsFlow()

        // Changes to projects, groups, both order types and project images all lead to a reload.
        val modelChangeObservable = FlowModelChangeNotificationCenter.instance.flowForClasses(
            Project::class,
            ProjectGroup::class,
            ProjectGroupOrder::class,
            DashboardOrder::class,
            ProjectImage::class
        )

        // The job is kept so that onPause can stop collection.
        flowObserverJob = viewModelScope.launch { collectChanges(
            modelChangeObservable = modelChangeObservable,
            reloadObservable = reloadObservable,
            viewModel = this@NewProjectListViewModel
        ) }
    }

    private suspend fun collectChanges(
        modelChangeObservable: Flow<ModelChangeEvent<BaseMeisterModel>>,
        reloadObservable: Flow<Boolean>,
        viewModel: NewProjectListViewModel
    ) {
        // combine waits for a first value from each flow, so nothing reloads until reloadData has
        // sent once and a model change has arrived; after that, a new value from either flow calls
        // loadData.
        combine(
            reloadObservable,
            modelChangeObservable,
        ) { _, _ ->
            // Trade in the reload and modelChange events for a real DB fetch
            viewModel.loadData(isInit = false)
        }.collect()
    }

    /**
     * The send runs in a coroutine because the rendezvous channel suspends until the collector
     * takes the value.
     */
    fun reloadData() {
        viewModelScope.launch {
            reloadChannel.send(true)
        }
    }

    /**
     * lastItems is set to the unfiltered list, so a later load that returns the same data is not
     * posted and the filtered list stays visible.
     */
    fun clearPlaceholders() {
        lastItems = _items.value
        // Only group headers survive, minus the other-projects group and the recent-projects
        // group; every project row is dropped.
        _items.value = _items.value?.filter { it is GroupItem && it.group.id != -2222L && it.group.id != -3333L }
    }

    /**
     * Acts only when the recent-projects header is first in the list.
     */
    fun removeRecentProjects() {
        if (_items.value?.firstOrNull() is GroupItem) {
            if ((_items.value?.firstOrNull() as? GroupItem)?.group?.id == -3333L) {
                // Keeps project rows outside group -3333 and group rows other than -3333; rows of
                // any other type are dropped.
                _items.value = _items.value?.filter { it is ProjectItem && it.entity.groupId != -3333L || it is GroupItem && it.group.id != -3333L }
            }
        }
    }

    fun doNothing() {
    }

    /**
     * Answers from the recent-projects use case, reporting whether the id counts as a recent
     * project.
     */
    fun canEditProject(projectId: Long): Boolean {
        return recentProjectsUseCase.isRecentProject(projectId)
    }

    /**
     * Nothing happens when the recent block is already at the top.
     */
    fun showRecentProjects() {
        if (_items.value?.firstOrNull() is GroupItem) {
            if ((_items.value?.firstOrNull() as? GroupItem)?.group?.id == -3333L) {
                return
            }
        }
        // The recent items are fetched in a coroutine and put at index 0; with no current list,
        // the value stays null.
        viewModelScope.launch {
            _items.value = _items.value?.toMutableList()?.let {
                it.addAll(0, getRecentProjectListItems())
                it
            }
        }
    }

    /**
     * Fully synced projects are skipped; otherwise both sync steps are queued on the current
     * engine, if there is one.
     */
    fun syncProjectIfNeeded(projectId: Long) {
        viewModelScope.launch {
            val project = projectRepository.loadById(projectId)
            if (project?.isFullySynced() == true) {
                // We don't need to sync the project if it is fully synced
                return@launch
            }
            val syncEngine = currentSyncEngine()
            syncEngine?.apply {
                // Step 2 is added before step 1; step 1 is added with isPriority set to true.
                addSyncOperation(OperationBuilder.ProjectStep2Builder(projectId), true, false)
                addSyncOperation(OperationBuilder.ProjectStep1Builder(projectId), isPriority = true)
            }
        }
    }

    /**
     * The list changes at once; the stored group is then flipped and saved, and a reload follows.
     */
    fun toggleExpandGroup(groupId: Long) {
        toggleGroupLocally(groupId)
        viewModelScope.launch {
            val group = projectGroupRepository.loadById(groupId)
            group?.apply {
                val newValue = !expanded
                expanded = newValue
                saveWithoutChangeEntry(true)
            }
            // Load the data again
            loadData(false)
        }
    }

    /**
     * A collapsed group gains its project rows right after the header, and an expanded group loses
     * that many rows after it.
     */
    fun toggleGroupLocally(groupId: Long) {
        var tempItems = _items.value ?: return

        // Only the first matching header is toggled; if none matches, the list is posted
        // unchanged.
        var position = tempItems.indexOfFirst { it is GroupItem && it.group.id == groupId }
        // Only toggle when the group was found
        if (position != -1 && position < tempItems.size) {
            // The header is replaced by a copy with the inverted flag, because the entities are
            // copied rather than changed in place.
            tempItems = tempItems.toMutableList()
            val groupItem = (tempItems[position] as GroupItem)
            val expanded = groupItem.group.expanded
            tempItems.removeAt(position)
            tempItems.add(position, groupItem.copy(group = groupItem.group.copy(expanded = !expanded)))
            // Removal counts on the rows after the header matching group.items one to one; if
            // fewer rows follow, removeAt throws.
            if (expanded) {
                (1..(groupItem.group.items.size)).forEach { _ ->
                    tempItems.removeAt(position + 1)
                }
            } else {
                // The rows are rebuilt from the group's entities, so the restored rows come from
                // the header and not from the stored rows.
                tempItems.addAll(
                    index = position + 1,
                    elements = groupItem.group.items.mapIndexed { index, ele -> ProjectItem(ele)}
                )
            }
        }

        expandedGroupsId.addAll(tempItems.filterIsInstance<GroupItem>().map { it.id })
        _items.value = tempItems
    }

    /*
     * Moving Algorithm
     */

    /**
     * Moving an elements
     */
    fun moveItem(from: ProjectListItem, to: Int, isBelow: Boolean) {
        // Routes a drop by the type of the dragged row and of the row at the target index; isBelow
        // moves the target one row down.
        val currentItems = _items.value ?: return

        when (from) {
            is GroupItem -> moveGroup(
                item = from,
                newPosition = if(isBelow) to + 1 else to,
                currentItems = currentItems
            )
            is ProjectItem -> {
                // The target is read from the current list, the same snapshot passed on as
                // currentItems.
                val itemAtNewPosition = _items.value?.getOrNull(to)
                when (itemAtNewPosition) {
                    // Located above another project
                    is ProjectItem -> {
                        // For drops next to a project row, the neighbour's group decides between
                        // the other-projects group (-2222), the dragged item's own group and any
                        // other group.
                        val newPositionAdjusted = if (isBelow) to + 1 else to
                        when (itemAtNewPosition.entity.groupId) {
                            -2222L -> moveProjectToOtherProjectsGroup(
                                item = from,
                                newPosition = newPositionAdjusted,
                                currentItems = currentItems
                            )
                            from.entity.groupId -> moveProjectToGroup(
                                item = from,
                                newPosition = newPositionAdjusted,
                                isSameGroup = true,
                                groupId = null,
                                currentItems = currentItems
                            )
                            else -> moveProjectToGroup(
                                item = from,
                                newPosition = newPositionAdjusted,
                                isSameGroup = false,
                                groupId = null,
                                currentItems = currentItems
                            )
                        }
                    }
                    is GroupItem -> {
                        // A drop on a header places the project at to + 1, first under that
                        // header, and the header id is used when no project neighbour gives a
                        // group.
                        when (itemAtNewPosition.group.id) {
                            -2222L -> moveProjectToOtherProjectsGroup(
                                item = from,
                                newPosition = to + 1,
                                currentItems = currentItems
                            )
                            from.entity.groupId -> moveProjectToGroup(
                                item = from,
                                newPosition = to + 1,
                                isSameGroup = true,
                                groupId = itemAtNewPosition.group.id,
                                currentItems = currentItems
                            )
                            else -> moveProjectToGroup(
                                item = from,
                                newPosition = to + 1,
                                isSameGroup = false,
                                groupId = itemAtNewPosition.group.id,
                                currentItems = currentItems
                            )
                        }
                    }
                    else -> {
                        // Nothing to move
                    }
                }
            }
            else -> {
                // Only groups and projects move
            }
        }
    }

    /**
     * Only the load is debounced; forceRefresh is passed to the runner.
     */
    fun refetchData(forceRefresh: Boolean = false) {
        viewModelScope.launch {
            debounce.run(forceRefresh) {
                refetchDataWork(this@NewProjectListViewModel)
            }
        }
    }

    /**
     * The loadData guard still applies, so an active load with the loading flag set causes this
     * call to be skipped.
     */
    private suspend fun refetchDataWork(viewModel: NewProjectListViewModel) {
        viewModel.loadData(false)
    }

    /**
     * Change collection always stops on pause; pending work is cancelled and loading cleared only
     * when currentState is not Cancelled.
     */
    override fun onPause(owner: LifecycleOwner) {
        flowObserverJob?.cancel()
        if (currentState != SyncResult.Cancelled) {
            pendingJob?.cancel()
            _isLoading.value = false
        }
    }

    /**
     * Collection starts again, then both a debounced refetch and a direct load are requested.
     */
    override fun onResume(owner: LifecycleOwner) {
        observeChanges()
        refetchData()
        loadData()
    }
}
