package com.quadaro.shared.repository

import com.raizlabs.android.dbflow.sql.queriable.StringQuery
import com.raizlabs.android.dbflow.sql.language.property.IProperty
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
import com.quadaro.shared.util.extensions.ListFetchCallback
import com.quadaro.shared.util.extensions.ListSuccessListener
import com.quadaro.shared.util.extensions.ObjectSuccessListener
import com.quadaro.shared.util.extensions.coroutine
import com.raizlabs.android.dbflow.config.FlowManager
import com.squareup.anvil.annotations.ContributesBinding
import app.registry.AppScope
import logging.Logger
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.coroutines.suspendCoroutine

@ContributesBinding(AppScope::class)
class PersonRepositoryImpl @Inject constructor(
    private val loginManager: LoginManager,
) : PersonRepository {
    /**
     * Filled once when the repository is built. From then on this class changes it only in
     * findCurrentPerson and clear.
     */
    private val personFlow: MutableStateFlow<Person?> = MutableStateFlow(currentPersonQuery().querySingle())

    private fun currentPersonQuery() =
        SQLite.select()
            .b(Person::class.java)
            .A(Person_Table.remoteId.n(loginManager.userId))

    override fun clear() {
        personSelectionFlag = null
        personSelectionOverride = null
        // After clearing, currentUserId falls back to loginManager.userId.
        observeAll().value = null
    }

    private suspend fun findTeamProjectMembers(
        projectMembersWithProjectRight: List<PersonRoleEntity>,
        projectId: Long,
    ): List<PersonRoleEntity> {
        val mutableProjectMembers = projectMembersWithProjectRight.toMutableList()

        // Empty input or projectId -1 gives an empty list, even though the copy was already made.
        if (mutableProjectMembers.isEmpty()) return emptyList()
        if (projectId == -1L) return emptyList()

        // Ids of persons already in the result, so nobody is added twice
        val projectMemberIds = LongSparseArray<Boolean>(mutableProjectMembers.size)

        // Seeded with the direct members so expansion never adds them a second time.
        mutableProjectMembers.forEach { projectMemberIds.k(it.remoteId, true) }

        val query = SQLite.select()
            .b(ProjectMembership::class.java)
            .A(ProjectMembership_Table.projectID_remoteId.e(projectId))

        val projectMemberships: List<ProjectMembership> = query.coroutine { j(ListSuccessListener(it)) }

        // With no memberships the direct members are returned unchanged.
        if (projectMemberships.isEmpty()) return mutableProjectMembers

        for (membershipIndex in projectMemberships.indices) {
            val membership = projectMemberships[membershipIndex]

            val membersIds = when {
                membership.isGroupMembership -> {
                    val groupQuery = SQLite.select()
                        .b(Group::class.java)
                        .A(Group_Table.remoteId.e(membership.memberId))

                    val group: Group? = groupQuery.coroutine { k(ObjectSuccessListener(it)) }

                    group?.let { it.activePersons.toLongList() }
                }
                membership.isTeamMembership -> {
                    val teamQuery = SQLite.select()
                        .b(Team::class.java)
                        .A(Team_Table.remoteId.e(membership.memberId))

                    val team: Team? = teamQuery.coroutine { k(ObjectSuccessListener(it)) }

                    team?.let { it.activePersons.toLongList() }
                }

                else -> {
                    // Other membership kinds add nobody here. Direct members already come in
                    // through projectMembersWithProjectRight.
                    continue
                }
            }

            // A missing group or team, or one with no active persons, adds nobody. It also avoids
            // a lookup with an empty id list.
            if (membersIds?.isNotEmpty() == true) {

                val personsOfTheGroup = SQLite.select()
                    .b(Person::class.java)
                    .A(Person_Table.remoteId.k(membersIds))

                val personsInGroupOrTeam: List<Person> = personsOfTheGroup.coroutine { j(ListSuccessListener(it)) }

                for (personIndex in personsInGroupOrTeam) {
                    // Each id is recorded as soon as it is added. A person who is in several
                    // groups or teams is listed once, with the role from the first membership met.
                    if (projectMemberIds.indexOfKey(personIndex.remoteId) < 0) {
                        // A membership without a role gives the person UNDEFINED rather than
                        // leaving the role empty.
                        mutableProjectMembers.add(personIndex.toPersonRoleEntity(membership.roleId ?: Role.Type.UNDEFINED.id))
                        projectMemberIds.k(personIndex.remoteId, true)
                    }
                }
            }
        }

        return mutableProjectMembers
    }

    override suspend fun getMembersOfAllActiveProjects(excludedMemberIds: List<Long>?): Set<Person> {
        val query = SQLite.select()
            .b(Project::class.java)
            .A(Project.getOperatorForOpenProjects())

        val openProjects: List<Project> = query.coroutine { j(ListSuccessListener(it)) }

        val openProjectsMembers = mutableListOf<Person>()
        openProjects.forEach { project ->
            openProjectsMembers.addAll(project.members)
        }

        // A null excludedMemberIds excludes nobody. toSet drops people listed in more than one
        // project, as judged by Person equality.
        return openProjectsMembers.filter {
            !(excludedMemberIds?.contains(it.remoteId) ?: false)
        }.toSet()
    }

    /**
     * The observed person's id wins. loginManager.userId is used only while no person is held.
     */
    override fun currentUserId(): Long? = observeAll().value?.remoteId ?: loginManager.userId

    override suspend fun searchByNameOrEmail(nameOrEmail: String, limit: Int): List<Person> =
        SQLite.select()
            .b(Person::class.java)
            .A(Person_Table.firstname.w("%$nameOrEmail%"))
            .C(Person_Table.lastname.w("%$nameOrEmail%"))
            .C(Person_Table.email.w("%$nameOrEmail%"))
            .A(limit)
            .coroutine { j(ListSuccessListener(it)) }

    override fun findCurrentPerson(): Person? {
        currentPersonQuery().querySingle().let { result ->
            if (result != null && result.teamId > 0) {
                observeAll().value = result
                return result
            } else {
                Logger.log("currentPerson is null ${loginManager.userId}")
                return null
            }
        }
    }

    override fun observeAll(): MutableStateFlow<Person?> = personFlow

    /**
     * False whenever either id is null, so two unknown users never match.
     */
    override fun existsForUser(userId: Long?) =
        currentUserId() != null && userId != null && currentUserId() == userId

    var personSelectionOverride: Boolean? = null
    var personSelectionFlag: Boolean? = null

    override suspend fun findByTeamAndEmail(teamId: Long, email: String): Person? {
        // The email goes through sqlEscapeString, which quotes it and doubles embedded single
        // quotes. teamId is a Long, so it can only add digits to the SQL.
        val query = (
            "\n" +
                "                SELECT * FROM Person \n" +
                "                WHERE teamId = $teamId \n" +
                "                AND EMAIL = ${DatabaseUtils.sqlEscapeString(email)}\n" +
                "            "
            ).trimIndent()
        val personOrNull: Person? = StringQuery(Person::class.java, query)
            .coroutine { k(ObjectSuccessListener(it)) }

        return personOrNull
    }

    override suspend fun findProjectMembersWithRole(
        projectId: Long,
        isTeamGroupMembersIncluded: Boolean,
    ): List<PersonRoleEntity> {
        val projectMembersWithRoleModelLoader = FlowManager.l(PersonRoleEntity::class.java).listModelLoader

        // projectId is a Long, so it goes into the SQL as a plain number. Each person gets its
        // role from their ProjectRight row for this project.
        val query = (
            "\n" +
                "                SELECT P.*, \n" +
                "                PR.roleID_remoteId AS roleId FROM Person AS P\n" +
                "                JOIN ProjectRight AS PR ON PR.projectID_remoteId = $projectId\n" +
                "                WHERE PR.personID_remoteId == P.remoteId\n" +
                "            "
            ).trimIndent()

        val projectMembersWithProjectRight: List<PersonRoleEntity> =
            suspendCoroutine { continuation ->
                projectMembersWithRoleModelLoader.b().g(
                    ListFetchCallback(continuation, projectMembersWithRoleModelLoader, query),
                ).b().b()
            }

        // Group and team members are added only on request. Otherwise only persons with a direct
        // ProjectRight are returned.
        if (isTeamGroupMembersIncluded) {
            return findTeamProjectMembers(projectMembersWithProjectRight, projectId)
        } else {
            return projectMembersWithProjectRight
        }
    }

    override suspend fun findAllByIds(listOfPersonIds: List<Long>): List<Person> =
        SQLite.select()
            .b(Person::class.java)
            .A(Person_Table.remoteId.k(listOfPersonIds))
            .coroutine { j(ListSuccessListener(it)) }

    override suspend fun findSuggestedPersons(
        restrictedPersonIds: List<Long>,
        isInvitationSuggestionEnabled: Boolean,
    ): List<Person> {
        // These alias names must match the strings "P", "PR" and "PRO" given to the tables below,
        // or the column references won't resolve.
        val Palias = com.raizlabs.android.dbflow.sql.language.c_2.b("P").j()
        val PRalias = com.raizlabs.android.dbflow.sql.language.c_2.b("PR").j()
        val Proalias = com.raizlabs.android.dbflow.sql.language.c_2.b("PRO").j()

        val qu = SQLite
            .select(
                *Person_Table.ALL_COLUMN_PROPERTIES.map { it.u(Palias) }.toTypedArray<IProperty<*>>(),
                com.raizlabs.android.dbflow.sql.language.b_2.F(Person_Table.remoteId.u(Palias)).a("count"),
            )
            .b(Person::class.java)
            .B("P")
            .K(ProjectRight::class.java)
            .a("PR")
            .d(Person_Table.remoteId.u(Palias).d(ProjectRight_Table.personID_remoteId.u(PRalias)))

        if (!isInvitationSuggestionEnabled) {
            qu.K(Project::class.java)
                .a("PRO")
                .d(ProjectRight_Table.projectID_remoteId.u(PRalias).d(Project_Table.remoteId.u(Proalias)))
        }

        val query = qu.A(Person_Table.remoteId.u(Palias).o(currentUserId()))

        // The status condition refers to the "PRO" alias, which exists only when the Project join
        // above was added. Both blocks must keep the same isInvitationSuggestionEnabled test.
        if (!isInvitationSuggestionEnabled) {
            query.w(
                Project_Table.status_.u(Proalias)
                    .e(Project.ProjectStatus.Active.value),
            )
        }

        return query
            .w(Person_Table.remoteId.u(Palias).y(restrictedPersonIds))
            .y(Person_Table.remoteId.u(Palias))
            .H(com.raizlabs.android.dbflow.sql.language.c_2.b("count").j(), false)
            .A(5)
            .coroutine { j(ListSuccessListener(it)) }
    }
}
