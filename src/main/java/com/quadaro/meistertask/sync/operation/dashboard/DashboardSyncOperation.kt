/*
 * Fetches the dashboard's team preferences, teams, groups and pins through one paged GraphQL query
 * and imports them in a single batch. fetchDashboardItems requests a first page, then keeps
 * requesting pages while any section still has a stored cursor. Each page's data goes through
 * processData, which uses the injected per-section sync operations to map it, and through
 * updateCursors, which records where the next page starts. The models list and cursors map are
 * instance state shared by these steps, so concurrent calls to execute on one instance would
 * overwrite each other's progress. A response with errors returns Failed and nothing is imported.
 */
package com.quadaro.meistertask.sync.operation.dashboard

import app.tasks.GetDashboardItemsQuery
import app.tasks.GetDashboardItemsQuery.Data.Companion.asCatalog
import app.tasks.GetDashboardItemsQuery.Data.Companion.asChapter
import app.tasks.GetDashboardItemsQuery.Data.Companion.asMatrix
import app.tasks.GetDashboardItemsQuery.Data.Companion.asSchema
import app.tasks.fragment.Label3
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Optional
import com.quadaro.meistertask.sync.engine.OperationBuilder
import com.quadaro.meistertask.sync.operation.SyncOperation
import com.quadaro.meistertask.sync.operation.SyncOperationResult
import com.quadaro.meistertask.sync.operation.groupsAndTeams.groups.GroupsSyncOperation
import com.quadaro.meistertask.sync.operation.groupsAndTeams.teams.TeamsSyncOperation
import com.quadaro.meistertask.sync.operation.pins.PinsSyncOperation
import com.quadaro.meistertask.sync.operation.preferences.PreferencesSyncOperation
import com.quadaro.meistertask.sync.util.extensions.executeOperation
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.Pin
import com.quadaro.shared.model.TeamPreference
import com.quadaro.shared.repository.TeamPreferenceRepository
import com.quadaro.shared.repository.TeamRepository
import com.quadaro.shared.util.extensions.FastImportManagerKt.importModels
import com.quadaro.shared.util.sync.FastImportManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

class DashboardSyncOperation @Inject constructor(
    private val apolloClient: ApolloClient,
    private val groupsSyncOperation: GroupsSyncOperation,
    private val teamsSyncOperation: TeamsSyncOperation,
    private val pinsSyncOperation: PinsSyncOperation,
    private val teamPreferenceRepository: TeamPreferenceRepository,
    private val teamRepository: TeamRepository,
    preferenceSyncOperationFactory: PreferencesSyncOperation.Factory,
) : SyncOperation {

    companion object {
        /**
         * The three keys are the generated classes of each paged section, used only as keys into
         * cursors.
         */
        private val pinsKey = GetDashboardItemsQuery.Data.PinsPaginated::class.java
        private val teamsKey = GetDashboardItemsQuery.Data.SessionOwner.SharedTeamsPaginated::class.java
        private val groupsKey = GetDashboardItemsQuery.Data.SessionOwner.SharedGroupsPaginated::class.java
    }

    /**
     * Created once per instance and used both to map the preference section and to handle
     * preferences absent from the response.
     */
    private val preferenceSyncOperation = preferenceSyncOperationFactory.create(false)
    private val models = mutableListOf<BaseMeisterModel>()

    /**
     * Section key to the cursor of its next page; a null value or a missing entry means that
     * section has no more pages.
     */
    private val cursors = hashMapOf<Class<*>, String?>()

    override suspend fun execute(): SyncOperationResult = fetchDashboardItems()

    override val key: OperationBuilder<*>
        get() = OperationBuilder.DashboardBuilder
    override val isRetryable: Boolean
        get() = false

    private suspend fun fetchDashboardItems(): SyncOperationResult {
        // A run that failed after some pages leaves their models behind; they are not imported.
        models.clear()
        // get all dashboard items
        val firstResponse = fetchFirstPage()

        if (firstResponse.hasErrors()) {
            return SyncOperationResult.Failed(firstResponse.errors.toString())
        }

        val firstResponseData = firstResponse.data
        firstResponseData?.let {
            models.addAll(processData(it))
            updateCursors(it)
        }

        // Paging continues only while some section has a cursor. For example, with 120 teams at a
        // limit of 50, the first page leaves a team cursor, the second page leaves another, and
        // the third page reports no next page, so null is stored. The loop ends once all three
        // sections are null.
        if (!hasNoCursors()) {
            var response = fetchNextPage()
            while (true) {
                if (response.hasErrors()) {
                    return SyncOperationResult.Failed(response.errors.toString())
                }

                val responseData = response.data
                responseData?.let {
                    models.addAll(processData(it))

                    updateCursors(it)
                }

                if (hasNoCursors()) {
                    break
                }

                response = fetchNextPage()
            }
        }

        // fetched data needs some adjustments
        val fim = FastImportManager()
        // Runs after all pages are collected and before the import, so it sees the full pin and
        // preference sets.
        handleModelsNotPartOfResponse(fim)

        importModels(models, true, false)

        // The repositories are cleared and refreshed only after the import, so they can reload
        // from the new data.
        teamPreferenceRepository.clear()
        teamRepository.refresh()

        models.clear()

        return SyncOperationResult.Success()
    }

    /**
     * True when the map is empty or every stored cursor is null.
     */
    private fun hasNoCursors() = cursors.filterValues { it != null }.isEmpty()

    private suspend fun handleModelsNotPartOfResponse(fim: FastImportManager) {
        // The pin and preference handlers run on the IO dispatcher and share the caller's
        // FastImportManager.
        withContext(Dispatchers.IO) {
            val pins = models.filterIsInstance<Pin>()
            val preferences = models.filterIsInstance<TeamPreference>()

            pinsSyncOperation.handleModelsNotPartOfResponse(pins, fim)
            preferenceSyncOperation.handleModelsNotPartOfResponse(preferences, fim)
        }
    }

    /**
     * The first request sends only the limits of 50 per section, with no cursors or skip flags, so
     * every section starts from its beginning.
     */
    private suspend fun fetchFirstPage(): ApolloResponse<GetDashboardItemsQuery.Data> {
        val query = GetDashboardItemsQuery(
            teamsLimit = Optional.Present(50),
            groupsLimit = Optional.Present(50),
            pinsLimit = Optional.presentIfNotNull(50),
        )

        return apolloClient.query(query).executeOperation()
    }

    /**
     * Follow-up pages always skip preference data, so preferences come only from the first page. A
     * section without a cursor has its skip flag set to true.
     */
    private suspend fun fetchNextPage(): ApolloResponse<GetDashboardItemsQuery.Data> {
        val query = GetDashboardItemsQuery(
            teamsLimit = Optional.Present(50),
            groupsLimit = Optional.Present(50),
            pinsLimit = Optional.presentIfNotNull(50),

            // sections whose cursor is missing have been fully loaded and are skipped
            teamsCursor = Optional.presentIfNotNull(cursors[teamsKey]),
            groupsCursor = Optional.Present(cursors[groupsKey]),
            pinsCursor = Optional.presentIfNotNull(cursors[pinsKey]),
            shouldSkipLoadingTeams = Optional.Present(this.isCursorMissing(teamsKey)),
            shouldSkipLoadingGroups = Optional.Present(this.isCursorMissing(groupsKey)),
            shouldSkipLoadingPreferenceData = Optional.presentIfNotNull(true),
            shouldSkipLoadingPins = Optional.presentIfNotNull(this.isCursorMissing(pinsKey)),
        )

        return apolloClient.query(query).executeOperation()
    }

    /**
     * Returns false only when a non-null cursor is stored for the key; an absent key or a null
     * value returns true.
     */
    private fun isCursorMissing(clazz: Class<*>) = cursors[clazz]?.let { false } ?: true

    private fun storeCursor(clazz: Class<*>, pager: Label3?) {
        // A cursor is kept only when the pager's `hasNextPage` flag is true; otherwise null is
        // stored, which marks that section as fully loaded.
        cursors[clazz] = pager?.takeIf { it.hasNextPage }?.endCursor
    }

    /**
     * If a typed view returns null, its pager is null and storeCursor records null, which ends
     * paging for that section.
     */
    private fun updateCursors(
        data: GetDashboardItemsQuery.Data?,
    ) {
        val teamPager = data?.asCatalog()?.session_owner?.sharedTeamsPaginated
        val groupPager = data?.asChapter()?.session_owner?.sharedGroupsPaginated
        val pinPager = data?.asSchema()?.pinsPaginated

        storeCursor(pinsKey, pinPager?.pageInfo)
        storeCursor(teamsKey, teamPager?.pageInfo)
        storeCursor(groupsKey, groupPager?.pageInfo)
    }

    /**
     * The argument must be a GetDashboardItemsQuery.Data or the cast throws. The result lists
     * preferences, then teams, then groups, then pins, in that order.
     */
    suspend fun processData(data: Any?): List<BaseMeisterModel> {
        val dashboardItemsData = data as GetDashboardItemsQuery.Data

        return preferenceSyncOperation.mapResponse(dashboardItemsData.asMatrix() as Any) +
            teamsSyncOperation.mapFragmentToTeams(dashboardItemsData.asCatalog() as Any) +
            groupsSyncOperation.mapFragmentToGroups(dashboardItemsData.asChapter() as Any) +
            pinsSyncOperation.parseResponsePins(dashboardItemsData.asSchema() as Any)
    }

    override fun toString() = "[DashboardSyncOperation]"
}
