/*
 * Keeps a draft of people to add to a project, as email/role pairs and person/role pairs, and
 * publishes candidate persons through the users LiveData. Both load methods drop anyone already in
 * the two pair lists, so the lists should be filled before loading. loadAllUsersNotPartOfProject
 * runs asynchronous DBFlow queries and turns their result and error callbacks into suspend calls
 * with suspendCancellableCoroutine. Results go out with postValue, so observers get them later on
 * the main thread.
 */
package com.quadaro.meistertask.features.project.usecase

import com.quadaro.shared.util.MeistertaskLoginManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Person_Table
import com.quadaro.shared.model.ProjectRight
import com.quadaro.shared.model.ProjectRight_Table
import com.quadaro.shared.model.Role
import com.quadaro.shared.repository.PersonRepository
import com.quadaro.shared.repository.TeamPreferenceRepository
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import com.raizlabs.android.dbflow.sql.language.Operator
import com.raizlabs.android.dbflow.sql.language.OperatorGroup
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.sql.queriable.AsyncQuery
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class AddMemberUseCaseImpl {
    /**
     * The email comes first and the role second, whatever the name suggests.
     */
    var roleEmailPairs: MutableList<Pair<String, Role>> = mutableListOf()
    var personRolePairs: MutableList<Pair<Person, Role>> = mutableListOf()
    private val _users = MutableLiveData<List<Person>>()
    val users: LiveData<List<Person>> = _users

    /**
     * Duplicates are not rejected here; callers can check containsEmail first.
     */
    fun addRoleEmailPair(roleEmailPair: Pair<String, Role>) {
        roleEmailPairs.add(roleEmailPair)
    }

    /**
     * An email counts as taken if it was typed in directly or belongs to an already chosen person.
     */
    fun containsEmail(email: String): Boolean =
        roleEmailPairs.any { it.first == email } || personRolePairs.any { it.first.email == email }

    /**
     * A person matches a chosen one by remoteId or by email, and also matches an email typed in
     * directly.
     */
    fun containsUser(user: Person): Boolean =
        personRolePairs.any { user.remoteId == it.first.remoteId || user.email == it.first.email } || containsEmail(user.email)

    suspend fun loadAllUsers() {
        val usersResult = PersonRepository.searchPersons("", emptyList(), true).toMutableList()
        // remove depends on Person equality and takes out only the first equal entry for each
        // chosen person.
        personRolePairs.forEach { usersResult.remove(it.first) }
        _users.postValue(usersResult)
    }

    suspend fun loadAllUsersNotPartOfProject(projectId: Long) {
        // This preference decides which of the two candidate sources below is used.
        val allowSuggestions = TeamPreferenceRepository.loadPreference("allow_invitation_suggestions")
        // Suspends until ProjectRightListCallback or ProjectRightErrorCallback resumes it, so a
        // query error is rethrown here.
        val projectPersons = suspendCancellableCoroutine<MutableList<ProjectRight>> { continuation ->
            (
                SQLite.select()
                    .from(ProjectRight::class.java)
                    .where(ProjectRight_Table.projectID_remoteId.eq(projectId))
                    .async()
                    .queryListResultCallback(ProjectRightListCallback(continuation))
                    .error(ProjectRightErrorCallback(continuation)) as AsyncQuery<*>
                ).execute()
        }

        var allPersonIds = projectPersons.mapNotNull { it.personID }
        // With no logged-in user id, the method returns without posting anything.
        val currentUserId = MeistertaskLoginManager.getUserId() ?: return

        // The current user is never offered as a new member
        if (!allPersonIds.contains(currentUserId)) {
            val mutablePersonIds = allPersonIds.toMutableList()
            mutablePersonIds.add(currentUserId)
            allPersonIds = mutablePersonIds.toList()
        }
        val persons = if (allowSuggestions) {
            PersonRepository.getMembersOfAllActiveProjects(allPersonIds)
        } else {
            // Every person except those whose ids are collected above
            val operatorGroup = OperatorGroup.clause()
            // Each id adds one condition, so ids [5, 9] give remoteId != 5 AND remoteId != 9. The
            // list is never empty, because it always holds the current user.
            for (i in allPersonIds.indices) {
                operatorGroup.and(Operator.op<Long>(Person_Table.remoteId.getNameAlias()).notEq(allPersonIds[i]))
            }
            suspendCancellableCoroutine<MutableList<Person>> { continuation ->
                (
                    SQLite.select().from(Person::class.java).where(operatorGroup).async()
                        .queryListResultCallback(PersonListCallback(continuation))
                        .error(PersonErrorCallback(continuation))
                        as AsyncQuery<*>
                    ).execute()
            }
        }
        val mutablePersons = persons.toMutableList()
        // Chosen persons are matched by remoteId here, not by Person equality as in loadAllUsers.
        if (personRolePairs.isNotEmpty()) {
            mutablePersons.removeAll { person ->
                personRolePairs.any { it.first.remoteId == person.remoteId }
            }
        }
        if (roleEmailPairs.isNotEmpty()) {
            mutablePersons.removeAll { person -> roleEmailPairs.any { it.first == person.email } }
        }
        // Drops persons with a negative remoteId, for example -1.
        mutablePersons.removeAll { it.remoteId <= -1L }

        _users.postValue(mutablePersons)
    }

    /**
     * Each callback resumes its continuation once, with either the query's list or its error.
     */
    private class ProjectRightErrorCallback(val continuation: CancellableContinuation<MutableList<ProjectRight>>) : Transaction.Error {
        override fun onError(transaction: Transaction, error: Throwable) {
            continuation.resumeWithException(error)
        }
    }

    private class PersonListCallback(val continuation: CancellableContinuation<MutableList<Person>>) : QueryTransaction.QueryResultListCallback<Person> {
        override fun onListQueryResult(transaction: QueryTransaction<*>?, tResult: MutableList<Person>) {
            continuation.resume(tResult)
        }
    }

    private class PersonErrorCallback(val continuation: CancellableContinuation<MutableList<Person>>) : Transaction.Error {
        override fun onError(transaction: Transaction, error: Throwable) {
            continuation.resumeWithException(error)
        }
    }

    private class ProjectRightListCallback(val continuation: CancellableContinuation<MutableList<ProjectRight>>) :
        QueryTransaction.QueryResultListCallback<ProjectRight> {
        override fun onListQueryResult(transaction: QueryTransaction<*>?, tResult: MutableList<ProjectRight>) {
            continuation.resume(tResult)
        }
    }
}
