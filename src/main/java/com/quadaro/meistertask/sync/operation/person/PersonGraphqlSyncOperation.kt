/*
 * Fetches all persons and the session owner through one GraphQL query, then stores them locally
 * inside a performance trace. execute runs the query and maps each returned person. It moves the
 * session owner's entry to the front with its user id and start of week, saves the static roles
 * through the base class, imports the list, then asks the person repository for the current
 * person.
 */
package com.quadaro.meistertask.sync.operation.person

import com.apollographql.apollo.ApolloClient
import com.quadaro.meistertask.sync.engine.OperationBuilder
import com.quadaro.meistertask.sync.operation.SyncOperationResult
import com.quadaro.meistertask.sync.util.extensions.executeOperation
import com.quadaro.shared.repository.PersonRepository
import com.quadaro.shared.repository.RoleRepository
import com.quadaro.shared.tracking.performance.AppPerformance
import com.quadaro.shared.util.extensions.FastImportManagerKt
import com.squareup.anvil.annotations.ContributesBinding
import app.tasks.GetPersonsQuery
import javax.inject.Inject
import javax.inject.Named
import mapper.toPerson
import app.registry.AppScope

@ContributesBinding(AppScope::class, boundType = PersonSyncOperation::class)
@Named("GRAPHQL")
class PersonGraphqlSyncOperation @Inject constructor(
    private val apolloClient: ApolloClient,
    roleRepository: RoleRepository,
    private val personRepository: PersonRepository,
    private val appPerformance: AppPerformance,
) : PersonSyncOperation(roleRepository) {

    private suspend fun executeQuery() = apolloClient.query(GetPersonsQuery()).executeOperation()

    override suspend fun execute(): SyncOperationResult {
        return appPerformance.trace("PersonSyncOperation") {
            it.putAttribute("type", "graphql")

            // fetch data
            val response = executeQuery()
            // Throws instead of returning when the response has errors or no data, so nothing
            // below runs on a failed fetch.
            val data = response.dataAssertNoErrors

            val sessionOwner = data.session_owner
            // map and import person models (from list of persons)
            val persons = (data.persons ?: emptyList())
                .map { it.toPerson() }
                .toMutableList()
            // Yields -1 when the owner is not in the list; getOrNull(-1) then gives null and the
            // reordering below is skipped.
            val sessionOwnerIndex = persons.indexOfFirst { it.remoteId == sessionOwner.id.toLong() }
            val sessionOwnerPerson = persons.getOrNull(sessionOwnerIndex)

            // put the session owner first, with its user id and start of week
            sessionOwnerPerson?.let {
                persons.removeAt(sessionOwnerIndex)
                // A missing user id is stored as -1. With the owner at index 2 of [a, b, owner],
                // the list becomes [owner, a, b].
                it.userId = sessionOwner.userId?.toLong() ?: -1
                it.startOfWeek = sessionOwner.start_of_week
                persons.add(0, it)
            }
            saveRolesToDatabase()
            FastImportManagerKt.importModels(persons, false, true)
            personRepository.findCurrentPerson()

            SyncOperationResult.Success()
        }
    }

    override val key: OperationBuilder<*>
        get() = OperationBuilder.PersonBuilder

    override fun toString(): String = "[PersonSyncOperation-GraphQL]"

    companion object
}
