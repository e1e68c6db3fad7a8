/*
 * Synchronizes the project list from a paginated GraphQL query into the local repositories. Each
 * page's dashboard-order nodes are grouped by item type. Project nodes and project-group nodes are
 * then mapped into models that pile up in the shared modelsToSave list across pages. After the
 * last page, local models whose remote ids are missing from that list are marked destroyed, and
 * the list is imported and cleared. Both execute and getStateFlow run this page loop over the same
 * list, so overlapping runs on one instance would mix their models.
 */
package com.quadaro.meistertask.sync.operation.projectList

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Optional
import apollo.cache.isFromHttpCache
import com.apollographql.apollo.cache.normalized.isFromCache
import com.quadaro.meistertask.sync.engine.OperationBuilder
import com.quadaro.meistertask.sync.network.model.type.ProjectStatusNew
import com.quadaro.meistertask.sync.operation.FlowSyncOperation
import com.quadaro.meistertask.sync.operation.SyncOperationResult
import com.quadaro.meistertask.sync.operation.SyncResult
import com.quadaro.meistertask.sync.util.extensions.executeOperation
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.DashboardOrder
import com.quadaro.shared.model.Project
import com.quadaro.shared.repository.DashboardOrderRepository
import com.quadaro.shared.repository.PersonRepository
import com.quadaro.shared.repository.ProjectGroupOrderRepository
import com.quadaro.shared.repository.ProjectGroupRepository
import com.quadaro.shared.repository.ProjectRepository
import com.quadaro.shared.util.RemoteConfig
import com.quadaro.shared.util.extensions.FastImportManagerKt.commitAllSuspend
import com.quadaro.shared.util.extensions.FastImportManagerKt.importModels
import com.quadaro.shared.util.sync.FastImportManager
import app.tasks.fragment.Node.Payload.Companion.asWorkspace
import app.tasks.fragment.Tree
import app.tasks.fragment.Tree.Root.Child.Companion.asNode
import app.tasks.fragment.Workspace
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import logging.Logger
import app.mapping.toDashboardOrder
import app.mapping.toProject
import app.mapping.toProjectGroup
import app.mapping.toProjectGroupOrder
import app.mapping.toProjectImage
import app.mapping.toProjectRight
import com.google.firebase.perf.FirebasePerformance
import app.tasks.ProjectListQuery
import app.tasks.ProjectListQuery.SessionOwner.Session_owner.DashboardOrdersPaginated.Node as OrderNode
import app.tasks.ProjectListQuery.SessionOwner.Session_owner.DashboardOrdersPaginated.Node.Item.Caster.asTree
import app.tasks.ProjectListQuery.SessionOwner.Session_owner.DashboardOrdersPaginated.Node.Item.Caster.asWorkspace

class ProjectListSyncOperation @Inject constructor(
    private val apolloClient: ApolloClient,
    private val projectRepository: ProjectRepository,
    private val projectGroupRepository: ProjectGroupRepository,
    private val dashboardOrderRepository: DashboardOrderRepository,
    private val projectGroupOrderRepository: ProjectGroupOrderRepository,
    private val personRepository: PersonRepository,
    remoteConfig: RemoteConfig.SyncConfig
) : FlowSyncOperation {

    /**
     * Read once when the object is built, so a later remote-config change only affects new
     * instances.
     */
    private val pageSize = remoteConfig.projectListPageCount
    /**
     * Holds the mapped models of every page of the current run. It also serves as the set of ids
     * the server still knows, so it must hold all pages before deletion runs.
     */
    private val modelsToSave = arrayListOf<BaseMeisterModel>()

    override val key: OperationBuilder<*>
        get() = OperationBuilder.ProjectListBuilder

    /**
     * The flow emits Failed, then Success before the first fetch, and Success again before each
     * later page. An exception emits Completed(Failed) and ends the flow without saving or
     * deleting. After the loop it emits Cancelled, applies deletions, imports, and finally emits
     * Completed(Success).
     */
    override fun getStateFlow(): Flow<SyncResult> = flow {
        emit(SyncResult.Failed)
        try {
            var cursor: String? = null
            var pageNumber = 1

            emit(SyncResult.Success)

            // load the first page of projectIds
            var page = fetchPage(cursor)
            // The project table is read again for every page, so projectMap shows the repository
            // as it is when that page is merged.
            var projects = projectRepository.getAllProjects()
            do {
                val projectMap = projects.associateBy { project -> project.remoteId }
                val dashboardOrdersGroupedByType = page.data?.groupNodesByType()

                dashboardOrdersGroupedByType?.let {
                    applyProjectNodes(projectMap, dashboardOrdersGroupedByType[DashboardOrder.DashboardOrderType.Project.value])
                    applyProjectGroupNodes(projectMap, dashboardOrdersGroupedByType[DashboardOrder.DashboardOrderType.ProjectGroup.value])
                }

                val pageInfo = page.data?.session_owner?.dashboardOrdersPaginated?.pageInfo
                // The endCursor of this page becomes the cursor of the next fetch. A missing
                // pageInfo counts as the last page.
                cursor = pageInfo?.endCursor
                val hasNextPage = pageInfo?.hasNextPage == true

                pageNumber += 1

                if (hasNextPage) {
                    emit(SyncResult.Success)
                } else {
                    break
                }

                page = fetchPage(cursor)
                projects = projectRepository.getAllProjects()
            } while (hasNextPage)
        } catch (error: Exception) {
            // Exceptions from fetching, mapping or repository reads all end up here.
            emit(SyncResult.Completed(SyncOperationResult.Failed()))
            Logger.logError(error)
            return@flow
        }
        emit(SyncResult.Cancelled)

        // A snapshot is passed because modelsToSave is cleared right after importing.
        handleModelsNotPartOfResponse(modelsToSave.toList(), FastImportManager())
        flushModels()
        modelsToSave.clear()

        emit(SyncResult.Completed(SyncOperationResult.Success()))
    }

    /**
     * The first call passes a null cursor. Every call asks for pageSize items and filters to
     * ACTIVE projects.
     */
    private suspend fun fetchPage(cursor: String?) =
        apolloClient.query(ProjectListQuery(Optional.present(pageSize), Optional.present(cursor), Optional.present(ProjectStatusNew.ACTIVE)))
            .executeOperation()

    /**
     * Runs the four repository reads in parallel on the IO dispatcher and merges them into one set
     * of all project-related models.
     */
    private suspend fun findAllModelsInDB(): Set<BaseMeisterModel> {
        val models = withContext(Dispatchers.IO) {
            listOf(
                async { projectGroupRepository.findAll() },
                async { dashboardOrderRepository.getAllOrders() },
                async { projectGroupOrderRepository.getAll() },
                async { projectRepository.getAllProjects() }
            ).awaitAll()
                .flatten()
                .toSet()
        }
        return models
    }

    private suspend fun handleModelsNotPartOfResponse(serverModels: List<BaseMeisterModel>, fim: FastImportManager) {
        // With nothing collected there is no reference list, so nothing is deleted; an empty
        // result never wipes local data.
        if (serverModels.isEmpty()) {
            return
        }
        // Models with a remoteId of -1 or lower are kept. Example: the server returns ids 5 and 7
        // and the database holds 5, 6 and -1, so only 6 is removed. The match is by id alone,
        // regardless of model type.
        val modelsToRemove = findAllModelsInDB().filter {
            it.remoteId > -1 && !serverModels.map { model -> model.remoteId }.contains(it.remoteId)
        }
        // Destroyed ids are registered per model class, because FastImportManager takes one class
        // and an id list per call.
        val deletions = modelsToRemove.groupBy { model -> model.javaClass }
        for ((key, models) in deletions) {
            fim.addDestroyedIds(key, models.map { model -> model.remoteId })
        }
        fim.commitAllSuspend()
    }

    /**
     * Only nodes whose item is a workspace produce models. For each, it queues the merged project,
     * an optional right and image, and its dashboard order.
     */
    private fun applyProjectNodes(mapOfLoadedProjects: Map<Long, Project>, projectNodes: List<OrderNode>?) {
        projectNodes?.forEach { projectNode ->
            projectNode.item.asWorkspace()?.let { workspace ->
                val project = mapOfLoadedProjects[workspace.id.toLong()]
                mergeProject(project, workspace)
                // The project right is only built when a current user id is known.
                this.personRepository.currentUserId()?.let { currentUserId ->
                    val projectRight = workspace.toProjectRight(currentUserId)
                    projectRight?.let { modelsToSave.add(it) }
                }
                workspace.project_image?.let { banner ->
                    modelsToSave.add(banner.toProjectImage())
                }
                modelsToSave.add(projectNode.toDashboardOrder())
            }
        }
    }

    /**
     * For each node whose item is a tree, it queues the group and its dashboard order. Then, for
     * every non-null child, it queues the child's project, image and group order.
     */
    private fun applyProjectGroupNodes(mapOfLoadedProjects: Map<Long, Project>, projectGroupNodes: List<OrderNode>?) {
        projectGroupNodes?.forEach { projectGroupNode ->
            projectGroupNode.item.asTree()?.let { tree ->
                saveProjectGroup(tree)
                modelsToSave.add(projectGroupNode.toDashboardOrder())

                (tree.projectGroupOrdersPaginated?.nodes ?: emptyList()).filterNotNull().forEach { child ->
                    val node = child.asNode()

                    // Children whose payload is not a workspace add no project, but they can still
                    // add a group order below.
                    node?.project?.asWorkspace()?.let { workspace ->
                        mergeProject(mapOfLoadedProjects[workspace.id.toLong()], workspace)
                    }

                    node?.project?.asWorkspace()?.project_image?.let { banner ->
                        modelsToSave.add(banner.toProjectImage())
                    }

                    child.asNode()?.let { modelsToSave.add(it.toProjectGroupOrder()) }
                }
            }
        }
    }

    /**
     * sortedWith is stable, so the second sort by type keeps the sequence order within each type.
     * Example: Project nodes with sequences 3, 1, 2 come out as 1, 2, 3. Null nodes are dropped
     * only after sorting.
     */
    private fun ProjectListQuery.SessionOwner.groupNodesByType(): Map<String, List<OrderNode>>? =
        session_owner.dashboardOrdersPaginated?.nodes
            ?.sortedWith(ByPositionComparator())
            ?.sortedWith(ByTypeComparator())
            ?.filterNotNull()
            ?.groupBy { item -> item.item_type }

    private class ByPositionComparator : Comparator<OrderNode?> {
        /**
         * compareValues puts a null sequence before any value.
         */
        override fun compare(o1: OrderNode?, o2: OrderNode?): Int = compareValues(o1?.sequence, o2?.sequence)
    }

    private class ByTypeComparator : Comparator<OrderNode?> {
        /**
         * The arguments are swapped, so the item types sort in descending order.
         */
        override fun compare(o1: OrderNode?, o2: OrderNode?): Int = compareValues(o2?.item_type, o1?.item_type)
    }

    /**
     * An existing project is updated in place, so its local id and other fields stay. An unknown
     * remote id maps to a new Project.
     */
    private fun mergeProject(savedProject: Project?, projectListItem: Workspace) {
        val project = savedProject?.apply {
            this.name = projectListItem.name
            this.status_ = projectListItem.status
            this.shareMode_ = projectListItem.share_mode
            this.updatedAt = projectListItem.updated_at
            this.token = projectListItem.token
            this.isRestricted = projectListItem.isRestricted
            // A missing team id is stored as -1.
            this.teamId = projectListItem.team_id?.toLong() ?: -1L
        }
            ?: projectListItem.toProject()
        modelsToSave.add(project)
    }

    private fun saveProjectGroup(projectGroupItem: Tree) {
        // todo: do we want to return if this particular project group is already present? Or should we always update, because newer project item could include more info

        val projectGroup = projectGroupItem.toProjectGroup()
        modelsToSave.add(projectGroup)
    }

    /**
     * Both paths get the whole accumulated list; neither path clears it here.
     */
    private suspend fun flushModels(async: Boolean = false) {
        if (async) {
            FastImportManager.saveModelsAsync(modelsToSave, true, false, null, null)
        } else {
            importModels(modelsToSave, true, false)
        }
    }

    override suspend fun execute(): SyncOperationResult {
        // The trace is stopped on every return path below.
        val perfMetric = FirebasePerformance.startTrace("ProjectListSyncOperation")
        var pageNumber = 1
        var cursor: String? = null
        var allPagesFromCache = true // if no pages is fetched, no cache is ok as well.
        // load the first page of projectIds:
        do {
            val response: ApolloResponse<ProjectListQuery.SessionOwner> = fetchPage(cursor)
            // The HTTP cache and the normalized cache both count as cached.
            val isFromCache = response.isFromCache || response.isFromHttpCache
            if (isFromCache) {
                Logger.logMessage("response for page:$pageNumber is from ${if (response.isFromHttpCache) "http" else if (response.isFromCache) "normalized" else ""} cache, skip processing")
            }
            // This stays true only if every page so far came from a cache.
            allPagesFromCache = isFromCache && allPagesFromCache
            val projects = projectRepository.getAllProjects()
            val projectMap = projects.associateBy { project -> project.remoteId }
            // A GraphQL error on any page drops all models gathered so far, including pages that
            // were already handed to an async save.
            if (response.hasErrors()) {
                modelsToSave.clear()
                perfMetric.stop()
                return SyncOperationResult.Failed("${response.errors}")
            }

            val dashboardOrdersGroupedByType = response.data?.groupNodesByType()
            dashboardOrdersGroupedByType?.let {
                val hasNextPage = response.data?.session_owner?.dashboardOrdersPaginated?.pageInfo?.hasNextPage == true
                applyProjectNodes(projectMap, dashboardOrdersGroupedByType[DashboardOrder.DashboardOrderType.Project.value])
                applyProjectGroupNodes(projectMap, dashboardOrdersGroupedByType[DashboardOrder.DashboardOrderType.ProjectGroup.value])
                // Only the first three pages that come from the network and have more pages after
                // them are saved early. The list is not cleared, so those models are saved again
                // at the end and still count for the deletion check.
                if (hasNextPage && !isFromCache && pageNumber <= 3) {
                    // save some pages first
                    flushModels(true)
                }
            }

            val pageInfo = response.data?.session_owner?.dashboardOrdersPaginated?.pageInfo
            cursor = pageInfo?.endCursor
            val hasNextPage = pageInfo?.hasNextPage == true

            pageNumber += 1
        } while (hasNextPage)

        // If every page was cached, it skips both deletion and the final import and only clears
        // the list.
        if (allPagesFromCache) {
            Logger.logMessage("All pages for ProjectList were from cache")
            modelsToSave.clear()
            perfMetric.stop()
            return SyncOperationResult.Success()
        }
        // Deletion uses the models from all pages, so it must run after the loop and before the
        // list is cleared.
        handleModelsNotPartOfResponse(modelsToSave.toList(), FastImportManager())

        flushModels()
        modelsToSave.clear()

        perfMetric.stop()
        return SyncOperationResult.Success()
    }

    /**
     * A fixed label, so logs show the operation name instead of an object hash.
     */
    override fun toString() = "[ProjectListSyncOperation]"
}
