/*
 * Builds PreferencesSyncOperation instances, with isAfterLogin supplied by the caller and every
 * other dependency taken from a javax.inject Provider. Each call to get asks all four providers
 * again. create bundles the four providers into a factory. newInstance passes already resolved
 * values straight to the constructor in the same argument order.
 */
package com.quadaro.meistertask.sync.operation.preferences

import com.apollographql.apollo.ApolloClient
import com.quadaro.shared.repository.PreferenceRepository
import com.quadaro.shared.repository.TeamPreferenceRepository
import com.quadaro.shared.util.OnboardingPreferences
import javax.inject.Provider

class PreferencesSyncOperationFactory(
    private val apolloClient: Provider<ApolloClient>,
    private val settings: Provider<OnboardingPreferences>,
    private val preferenceRepository: Provider<PreferenceRepository>,
    private val teamPreferenceRepository: Provider<TeamPreferenceRepository>,
) {

    /**
     * Providers are read on each call rather than at construction, so a provider that returns new
     * objects gives each operation its own dependencies.
     */
    fun get(isAfterLogin: Boolean): PreferencesSyncOperation {
        return newInstance(
            isAfterLogin,
            apolloClient.get(),
            settings.get(),
            preferenceRepository.get(),
            teamPreferenceRepository.get(),
        )
    }

    companion object {
        @JvmStatic
        fun create(
            apolloClient: Provider<ApolloClient>,
            settings: Provider<OnboardingPreferences>,
            preferenceRepository: Provider<PreferenceRepository>,
            teamPreferenceRepository: Provider<TeamPreferenceRepository>,
        ): PreferencesSyncOperationFactory {
            return PreferencesSyncOperationFactory(
                apolloClient,
                settings,
                preferenceRepository,
                teamPreferenceRepository,
            )
        }

        /**
         * Unlike create, this has no JvmStatic, so Java callers reach it through Companion.
         */
        fun newInstance(
            isAfterLogin: Boolean,
            apolloClient: ApolloClient,
            settings: OnboardingPreferences,
            preferenceRepository: PreferenceRepository,
            teamPreferenceRepository: TeamPreferenceRepository,
        ): PreferencesSyncOperation {
            return PreferencesSyncOperation(
                isAfterLogin,
                apolloClient,
                settings,
                preferenceRepository,
                teamPreferenceRepository,
            )
        }
    }
}
