package com.quadaro.shared.repository

import com.quadaro.shared.model.Person
import com.quadaro.shared.model.TeamPreference
import com.quadaro.shared.model.TeamPreference_Table
import com.quadaro.shared.util.extensions.awaitList
import com.quadaro.shared.util.extensions.await
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.sql.language.Where
import com.raizlabs.android.dbflow.sql.queriable.StringQuery
import com.squareup.anvil.annotations.ContributesBinding
import app.registry.AppScope
import javax.inject.Inject
import kotlin.jvm.JvmStatic

/**
 * Repository for managing team preferences, backed by DBFlow.
 */
@ContributesBinding(scope = AppScope::class)
class TeamPreferenceRepositoryImpl @Inject constructor() : TeamPreferenceRepository {

    /**
     * Get all team preferences.
     * 
     * @return List of all team preferences
     */
    override suspend fun getAllPreferences(): List<TeamPreference> {
        // Reads every stored row with no team filter, so preferences of all teams come back
        // together.
        return StringQuery(TeamPreference::class.java, "SELECT * FROM TeamPreference").awaitList()
    }

    /**
     * Clear the repository cache.
     */
    override fun clear() {
        // The cache lives in the companion object, so clearing through any instance resets it for
        // every instance and for the static accessor.
        resetCache()
    }

    /**
     * Get a specific team preference by type.
     * 
     * @param teamPreferenceType The preference type
     * @return The team preference if found, null otherwise
     */
    override suspend fun getPreference(teamPreferenceType: TeamPreference.Type<*>): TeamPreference? {
        // Filters by name only, not by team, unlike isTeamPreferenceDisabled.
        return SQLite.select()
            .from(TeamPreference::class.java)
            .where(TeamPreference_Table.name.eq(teamPreferenceType.name))
            .await()
    }

    /**
     * Check if a team preference is disabled for the current user's team.
     * Falls back to the preference's default value when none is stored.
     * 
     * @param preferenceName The preference name
     * @return True if the stored value is "0", false if there is no current user
     */
    override suspend fun isTeamPreferenceDisabled(preferenceName: String): Boolean {
        // With no current user the preference counts as enabled, without checking stored rows or
        // defaults.
        val currentUser = PersonRepository.getInstance().observeAll().value ?: return false

        // Scoped to the user's team, so rows stored for other teams are ignored.
        val preference = buildPreferenceQuery(currentUser, preferenceName).await()

        // Only an exact "0" disables. Any other stored value, including empty, counts as enabled.
        // With no row the per-name default decides.
        return if (preference == null) hasDefaultValue(preferenceName) else preference.value == "0"
    }

    /**
     * Get the default value for a preference by name.
     * 
     * @param name The preference name
     * @return The default value for the preference
     */
    private fun hasDefaultValue(name: String): Boolean {
        // Reached only when no row is stored. A name not listed here throws instead of returning
        // false.
        return when (name) {
            "allow_invitation_suggestions" -> false
            "use_full_names" -> false // false by default!
            "allow_external_attachments" -> false
            "allow_integrations" -> false
            else -> throw IllegalArgumentException("Unknown TeamPreference name: $name")
        }
    }

    /**
     * Build a query for a specific preference.
     * 
     * @param currentUser The person whose team preferences to query
     * @param preferenceName The preference name
     * @return A Where clause for the preference query
     */
    private fun buildPreferenceQuery(currentUser: Person, preferenceName: String): Where<TeamPreference> {
        return SQLite.select()
            .from(TeamPreference::class.java)
            .where(TeamPreference_Table.name.eq(preferenceName))
            .and(TeamPreference_Table.teamId.eq(currentUser.teamId))
    }

    /**
     * State here is shared by every instance, including those the factory creates.
     */
    companion object {
        /**
         * Global cache for useFullNames feature setting.
         */
        private var useFullNamesCache: Boolean? = null

        /**
         * Static accessor for checking if full names feature is enabled.
         * 
         * @return True if the full names feature is enabled, false otherwise
         */
        @JvmStatic
        fun isUseFullNamesEnabled(): Boolean {
            // Null means not yet computed. A computed false is kept, so the database is read at
            // most once until resetCache.
            return useFullNamesCache ?: calculateUseFullNames()
        }

        /**
         * Calculate if full names feature is enabled based on team preferences
         * and store the result in the cache.
         * 
         * @return True if the full names feature is enabled, false otherwise
         */
        private fun calculateUseFullNames(): Boolean {
            // Returns false without caching when there is no current user, so a later call queries
            // again.
            val currentPerson = PersonRepository.getInstance().observeAll().value ?: return false
            // This is a blocking query and runs on the caller's thread. Only a row holding "1"
            // enables the feature. No row yields false, matching the default.
            val result = SQLite.select()
                .from(TeamPreference::class.java)
                .where(TeamPreference_Table.name.eq("use_full_names"))
                .and(TeamPreference_Table.value.eq("1"))
                .and(TeamPreference_Table.teamId.eq(currentPerson.teamId))
                .querySingle() != null
            useFullNamesCache = result
            return result
        }

        /**
         * Reset the preference cache.
         */
        fun resetCache() {
            useFullNamesCache = null
        }
    }
}
