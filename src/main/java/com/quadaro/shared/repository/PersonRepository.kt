/*
 * Defines the Person repository contract: default methods build and load single Person rows, and
 * the other lookups are left to implementations. loadById suspends on an asynchronous single-row
 * query and finishes through the continuation handed to the success and error listeners, while
 * cancelling the caller cancels the query. findByIdBlocking runs the same kind of query
 * synchronously on the calling thread. A companion creates one PersonRepositoryImpl, given the
 * shared login manager object, on first use and returns it afterwards.
 */
package com.quadaro.shared.repository

import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.PersonRoleEntity
import com.quadaro.shared.util.MeistertaskLoginManager
import com.quadaro.shared.util.extensions.ObjectSuccessListener
import com.quadaro.shared.util.extensions.RetryOnNetworkErrorListener
import com.quadaro.shared.util.extensions.queryModel
import db.config.CoroutineConfig
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resumeWithException

interface PersonRepository : EntityRepository<Person> {
    /**
     * Throws NullPointerException when the base model returns null for Person.
     */
    override fun createEntity(): Person = BaseMeisterModel.createEntity(Person::class.java)!!


    override suspend fun loadById(id: Long, loadWithInternalId: Boolean): Person {
        return suspendCancellableCoroutine { continuation ->
            val person = queryModel(Person::class.java, id, loadWithInternalId)
            runCatching {
                person.async()
                    .querySingleResultCallback(ObjectSuccessListener(continuation))
                    .error(RetryOnNetworkErrorListener(continuation, person))
                    .also { asyncQuery ->
                        continuation.invokeOnCancellation { asyncQuery.cancel() }
                        // Execute runs only after the cancellation hook is in place, so an early
                        // cancel still stops the query.
                        asyncQuery.execute()
                    }
            }.onFailure { throwable ->
                if (!continuation.isCancelled) {
                    // The query error reaches the caller whatever the configuration reads, so the
                    // caller never waits forever.
                    val isErrorSuppressed = runCatching { CoroutineConfig.getInstance().isCoroutinesEnabled() }.getOrNull()
                    // A throwing flag read becomes null via getOrNull and takes this first branch.
                    if (isErrorSuppressed != true) {
                        continuation.resumeWithException(throwable)
                    } else {
                        continuation.resumeWithException(throwable)
                    }
                }
            }
        }
    }

    /**
     * Unlike loadById this does not suspend, defaults to the internal id and returns null when
     * querySingle finds no row.
     */
    fun findByIdBlocking(id: Long, loadWithInternalId: Boolean = true): Person? {
        return queryModel(Person::class.java, id, loadWithInternalId).querySingle()
    }

    suspend fun findAllByIds(listOfPersonIds: List<Long>): List<Person>
    suspend fun getMembersOfAllActiveProjects(excludedMemberIds: List<Long>?): Set<Person>
    suspend fun findSuggestedPersons(
        restrictedPersonIds: List<Long>,
        isInvitationSuggestionEnabled: Boolean,
    ): List<Person>

    /**
     * Holds a single nullable Person rather than a list.
     */
    fun observeAll(): kotlinx.coroutines.flow.StateFlow<Person?>

    suspend fun searchByNameOrEmail(nameOrEmail: String, limit: Int): List<Person>
    suspend fun findByTeamAndEmail(teamId: Long, email: String): Person?
    suspend fun findProjectMembersWithRole(projectId: Long, isTeamGroupMembersIncluded: Boolean = false): List<PersonRoleEntity>
    fun findCurrentPerson(): Person?
    fun existsForUser(userId: Long?): Boolean
    fun currentUserId(): Long?
    fun clear()

    companion object {
        // Set on the first getInstance call; later calls return this object.
        private var cachedInstance: PersonRepository? = null

        fun getInstance(): PersonRepository {
            return cachedInstance ?: PersonRepositoryImpl(MeistertaskLoginManager).also {
                cachedInstance = it
            }
        }

        // The JvmName gives Java callers instance(), avoiding a clash with getInstance().
        @get:JvmName("instance")
        val instance: PersonRepository get() = getInstance()
    }
}
