/*
 * Holds the project list for one Source and merges the loaded items in dataFlow with recent
 * projects, the search query and the collapsed group ids into the public data stream. Loads go
 * through loadData, which cancels any earlier load job before starting a new one. onResume starts
 * collecting model-change events and reload requests, each of which calls loadData, and onPause
 * cancels that collection. A drag move first reorders dataFlow locally for immediate feedback. It
 * then derives a new sequence from neighbouring order records in getSequence, queues saves and
 * deletes on a PendingSyncQueue, awaits them and reloads.
 */
package com.quadaro.meistertask.home.projects.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.quadaro.meistertask.home.HomeStrings
import com.quadaro.meistertask.home.projects.usecase.GetProjectListDataUseCase
import com.quadaro.meistertask.home.projects.usecase.recentProjects.GetRecentProjectsUseCase
import com.quadaro.meistertask.sync.engine.SyncEngine
import com.quadaro.meistertask.sync.operation.SyncResult
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.DashboardOrder
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.ProjectGroup
import com.quadaro.shared.model.ProjectGroupOrder
import com.quadaro.shared.model.ProjectImage
import com.quadaro.shared.mvvm.base.BaseViewModel2
import com.quadaro.shared.repository.DashboardOrderRepository
import com.quadaro.shared.repository.ProjectGroupOrderRepository
import com.quadaro.shared.repository.ProjectGroupRepository
import com.quadaro.shared.repository.ProjectImageRepository
import com.quadaro.shared.usecase.SyncProjectIfNeededUseCase
import com.quadaro.shared.util.PendingSyncQueue
import com.quadaro.shared.util.changes.FlowModelChangeNotificationCenter
import com.quadaro.shared.util.changes.ModelChangeEvent
import com.quadaro.shared.util.extensions.awaitCompletion
import com.quadaro.meistertask.home.DrawableIds
import com.quadaro.meistertask.util.extension.toIcon
import com.quadaro.shared.util.sync.DebounceRunner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger as Logger2
import projectlist.ProjectGroup2
import projectlist.ProjectItemFactory
import projectlist.ProjectListItem
import projectlist.ProjectListItem.ProjectGroupItem
import projectlist.ProjectListItem.ProjectItem
import projectlist.ProjectListItem.ProjectLimitNaggerItem
import projectlist.ProjectListItem.SpacerItem
import app.resources.ResourceProvider
import account.UserManager
import viewmodelfactory.ViewModelFactory
import kotlin.math.abs
import kotlin.time.Duration.Companion.seconds

class ProjectListViewModel(
    val source: Source,
    private val getRecentProjects: GetRecentProjectsUseCase,
    private val resourceProvider: ResourceProvider,
    private val projectGroupRepository: ProjectGroupRepository,
    private val projectGroupOrderRepository: ProjectGroupOrderRepository,
    private val dashboardOrderRepository: DashboardOrderRepository,
    private val projectImageRepository: ProjectImageRepository,
    private val getProjectListData: GetProjectListDataUseCase,
    private val syncProjectIfNeededUseCase: SyncProjectIfNeededUseCase,
    internal val syncEngine: SyncEngine,
    private val userManager: UserManager,
) : BaseViewModel2<BaseMeisterModel>() {

    /**
     * Creates the view model for a given Source, which fixes its write-permission flag and the
     * recent-projects title style.
     */
    interface Factory : ViewModelFactory<ProjectListViewModel> {
        fun create(source: Source): ProjectListViewModel
    }

    /**
     * considerWritePermissions is true for the two task-related sources and false for Dashboard.
     */
    enum class Source(val considerWritePermissions: Boolean) {
        Dashboard(false),
        TaskDetail(true),
        HomeTaskCreation(true),
    }

    /**
     * Chooses which repository getSequence asks for neighbouring order records. Project-to-group
     * moves use ProjectGroupOrder records, and the other two types use DashboardOrder records.
     */
    private enum class MoveType {
        GROUP,
        PROJECT_TO_GROUP,
        PROJECT_TO_ROOT,
    }

    private var loadState: Int = 0
    /**
     * Receives the unfiltered list each time updateVisibleData hides the header rows.
     */
    private var lastDataSnapshot: List<ProjectListItem>? = null
    private var loadDataJob: Job? = null
    /**
     * onPause cancels this job only while syncOperation is non-null.
     */
    internal var syncJob: Job? = null
    internal var syncOperation: SyncResult? = null
    private var changesJob: Job? = null

    /**
     * Holds the raw loaded items before recent projects, collapsing and search are applied. Local
     * drag reordering writes here directly.
     */
    private val dataFlow = MutableStateFlow<List<ProjectListItem>>(emptyList())

    /**
     * Starts true only for users without a paid licence, and setShowWriteControls cannot turn it
     * on for paid users. Recent projects are emitted only while it is true.
     */
    private val showWriteControls = MutableStateFlow(!userManager.hasPaidLicence())

    private val searchQueryFlow = MutableStateFlow("")
    private val collapsedGroupsFlow = MutableStateFlow<Set<Long>>(emptySet())

    /**
     * Any emission of the four sources rebuilds the list in a fixed order: compose with recent
     * projects, hide collapsed groups, then apply the search. The work runs on
     * Dispatchers.Default, and the upstream stays active for one second after the last subscriber
     * leaves.
     */
    val data: StateFlow<List<ProjectListItem>> = combine(
        dataFlow,
        observeRecentProjectListItems(),
        searchQueryFlow,
        collapsedGroupsFlow,
    ) { items, recentProjects, query, collapsed ->
        filterBySearchQuery(filterCollapsedGroups(composeItemList(items, recentProjects), collapsed), query)
    }.flowOn(Dispatchers.Default)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(1000), emptyList())

    val isFromTaskDetail: Boolean = source == Source.TaskDetail

    /**
     * This and emptyLiveData are derived from the raw dataFlow. They ignore recent projects and
     * the search filter, so a search with no matches does not make the list count as empty.
     */
    val hasItems: Flow<Boolean> = dataFlow.map { it.isNotEmpty() }

    val emptyLiveData: LiveData<Boolean> = dataFlow.map { it.isEmpty() }.asLiveData()

    private val _refreshingState = MutableLiveData(false)

    val refreshingState: LiveData<Boolean> = _refreshingState

    /**
     * This is a rendezvous channel with no buffer. reloadData's send suspends until the collector
     * started in observeChanges takes the value.
     */
    private val dataStore = Channel<Boolean>()

    private var refetchDebouncer = DebounceRunner(20.seconds)

    init {
        loadData(true)
    }

    fun setShowWriteControls(show: Boolean) {
        // Paid users can only switch write controls off, never on.
        if (userManager.hasPaidLicence() && show) {
            return
        }

        showWriteControls.value = show
    }

    override fun onPause(owner: LifecycleOwner) {
        changesJob?.cancel()
        // Cancel the current sync job unless no sync operation is set
        if (syncOperation != null) {
            syncJob?.cancel()
            _refreshingState.value = false
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        // Collection starts before the refetch and the load, so model changes saved during them
        // trigger further loads.
        observeChanges()
        refetchData()
        loadData()
    }

    fun clearTransientState() {}

    fun updateVisibleData() {
        // Header rows with id -3333L (the recent-projects header built in composeItemList) or
        // -2222L are removed from dataFlow, and the full list is kept in lastDataSnapshot.
        val value = dataFlow.value
        lastDataSnapshot = value
        // Hide the recent projects and other projects group headers
        dataFlow.value = value?.filter { item ->
            !(item is ProjectGroupItem && (item.group.id == -2222L || item.group.id == -3333L))
        } ?: emptyList()
    }

    fun setSearchQuery(query: String) {
        searchQueryFlow.update { query }
    }

    fun toggleGroupCollapsed(groupId: Long) {
        // Adds the id if absent and removes it if present, so two calls with the same id restore
        // the original state.
        collapsedGroupsFlow.update { current ->
            if (groupId in current) current - groupId else current + groupId
        }
    }

    private fun loadData(isInit: Boolean = false) {
        // A load is skipped only when one is still running and a refresh is showing. Otherwise the
        // previous load is cancelled, so the newest request always wins.
        if (loadDataJob?.isActive == true && _refreshingState.value == true) {
            return
        }

        loadDataJob?.cancel()
        loadDataJob = viewModelScope.launch {
            dataFlow.value = getProjectListData.buildProjectListData(source).items
        }
    }

    /**
     * The target row is the one at index to, and isBelow shifts the insertion point one row past
     * it. For example, dropping below row 4 inserts at 5. Drops on a group header always insert at
     * to + 1, directly under the header, and that header's id is passed as the fallback group.
     */
    fun moveItem(from: ProjectListItem, to: Int, isBelow: Boolean) {
        val currentData = dataFlow.value ?: return

        // Check type of item and target and start move accordingly
        when (from) {
            is ProjectItem -> {
                when (val target = dataFlow.value?.getOrNull(to)) {
                    is ProjectItem -> {
                        val toPos = if (isBelow) to + 1 else to
                        when (target.project.groupId) {
                            -2222L -> moveProjectToOtherProjectsGroup(from = from, to = toPos, currentData = currentData)
                            from.project.groupId -> moveProjectToGroup(from = from, to = toPos, isInSameGroup = true, currentData = currentData)
                            else -> moveProjectToGroup(from = from, to = toPos, isInSameGroup = false, currentData = currentData)
                        }
                    }
                    is ProjectGroupItem -> {
                        when (target.group.id) {
                            -2222L -> moveProjectToOtherProjectsGroup(from = from, to = to + 1, currentData = currentData)
                            from.project.groupId -> moveProjectToGroup(from = from, to = to + 1, isInSameGroup = true, groupId = target.group.id, currentData = currentData)
                            else -> moveProjectToGroup(from = from, to = to + 1, isInSameGroup = false, groupId = target.group.id, currentData = currentData)
                        }
                    }

                    else -> Unit
                }
            }
            is ProjectGroupItem -> {
                // Only group headers can be dragged as groups. Spacer and nagger rows are never
                // moved.
                val fromPos = if (isBelow) to + 1 else to
                moveGroup(from = from, to = fromPos, currentData = currentData)
            }
            else -> {
                // ignore
            }
        }
    }

    private fun moveProjectToOtherProjectsGroup(
        from: ProjectItem,
        to: Int,
        currentData: List<ProjectListItem>?,
    ) {
        if (currentData == null) return
        // The local reorder happens before the suspend calls so the row moves at once. The
        // neighbour ids below are read from currentData, the list as it was before this reorder.
        reorderLocally(from = from, to = to)

        viewModelScope.launch {
            val remoteIdBefore = (currentData.getOrNull(to - 1) as? ProjectItem)?.project?.id
            val remoteIdAfter = (currentData.getOrNull(to) as? ProjectItem)?.project?.id
            val sequence = getSequence(MoveType.PROJECT_TO_ROOT, remoteIdBefore, remoteIdAfter, currentData)

            val transactionHandler = PendingSyncQueue()
            // Leaving a group means deleting the project's group order and giving its dashboard
            // order a new sequence. If the project has no dashboard order, only the delete is
            // queued.
            projectGroupOrderRepository.findByProjectId(from.project.id)?.let { transactionHandler.queueDelete(it) }
            dashboardOrderRepository.getDashboardOrderByProject(from.project.id)?.let { dashboardOrder ->
                dashboardOrder.sequence = sequence
                transactionHandler.queueSave(dashboardOrder)
            }
            transactionHandler.awaitCompletion()
            loadData()
        }
    }

    private fun reorderLocally(
        from: ProjectListItem,
        to: Int,
    ) {
        // to is a position in the list before removal. When the item sits above the target,
        // removing it shifts the target up by one. For example, moving index 2 to 5 removes index
        // 2 and inserts at 4, just before the row that was at 5, while moving 5 to 2 inserts at 2.
        // If the item is no longer in dataFlow, the list is left unchanged.
        if (to == -1) return
        dataFlow.value?.let { oldList ->
            val list = oldList.toMutableList()
            val fromPosition = oldList.indexOf(from)
            if (fromPosition != -1) {
                // Adjust target index if dragging downward past the old position
                val adjustedTo = if (fromPosition < to) to - 1 else to
                list.removeAt(fromPosition)
                list.add(adjustedTo, from)
                list
            } else {
                null
            }
        }?.let { dataFlow.value = it }
    }

    private fun moveProjectToGroup(
        from: ProjectItem,
        to: Int,
        isInSameGroup: Boolean,
        groupId: Long? = null,
        currentData: List<ProjectListItem>?,
    ) {
        // Dropping a project at its own index does nothing.
        if (currentData == null || currentData.indexOf(from) == to) return

        // Retrieve the projects before and after the new position
        val beforeProject = (currentData.getOrNull(to - 1) as? ProjectItem)?.project
        val afterProject = (currentData.getOrNull(to) as? ProjectItem)?.project

        reorderLocally(from, to)

        // Outside its own group, the project joins the group of the project above the drop point,
        // else the one below, else the header's group id. A null result is logged and still saved.
        val toGroupId = if (isInSameGroup) {
            // When we stay in the same group, we set the new group of the Project to the old group again
            from.project.groupId
        } else {
            // If not, we take the Project above and below the drop location as group candidates to choose from
            (beforeProject?.groupId ?: afterProject?.groupId ?: groupId).also { id ->
                if (id == null) Logger2.log("Moving project to a group without a parent GroupId!")
            }
        }
        val remoteIdBefore = beforeProject?.id
        val remoteIdAfter = afterProject?.id

        val transactionHandler = PendingSyncQueue()
        viewModelScope.launch {
            val sequence = getSequence(MoveType.PROJECT_TO_GROUP, remoteIdBefore, remoteIdAfter, currentData)
            // The project's existing group order is reused. If it has none, one from
            // getProjectGroupOrder is filled in, and without either nothing is saved or reloaded.
            val projectGroupOrder = projectGroupOrderRepository.findByProjectId(from.project.id) ?: projectGroupOrderRepository.getProjectGroupOrder() ?: return@launch

            projectGroupOrder.projectId = from.project.id
            projectGroupOrder.projectGroupId = toGroupId
            projectGroupOrder.sequence = sequence
            Logger2.log("New sequence: $sequence")

            // Remove the dashboard order of the project, if any
            dashboardOrderRepository.getDashboardOrderByProject(from.project.id)?.also { transactionHandler.queueDelete(it) }
            transactionHandler.queueSave(projectGroupOrder)
            transactionHandler.awaitCompletion()
            loadData()
        }
    }

    private fun moveGroup(
        from: ProjectGroupItem,
        to: Int,
        currentData: List<ProjectListItem>?,
    ) {
        if (currentData == null) return
        // groups lists every group header except -2222L. This includes the dragged header itself,
        // which is not removed before neighbours are looked up.
        val groups: List<ProjectListItem> = currentData
            .filter {
                it is ProjectGroupItem && it.group.id != -2222L
            }

        viewModelScope.launch {
            // groupTo counts qualifying headers above the drop index. For example, with [G1, P, P,
            // G2, P] and to = 3, take(3) holds only G1, so groupTo is 1, the group before is G1
            // and the group after is G2.
            val groupTo = currentData.take(to).count { it is ProjectGroupItem && it.group.id != -2222L }
            val remoteIdBefore = (groups.getOrNull(groupTo - 1) as? ProjectGroupItem)?.group?.id
            val remoteIdAfter = (groups.getOrNull(groupTo) as? ProjectGroupItem)?.group?.id
            val sequence = getSequence(MoveType.GROUP, remoteIdBefore, remoteIdAfter, groups)

            // Only an existing dashboard order for the group is updated. If there is none, the
            // list is still reloaded.
            dashboardOrderRepository.getOrderByItem(from.group.id, DashboardOrder.DashboardOrderType.ProjectGroup)?.let { dashboardOrder ->
                dashboardOrder.sequence = sequence
                val transactionHandler = PendingSyncQueue()
                transactionHandler.queueSave(dashboardOrder)
                transactionHandler.awaitCompletion()
            }
            loadData()
        }
    }

    private suspend fun getSequence(
        moveType: MoveType,
        remoteIdBefore: Long?,
        remoteIdAfter: Long?,
        currentData: List<ProjectListItem>?,
    ): Double {
        // The result is 0.0 with no data, with no group headers in the list, or with no order
        // records between the neighbours.
        if (currentData == null) return 0.0

        val groups: List<ProjectGroupItem> = currentData.filterIsInstance<ProjectGroupItem>()
        if (groups.isEmpty()) {
            Logger2.logMessage("GroupList is empty at the moment")
            return 0.0
        }

        val orderItems = when (moveType) {
            MoveType.PROJECT_TO_ROOT,
            MoveType.GROUP,
            -> dashboardOrderRepository.getOrdersBetween(remoteIdBefore, remoteIdAfter)
            MoveType.PROJECT_TO_GROUP -> projectGroupOrderRepository.getBetweenRemoteIds(remoteIdBefore, remoteIdAfter)
        }

        // With one record, the new sequence is placed 15000 from it. If it belongs to the item
        // after the drop point, the new sequence goes before it, so 30000 gives 15000. Otherwise
        // it goes after it, giving 45000.
        return when (orderItems.size) {
            0 -> {
                0.0
            }
            1 -> {
                val orderItem = orderItems.first()
                when (moveType) {
                    MoveType.PROJECT_TO_ROOT, MoveType.GROUP -> (orderItem as DashboardOrder).itemId
                    MoveType.PROJECT_TO_GROUP -> (orderItem as ProjectGroupOrder).projectId
                }
                    .let { itemRemoteId ->
                        if (itemRemoteId == remoteIdAfter) {
                            // The order item belongs to the next item, so place the new one before it
                            orderItem.sequence - 15000.0
                        } else {
                            // Otherwise place the new one after the order item
                            orderItem.sequence + 15000.0
                        }
                    }
            }
            else -> {
                // With two or more records, only the first two are used. The result is the first
                // sequence plus half their distance. For example, 30000 and 60000 give a delta of
                // 30000 and a result of 45000.
                val sequenceOne = orderItems[0].sequence
                val sequenceTwo = orderItems[1].sequence

                val sequenceDelta = abs(sequenceOne - sequenceTwo)

                sequenceOne + sequenceDelta / 2
            }
        }
    }

    fun syncProjectIfNeeded(projectId: Long) {
        viewModelScope.launch {
            syncProjectIfNeededUseCase.syncIfNeeded(projectId)
        }
    }

    fun toggleExpandGroup(groupId: Long) {
        // The local collapsed set changes at once. The persisted expanded flag of the group is
        // then flipped and saved through saveWithoutChangeEntry, and the list is reloaded.
        toggleGroupCollapsed(groupId)
        viewModelScope.launch {
            projectGroupRepository.loadById(groupId)?.let { group ->
                group.expanded = !group.expanded
                group.saveWithoutChangeEntry(true)
            }
            loadData()
        }
    }

    private fun observeRecentProjectListItems(): Flow<List<ProjectItem>> =
        showWriteControls
            .flatMapLatest { show ->
                if (show) getRecentProjects() else flowOf(emptyList())
            }
            .map { projects -> projects.map { ProjectItemFactory.createProjectItem(it, -3333L, projectImageRepository.loadByProject(it.remoteId)?.toIcon(DrawableIds.projectPlaceholder), false) } }

    private fun observeChanges() {
        // Both sources feed the same collector. Any change to the five model classes, or a
        // reloadRequest, starts loadData.
        val reloadRequests = dataStore.receiveAsFlow()
        val changeNotificationFlow: Flow<ModelChangeEvent<BaseMeisterModel>> =
            FlowModelChangeNotificationCenter.instance.flowForClasses(
                Project::class,
                ProjectGroup::class,
                ProjectGroupOrder::class,
                DashboardOrder::class,
                ProjectImage::class,
            )
        changesJob = viewModelScope.launch {
            merge(changeNotificationFlow, reloadRequests).collect {
                loadData()
            }
        }
    }

    fun refetchData(forceRefresh: Boolean = false) {
        // The indicator is set before the debounced call and cleared once run returns, in both the
        // forced and unforced cases.
        _refreshingState.value = true

        viewModelScope.launch {
            refetchDebouncer.run(forceRefresh) {
                startProjectListSync()
            }
            _refreshingState.value = false
        }
    }

    private fun filterBySearchQuery(items: List<ProjectListItem>, query: String): List<ProjectListItem> {
        // A blank query returns the list as is. Otherwise each group header keeps only the
        // projects whose name contains the query, ignoring case, and is forced expanded. Headers
        // with no matches are dropped. Other rows, including individual project rows, pass through
        // unchanged.
        if (query.isBlank()) return items
        return items.mapNotNull { item ->
            when (item) {
                is ProjectGroupItem -> {
                    val filtered = item.group.projects.filter {
                        it.name.contains(query, ignoreCase = true)
                    }
                    if (filtered.isEmpty()) null
                    else item.copy(group = item.group.copy(isExpanded = true, projects = filtered))
                }
                else -> item
            }
        }
    }

    private fun filterCollapsedGroups(items: List<ProjectListItem>, collapsed: Set<Long>): List<ProjectListItem> {
        if (collapsed.isEmpty()) return items
        // Project rows whose group id is in the collapsed set are removed. Group headers stay but
        // are marked collapsed or expanded, and spacer and nagger rows are kept.
        return items.mapNotNull {
            when (it) {
                is ProjectItem -> if (it.project.groupId in collapsed) null else it
                is ProjectGroupItem -> it.withExpanded(it.group.id !in collapsed)
                SpacerItem, ProjectLimitNaggerItem -> it
            }
        }
    }

    private fun composeItemList(
        items: List<ProjectListItem>,
        recentProjects: List<ProjectItem>,
    ): List<ProjectListItem> = buildList {
        // Move the nagger item to the top
        val naggerItem = ProjectLimitNaggerItem
        // The nagger row is moved to the top if present and removed from its old place by items -
        // ProjectLimitNaggerItem below.
        if (naggerItem in items) {
            add(naggerItem)
        }
        var title = resourceProvider.getString(HomeStrings.recentProjectsTitle)
        if (source == Source.HomeTaskCreation) {
            title = title.uppercase()
        }
        // The recent-projects header is always added, even when recentProjects is empty. Its title
        // is uppercased only for HomeTaskCreation.
        add(
            ProjectGroupItem(
                ProjectGroup2(
                    id = -3333L,
                    title = title,
                    isExpanded = true,
                    projects = recentProjects.map { it.project },
                ),
            ),
        )
        addAll(recentProjects)
        addAll(items - ProjectLimitNaggerItem)
    }

    fun reloadData() {
        viewModelScope.launch {
            // The send suspends until observeChanges is collecting. While paused, this coroutine
            // waits until the next onResume.
            dataStore.send(true)
        }
    }
}
