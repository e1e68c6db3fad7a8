/*
 * Fetches preferences with one GraphQL query and imports them locally. execute runs
 * fetchPreferences, which returns Failed with the error list when the response has errors.
 * Otherwise mapResponse turns the data into Preference, dashboard background and TeamPreference
 * models and imports them. mapResponse also writes the grid's recent task and project ids into
 * settings along the way. After a login, a missing due-date offset preference is created, and the
 * team preference repository is cleared on every run that gets past the error check.
 */
package com.quadaro.meistertask.sync.operation.preferences

import com.apollographql.apollo.ApolloClient
import com.quadaro.meistertask.sync.engine.OperationBuilder
import app.tasks.PreferenceQuery
import app.tasks.fragment.Matrix as PreferencesQueryFragment
import com.quadaro.meistertask.sync.operation.SyncOperation
import com.quadaro.meistertask.sync.operation.SyncOperationResult
import com.quadaro.meistertask.sync.util.extensions.executeOperation
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.Preference
import com.quadaro.shared.model.TeamPreference
import com.quadaro.shared.repository.PreferenceRepository
import com.quadaro.shared.repository.TeamPreferenceRepository
import com.quadaro.shared.util.OnboardingPreferences
import com.quadaro.shared.util.extensions.FastImportManagerKt.commitAllSuspend
import com.quadaro.shared.util.extensions.FastImportManagerKt.importModels
import com.quadaro.shared.util.sync.FastImportManager
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import sync.mappers.toDashboardBackground
import sync.mappers.toPreference
import sync.mappers.toTeamPreference

/**
 * isAfterLogin is the only value supplied per instance; the other constructor arguments come from
 * injection.
 */
class PreferencesSyncOperation @AssistedInject constructor(
    @Assisted private val isAfterLogin: Boolean,
    private val apolloClient: ApolloClient,
    private val settings: OnboardingPreferences,
    private val preferenceRepository: PreferenceRepository,
    private val teamPreferenceRepository: TeamPreferenceRepository,
) : SyncOperation {

    @AssistedFactory
    interface Factory {
        fun create(isAfterLogin: Boolean): PreferencesSyncOperation
    }

    override suspend fun execute(): SyncOperationResult {
        return fetchPreferences()
    }

    /**
     * Builds a new PreferencesBuilder on each read, carrying isAfterLogin.
     */
    override val key: OperationBuilder<PreferencesSyncOperation>
        get() = OperationBuilder.PreferencesBuilder(isAfterLogin)

    private suspend fun createDueDateOffsetPreference() {
        val preference = preferenceRepository.findPreferenceAsync(Preference.Type.DueDateNotificationOffset)
        // Creates the offset preference only when none is stored, so an existing value is kept; a
        // null result from updateOrCreate skips the save.
        if (preference == null) {
            preferenceRepository.updateOrCreateDueDateOffsetPreference()
                ?.save()
        }
    }

    private suspend fun fetchPreferences(): SyncOperationResult {
        val response = apolloClient.query(PreferenceQuery()).executeOperation()

        // Returns before anything is imported or written to settings, so local data stays as it
        // was.
        if (response.hasErrors()) {
            return SyncOperationResult.Failed(response.errors.toString())
        }
        // Null data gives null here, and orEmpty turns it into an empty import list instead of
        // failing.
        val importModels = response.data?.let { mapResponse(it) }
        importModels(importModels.orEmpty(), true, false)
        if (isAfterLogin) createDueDateOffsetPreference()
        // Runs after the import, including when data was null and nothing was imported.
        teamPreferenceRepository.clear()

        return SyncOperationResult.Success()
    }

    private fun PreferencesQueryFragment.Grid?.applyOwnerIds() {
        // A null grid or null recentTaskIds writes an empty list, so the stored ids are cleared rather than
        // kept.
        val ownerIds: List<Long> = this?.recentTaskIds?.map { it.toLong() } ?: emptyList()
        settings.setCompletedStepIds(ownerIds)
    }

    private fun PreferencesQueryFragment.Grid?.applyOwnerRemovedIds() {
        // Same as above: a null grid or null recentProjectIds clears the stored project ids.
        val ownerRemovedIds: List<Long> = this?.recentProjectIds?.map { it.toLong() } ?: emptyList()
        settings.setSeenPopoverIds(ownerRemovedIds)
    }

    /**
     * Destroys the locally stored team preferences that are missing from the server's list.
     */
    suspend fun handleModelsNotPartOfResponse(
        serverTeamPreferences: List<TeamPreference>,
        fim: FastImportManager
    ) {
        // Returns early on an empty server list, so no local team preference is destroyed when the
        // server sends none.
        if (serverTeamPreferences.isEmpty()) return

        val persistedPreferences = teamPreferenceRepository.getAllPreferences()
        val serverPreferences = serverTeamPreferences.map { it.remoteId }

        // Example: stored remote ids 1, 2 and 3 against server ids 2 and 3 leave only id 1 in
        // toDestroy.
        val toDestroy = persistedPreferences.filter { !serverPreferences.contains(it.remoteId) }

        // Groups by runtime class so the import manager receives each class's ids in a separate
        // call.
        toDestroy.groupBy { it.javaClass }.forEach { (modelClass, removed) ->
            fim.addDestroyedIds(modelClass, removed.map { it.remoteId })
        }

        // Destroyed ids are only queued until this commit.
        fim.commitAllSuspend()
    }

    /**
     * The cast throws for null or for any other type, so callers must pass the query fragment.
     */
    suspend fun mapResponse(data: Any?): List<BaseMeisterModel> {
        val section2 = (data as PreferencesQueryFragment).sessionOwner
        val matrixes = mutableListOf<BaseMeisterModel>()
        matrixes += section2.preferences?.map { it.toPreference() } ?: emptyList()
        matrixes += section2.dashboardBackgrounds?.map { it.toDashboardBackground() } ?: emptyList()
        matrixes += section2.team?.teamPreferences?.map { it.toTeamPreference() } ?: emptyList()

        // Settings are written while mapping, before fetchPreferences imports the returned models.
        section2.applyOwnerIds()
        section2.applyOwnerRemovedIds()

        return matrixes
    }

    override fun toString(): String {
        return "[PreferencesSyncOperation]"
    }
}
