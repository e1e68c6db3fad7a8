package com.quadaro.shared.repository

import dagger.internal.Factory

/**
 * Factory for creating TeamPreferenceRepositoryImpl instances.
 */
class TeamPreferenceRepositoryFactory private constructor() : Factory<TeamPreferenceRepositoryImpl> {

    /**
     * Implements the Factory interface method.
     * 
     * @return A new TeamPreferenceRepositoryImpl instance
     */
    override fun get(): TeamPreferenceRepositoryImpl {
        // Builds a new instance on every call, with no scoping or reuse.
        return createTeamPreferenceRepository()
    }

    /**
     * Companion object for accessing a shared instance of the factory.
     */
    companion object {
        /**
         * Shared instance of the factory.
         */
        @JvmField
        val instance = TeamPreferenceRepositoryFactory()

        /**
         * Gets the shared instance of the factory.
         * 
         * @return The shared instance of the factory
         */
        @JvmStatic
        fun getInstance(): TeamPreferenceRepositoryFactory {
            // The constructor is private, so this is the only factory object.
            return instance
        }

        /**
         * Creates a new TeamPreferenceRepositoryImpl instance.
         * 
         * @return A new TeamPreferenceRepositoryImpl instance
         */
        @JvmStatic
        fun createTeamPreferenceRepository(): TeamPreferenceRepositoryImpl {
            // The repository has no constructor dependencies. New instances still share the
            // companion's full-names cache.
            return TeamPreferenceRepositoryImpl()
        }
    }
}
