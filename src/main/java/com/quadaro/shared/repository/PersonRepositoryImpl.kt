/*
 * Looks up Person rows in a DBFlow SQLite database and keeps the signed-in user's Person in a
 * StateFlow, using the user id from LoginManager. Most lookups are suspend functions built on the
 * await helpers. findProjectMembersWithRole runs raw SQL joining Person to ProjectRight and can
 * widen that list through findTeamProjectMembers, which adds people reached via group and team
 * memberships. currentUserId prefers the person held in the flow and falls back to LoginManager.
 * findCurrentPerson writes to the flow only for a row with a positive teamId, and clear empties
 * the flow and resets both selection flags.
 */
package com.quadaro.shared.repository

import com.raizlabs.android.dbflow.sql.queriable.StringQuery
import com.raizlabs.android.dbflow.sql.language.property.IProperty
import com.raizlabs.android.dbflow.sql.language.Method
import com.raizlabs.android.dbflow.sql.language.NameAlias
import com.raizlabs.android.dbflow.sql.language.SQLite
import android.database.DatabaseUtils
import androidx.collection.LongSparseArray
import com.quadaro.meisterkit.utils.toLongList
import com.quadaro.shared.model.Group
import com.quadaro.shared.model.Group_Table
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.PersonRoleEntity
import com.quadaro.shared.model.Person_Table
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.ProjectMembership
import com.quadaro.shared.model.ProjectMembership_Table
import com.quadaro.shared.model.ProjectRight
import com.quadaro.shared.model.ProjectRight_Table
import com.quadaro.shared.model.Project_Table
import com.quadaro.shared.model.Role
import com.quadaro.shared.model.Team
import com.quadaro.shared.model.Team_Table
import com.quadaro.shared.model.toPersonRoleEntity
import com.quadaro.shared.util.LoginManager
import com.quadaro.shared.util.extensions.await
import com.quadaro.shared.util.extensions.awaitList
import com.squareup.anvil.annotations.ContributesBinding
import app.registry.AppScope
import logging.Logger
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@ContributesBinding(AppScope::class)
class PersonRepositoryImpl @Inject constructor(
    private val loginManager: LoginManager,
) : PersonRepository {
    /**
     * The query runs synchronously while the object is built, so the flow starts with the row
     * matching the user id at injection time, or null if none exists.
     */
    private val personFlow: MutableStateFlow<Person?> = MutableStateFlow(currentPersonQuery().querySingle())

    /**
     * A new query is built on every call, so it reads whatever user id LoginManager returns at
     * that moment.
     */
    private fun currentPersonQuery() =
        SQLite.select()
            .from(Person::class.java)
            .where(Person_Table.remoteId.eq(loginManager.getUserId()))

    /**
     * After this, currentUserId falls back to LoginManager until findCurrentPerson fills the flow
     * again.
     */
    override fun clear() {
        personSelectionFlag = null
        personSelectionOverride = null
        observeAll().value = null
    }

    /**
     * Returns the direct members first, then people from the project's group and team memberships
     * in membership order. Each added person gets the membership's roleId, or the UNDEFINED role
     * id when that is null.
     */
    private suspend fun findTeamProjectMembers(
        projectMembersWithProjectRight: List<PersonRoleEntity>,
        projectId: Long,
    ): List<PersonRoleEntity> {
        val mutableProjectMembers = projectMembersWithProjectRight.toMutableList()

        // An empty direct list gives an empty result even if the project has group or team
        // memberships, and projectId -1 always gives an empty result.
        if (mutableProjectMembers.isEmpty()) return emptyList()
        if (projectId == -1L) return emptyList()

        // Ids of persons already in the result, so nobody is added twice
        val projectMemberIds = LongSparseArray<Boolean>(mutableProjectMembers.size)

        mutableProjectMembers.forEach { projectMemberIds.put(it.remoteId, true) }

        val query = SQLite.select()
            .from(ProjectMembership::class.java)
            .where(ProjectMembership_Table.projectID_remoteId.eq(projectId))

        val projectMemberships: List<ProjectMembership> = query.awaitList()

        // With no memberships, the result is the copy of the direct members, unchanged.
        if (projectMemberships.isEmpty()) return mutableProjectMembers

        for (membershipIndex in projectMemberships.indices) {
            val membership = projectMemberships[membershipIndex]

            val membersIds = when {
                membership.isGroupMembership() -> {
                    val groupQuery = SQLite.select()
                        .from(Group::class.java)
                        .where(Group_Table.remoteId.eq(membership.memberId))

                    val group: Group? = groupQuery.await()

                    group?.let { toLongList(it.activePersons) }
                }
                membership.isTeamMembership() -> {
                    val teamQuery = SQLite.select()
                        .from(Team::class.java)
                        .where(Team_Table.remoteId.eq(membership.memberId))

                    val team: Team? = teamQuery.await()

                    team?.let { toLongList(it.activePersons) }
                }

                else -> {
                    // Memberships that are neither group nor team contribute nobody.
                    continue
                }
            }

            // A group or team that is not found yields null, and one with no active persons yields
            // an empty list; both skip the Person query.
            if (membersIds?.isNotEmpty() == true) {

                val personsOfTheGroup = SQLite.select()
                    .from(Person::class.java)
                    .where(Person_Table.remoteId.`in`(membersIds))

                val personsInGroupOrTeam: List<Person> = personsOfTheGroup.awaitList()

                for (personIndex in personsInGroupOrTeam) {
                    // Because the id is recorded right after the add, a person reached by several
                    // memberships keeps the role of the first one. For example, person 7 in a
                    // group with role 2 and then a team with role 3 is added once, with role 2.
                    if (projectMemberIds.indexOfKey(personIndex.remoteId) < 0) {
                        mutableProjectMembers.add(personIndex.toPersonRoleEntity((membership.roleId ?: Role.Type.UNDEFINED.id).toLong()))
                        projectMemberIds.put(personIndex.remoteId, true)
                    }
                }
            }
        }

        return mutableProjectMembers
    }

    /**
     * A null excludedMemberIds excludes nobody, and toSet merges repeats only as far as Person's
     * equals treats them as equal.
     */
    override suspend fun getMembersOfAllActiveProjects(excludedMemberIds: List<Long>?): Set<Person> {
        val query = SQLite.select()
            .from(Project::class.java)
            .where(Project.getOperatorForOpenProjects())

        val openProjects: List<Project> = query.awaitList()

        val openProjectsMembers = mutableListOf<Person>()
        openProjects.forEach { project ->
            openProjectsMembers.addAll(project.members)
        }

        return openProjectsMembers.filter {
            !(excludedMemberIds?.contains(it.remoteId) ?: false)
        }.toSet()
    }

    /**
     * The person held in the flow wins over the login id, so after clear the login id is used.
     */
    override fun currentUserId(): Long? = observeAll().value?.remoteId ?: loginManager.getUserId()

    /**
     * The term goes into the LIKE pattern unescaped, so a % or _ in it acts as a wildcard. A row
     * matching any of the three fields is returned, up to limit rows.
     */
    override suspend fun searchByNameOrEmail(nameOrEmail: String, limit: Int): List<Person> =
        SQLite.select()
            .from(Person::class.java)
            .where(Person_Table.firstname.like("%$nameOrEmail%"))
            .or(Person_Table.lastname.like("%$nameOrEmail%"))
            .or(Person_Table.email.like("%$nameOrEmail%"))
            .limit(limit)
            .awaitList()

    /**
     * A row with teamId of 0 or less is treated like a missing row: the user id is logged, null is
     * returned, and the flow keeps its previous value.
     */
    override fun findCurrentPerson(): Person? {
        currentPersonQuery().querySingle().let { result ->
            if (result != null && result.teamId > 0) {
                observeAll().value = result
                return result
            } else {
                Logger.log("currentPerson is null ${loginManager.getUserId()}")
                return null
            }
        }
    }

    override fun observeAll(): MutableStateFlow<Person?> = personFlow

    /**
     * True only when both ids are non-null and equal.
     */
    override fun existsForUser(userId: Long?) =
        currentUserId() != null && userId != null && currentUserId() == userId

    var personSelectionOverride: Boolean? = null
    var personSelectionFlag: Boolean? = null

    /**
     * The email is quoted and escaped with sqlEscapeString, while teamId, a Long, is interpolated
     * directly. trimIndent strips the shared indentation from the text.
     */
    override suspend fun findByTeamAndEmail(teamId: Long, email: String): Person? {
        val query = (
            "\n" +
                "                SELECT * FROM Person \n" +
                "                WHERE teamId = $teamId \n" +
                "                AND EMAIL = ${DatabaseUtils.sqlEscapeString(email)}\n" +
                "            "
            ).trimIndent()
        val personOrNull: Person? = StringQuery(Person::class.java, query)
            .await()

        return personOrNull
    }

    override suspend fun findProjectMembersWithRole(
        projectId: Long,
        isTeamGroupMembersIncluded: Boolean,
    ): List<PersonRoleEntity> {
        // roleID_remoteId is aliased as roleId so that queryCustomList can fill that field of
        // PersonRoleEntity. A person with several rights on the project appears once per right.
        val query = (
            "\n" +
                "                SELECT P.*, \n" +
                "                PR.roleID_remoteId AS roleId FROM Person AS P\n" +
                "                JOIN ProjectRight AS PR ON PR.projectID_remoteId = $projectId\n" +
                "                WHERE PR.personID_remoteId == P.remoteId\n" +
                "            "
            ).trimIndent()

        // queryCustomList blocks, so it runs on the IO dispatcher.
        val projectMembersWithProjectRight: List<PersonRoleEntity> = withContext(Dispatchers.IO) {
            StringQuery(Person::class.java, query).queryCustomList(PersonRoleEntity::class.java)
        }

        if (isTeamGroupMembersIncluded) {
            return findTeamProjectMembers(projectMembersWithProjectRight, projectId)
        } else {
            return projectMembersWithProjectRight
        }
    }

    override suspend fun findAllByIds(listOfPersonIds: List<Long>): List<Person> =
        SQLite.select()
            .from(Person::class.java)
            .where(Person_Table.remoteId.`in`(listOfPersonIds))
            .awaitList()

    /**
     * Ranks persons other than the current user and restrictedPersonIds by how many ProjectRight
     * rows they have, and returns the top five. When invitation suggestions are off, only rights
     * on active projects are counted.
     */
    override suspend fun findSuggestedPersons(
        restrictedPersonIds: List<Long>,
        isInvitationSuggestionEnabled: Boolean,
    ): List<Person> {
        val Palias = NameAlias.builder("P").build()
        val PRalias = NameAlias.builder("PR").build()
        val Proalias = NameAlias.builder("PRO").build()

        val qu = SQLite
            .select(
                *Person_Table.ALL_COLUMN_PROPERTIES.map { it.withTable(Palias) }.toTypedArray<IProperty<*>>(),
                Method.count(Person_Table.remoteId.withTable(Palias)).`as`("count"),
            )
            .from(Person::class.java)
            .`as`("P")
            .innerJoin(ProjectRight::class.java)
            .`as`("PR")
            .on(Person_Table.remoteId.withTable(Palias).eq(ProjectRight_Table.personID_remoteId.withTable(PRalias)))

        // innerJoin adds the join to the From held in qu itself, which is why the returned join is
        // not kept.
        if (!isInvitationSuggestionEnabled) {
            qu.innerJoin(Project::class.java)
                .`as`("PRO")
                .on(ProjectRight_Table.projectID_remoteId.withTable(PRalias).eq(Project_Table.remoteId.withTable(Proalias)))
        }

        val query = qu.where(Person_Table.remoteId.withTable(Palias).notEq(currentUserId()))

        // This condition needs the PRO alias, which exists only when the Project join above was
        // added under the same flag.
        if (!isInvitationSuggestionEnabled) {
            query.and(
                Project_Table.status_.withTable(Proalias)
                    .eq(Project.ProjectStatus.Active.value),
            )
        }

        // Passing false to orderBy sorts by count descending, so persons with the most project
        // rights come first.
        return query
            .and(Person_Table.remoteId.withTable(Palias).notIn(restrictedPersonIds))
            .groupBy(Person_Table.remoteId.withTable(Palias))
            .orderBy(NameAlias.builder("count").build(), false)
            .limit(5)
            .awaitList()
    }
}
