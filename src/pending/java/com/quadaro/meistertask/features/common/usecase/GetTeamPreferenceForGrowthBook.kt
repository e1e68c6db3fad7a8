/*
 * Supplies feature-flag attributes as a map with one entry, keyed by the name of the
 * ProductRolesEnabled preference type, whose value comes from that type's getValue applied to the
 * team preference the repository returns for it.
 */
package com.quadaro.meistertask.features.common.usecase

import com.quadaro.shared.model.TeamPreference
import com.quadaro.shared.repository.TeamPreferenceRepository
import com.quadaro.shared.usecase.FeatureFlagsUseCase
import di.AppScope
import com.squareup.anvil.annotations.ContributesBinding
import javax.inject.Inject

@ContributesBinding(scope = AppScope::class, boundType = FeatureFlagsUseCase::class)
class GetTeamPreferenceForGrowthBook @Inject constructor(
    private val teamPreferenceRepository: TeamPreferenceRepository
) : FeatureFlagsUseCase {

    override suspend fun getFeatureFlags(): Map<String, Any?> {
        val preferenceRaw = TeamPreference.Type.ProductRolesEnabled

        val teamPreference =
            teamPreferenceRepository.getTeamPreference(preferenceRaw)
        // The repository result is passed on without a null check, so interpreting it is left to
        // getValue.
        val teamPreferenceValue = preferenceRaw.getValue(teamPreference)
        return mapOf(preferenceRaw.name to teamPreferenceValue)
    }
}
