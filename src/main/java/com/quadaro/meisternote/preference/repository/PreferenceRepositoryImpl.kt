/*
 * Toggles the "show_other_notes" preference of the session owner over GraphQL. fetch looks the
 * preference up with getShowOtherNotes, creates it if it is absent, and otherwise sends an update
 * mutation carrying the negated flag. updateCache writes results into the normalized cache entry
 * keyed "me" for MeQuery. Network work runs on Dispatchers.IO, and failures are logged and come
 * back as null.
 */
package com.quadaro.meisternote.preference.repository

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.cache.normalized.api.CacheKey
import com.quadaro.meisternote.network.Flag
import com.quadaro.meisternote.utils.logFailure
import com.quadaro.meisternote.utils.mapResponse
import com.quadaro.meisternote.utils.updateFragment
import app.fetch.DataFetcher
import app.discussion.MeQuery
import app.discussion.MeResponse
import app.discussion.PreferenceResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import app.note.permission.findShowOtherNotesPreference
import app.graphql2.CreatePreferenceMutation
import app.graphql2.GetSessionOwnerQuery
import app.graphql2.UpdatePreferenceMutation
import app.network.graphql.PreferenceCreateInput
import app.network.graphql.PreferenceUpdateInput

class PreferenceRepositoryImpl(
    private val networkClient: ApolloClient
) : DataFetcher {

    // Creates the preference when it doesn't exist yet, otherwise flips its flag
    override suspend fun fetch(): PreferenceResponse? {
        return withContext(Dispatchers.IO) {
            runCatching {
                // A failed lookup throws here, so the outer runCatching logs it and fetch
                // returns null.
                val preference = getShowOtherNotes() ?: return@runCatching createShowOtherNotes()
                // Negates the stored flag, so Flag(false) is sent as Flag(true). A value that is
                // not a Flag throws here, and fetch then returns null.
                val flag = Flag(!(preference.value as Flag).value)
                val updatedPreference = PreferenceUpdateInput(
                    id = preference.id,
                    value = Optional.present(flag)
                )
                withContext(Dispatchers.IO) {
                    runCatching {
                        networkClient.mutation(UpdatePreferenceMutation(updatedPreference)).toFlow()
                            .mapResponse().first().updatePreference?.preferenceResponse
                    }.logFailure()
                }
                    .onFailure {
                        // Keep the toggled value in the cache even when the request fails
                        updateCache(preference.copy(value = flag))
                    }
                    .getOrThrow()
            }.logFailure()
        }.getOrNull()
    }

    /**
     * A new preference starts as Flag(true). Only a successful creation is written to the cache; a
     * failure yields null.
     */
    private suspend fun createShowOtherNotes(): PreferenceResponse? {
        val show = PreferenceCreateInput(
            name = "show_other_notes",
            value = Optional.present(Flag(true))
        )
        return withContext(Dispatchers.IO) {
            runCatching {
                networkClient.mutation(CreatePreferenceMutation(show)).toFlow()
                    .mapResponse().first().createPreference?.preferenceResponse
            }.logFailure()
        }.getOrNull()
            ?.also { updateCache(it) }
    }

    private suspend fun getShowOtherNotes(): PreferenceResponse? {
        return withContext(Dispatchers.IO) {
            runCatching {
                networkClient.query(GetSessionOwnerQuery()).toFlow()
                    .mapResponse().first().me?.meResponse.findShowOtherNotesPreference()
            }.logFailure()
        }.getOrThrow()
    }

    /**
     * Wraps the response so it fits the preferences list of the cached MeResponse.
     */
    private fun PreferenceResponse.toCacheEntry() = MeResponse.Preference(__typename, name, this)

    private suspend fun updateCache(
        preference: PreferenceResponse
    ) {
        networkClient.updateFragment(MeQuery(), CacheKey("me")) {
            // Drops any entry with the same name before appending, so each name appears once. Null
            // entries are kept. For example, [a, show_other_notes(false)] becomes [a,
            // show_other_notes(true)].
            val other = preferences.orEmpty().filter { it?.name != preference.name }
            copy(preferences = other + preference.toCacheEntry())
        }
    }
}
