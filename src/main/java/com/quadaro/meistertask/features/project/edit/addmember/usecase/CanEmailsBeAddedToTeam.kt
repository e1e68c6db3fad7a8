package com.quadaro.meistertask.features.project.edit.addmember.usecase

import com.apollographql.apollo.ApolloClient
import com.quadaro.meistertask.sync.util.extensions.executeOperation
import com.squareup.anvil.annotations.ContributesBinding
import app.registry.AppScope
import app.tasks.EmailTeamInvitationCheckQuery
import javax.inject.Inject

@ContributesBinding(AppScope::class)
class CanEmailsBeAddedToTeam @Inject constructor(
    private val apolloClient: ApolloClient,
) : TeamEmailChecker {

    private val cache = mutableMapOf<String, Boolean>()

    /**
     * Returns for each given email whether it is suggested as a team invite.
     *
     * Results are cached. On any failure the cached results are returned.
     *
     * @return a map of emails and a boolean telling if the email can be invited to the team.
     */
    override suspend fun checkEmails(emails: List<String>): Map<String, Boolean> {
        val response = try {
            // Only uncached emails are queried; if none remain, the whole cache is returned,
            // possibly with other emails.
            val uncachedEmails = emails.filterNot { cache.containsKey(it) }
            if (uncachedEmails.isEmpty()) return cache
            apolloClient.query(EmailTeamInvitationCheckQuery(uncachedEmails)).executeOperation()
        } catch (e: Exception) {
            return cache
        }

        return try {
            // On errors the cache is returned, which may lack requested emails.
            if (response.hasErrors()) return cache
            val teamInviteSuggestions = response.dataAssertNoErrors.teamInviteSuggestions?.map { it.toString() } ?: emptyList()
            // Cached answers win; an email missing from the suggestions maps to false and is
            // cached, so it is never queried again.
            emails.associateWith { cache[it] ?: teamInviteSuggestions.contains(it) }.also {
                cache.putAll(it)
            }
        } catch (e: Exception) {
            cache
        }
    }
}
