/*
 * Reads Project rows from the local DBFlow SQLite database. It can look them up by task id or
 * token, section, project token, id, dashboard position, project group membership or the user's
 * role. Some queries are raw SQL in a StringQuery and others use DBFlow's builder with table
 * aliases; all of them run through the suspend extensions await, awaitList and awaitCount.
 * findDashboardOrderedProjects calls findProjectsForProjectGroup once per dashboard group and then
 * appends the projects placed directly on the dashboard. PersonRepository supplies the current
 * user and ProjectUtil supplies the id lists used to filter by permission; the class keeps no
 * other state between calls.
 */
package com.quadaro.shared.repository

import android.database.DatabaseUtils
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.DashboardOrder
import com.quadaro.shared.model.DashboardOrder_Table
import com.quadaro.shared.model.Identifier
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.ProjectGroup
import com.quadaro.shared.model.ProjectGroupOrder
import com.quadaro.shared.model.ProjectGroupOrder_Table
import com.quadaro.shared.model.ProjectGroup_Table
import com.quadaro.shared.model.ProjectRight
import com.quadaro.shared.model.ProjectRight_Table
import com.quadaro.shared.model.Project_Table
import com.quadaro.shared.model.Role
import com.quadaro.shared.model.Role_Table
import com.quadaro.shared.model.Section
import com.quadaro.shared.model.Section_Table
import com.quadaro.shared.util.ProjectUtil
import com.quadaro.shared.util.extensions.awaitCount
import com.quadaro.shared.util.extensions.awaitList
import com.quadaro.shared.util.extensions.await
import com.quadaro.shared.util.extensions.queryModel
import com.raizlabs.android.dbflow.sql.language.Join
import com.raizlabs.android.dbflow.sql.language.NameAlias
import com.squareup.anvil.annotations.ContributesBinding
import app.registry.AppScope
import javax.inject.Inject
import com.raizlabs.android.dbflow.sql.language.property.Property
import com.raizlabs.android.dbflow.sql.queriable.StringQuery
import com.raizlabs.android.dbflow.sql.language.OperatorGroup
import com.raizlabs.android.dbflow.sql.language.SQLite

@ContributesBinding(AppScope::class)
class ProjectRepositoryImpl @Inject constructor(
    private val personRepository: PersonRepository,
) : ProjectRepository {

    /**
     * The Task join matches only on the task id. The Section join ties that task's section to the
     * project, so only the project that owns the task's section survives. The id is a Long and is
     * written straight into the SQL text.
     */
    private suspend fun findProjectByTaskId(taskId: Long): Project? {
        val query = StringQuery(
            Project::class.java,
            "SELECT P.* FROM PROJECT as P\nINNER JOIN Task AS T \nON T.remoteId = $taskId \nJOIN Section AS S \nON T.sectionID_remoteId = S.remoteId AND S.projectID_remoteId = P.remoteId",
        )

        return query.await()
    }

    /**
     * The token goes through DatabaseUtils.sqlEscapeString, which quotes it and doubles any
     * embedded single quotes, so it becomes one SQL string literal. The join path is the same as
     * in findProjectByTaskId.
     */
    private suspend fun findProjectByTaskToken(taskToken: String): Project? {
        val query = StringQuery(
            Project::class.java,
            """
                SELECT P.* FROM PROJECT as P
                INNER JOIN Task AS T
                ON T.token = ${DatabaseUtils.sqlEscapeString(taskToken)}
                INNER JOIN Section as S 
                ON T.sectionID_remoteId = S.remoteId AND S.projectID_remoteId = P.remoteId
            """.trimIndent(),
        )

        return query.await()
    }

    /**
     * Loads the [Project] for the given [Identifier]. The project is found through the task the identifier
     * points to.
     */
    override suspend fun getProject(identifier: Identifier?): Project? {
        // The when has no else branch, so Id, Token and null cover every case. A null identifier
        // returns null without running a query.
        return when (identifier) {
            is Identifier.Id -> findProjectByTaskId(identifier.taskId)
            is Identifier.Token -> findProjectByTaskToken(identifier.token)
            null -> null
        }
    }

    /**
     * @return A list of projects ordered by dashboard order. Groups of projects are in front and ordered among them.
     * Followed by all other projects, which are ordered among them
     */
    override suspend fun findDashboardOrderedProjects(considerWritePermissions: Boolean): List<Project> {
        // Each alias name must match the string given to `as` below, because withTable qualifies
        // columns by that alias.
        val pgAlias = NameAlias.builder("PG").build()
        val drAlias = NameAlias.builder("D").build()
        val pAlias = NameAlias.builder("P").build()

        // Load all project groups
        val projectGroupQuery = SQLite
            .select(Property<Any>(ProjectGroup::class.java, NameAlias.rawBuilder("PG.*").build()))
            .from(ProjectGroup::class.java).`as`("PG")
            .innerJoin(DashboardOrder::class.java).`as`("D")
            .on(ProjectGroup_Table.remoteId.withTable(pgAlias).eq(DashboardOrder_Table.itemId.withTable(drAlias)))
            .where(DashboardOrder_Table.itemType_.withTable(drAlias).eq(DashboardOrder.DashboardOrderType.ProjectGroup.value))
            .orderBy(DashboardOrder_Table.sequence.withTable(drAlias), true)

        val projects = mutableListOf<Project>()
        // Groups arrive in ascending dashboard sequence, and each group runs its own query. For
        // example, groups with sequences 1 and 2 give all projects of group 1 (in their own group
        // order) before those of group 2.
        for (projectGroup in projectGroupQuery.awaitList()) {
            // Add the projects of this group
            val projectsByGroup = findProjectsForProjectGroup(projectGroup.remoteId, considerWritePermissions)
            projects.addAll(projectsByGroup)
        }

        // Load the projects placed directly on the dashboard
        val projectQuery = SQLite
            .select(Property<Any>(Project::class.java, NameAlias.rawBuilder("P.*").build()))
            .from(Project::class.java).`as`("P")
            .innerJoin(DashboardOrder::class.java).`as`("D")
            .on(Project_Table.remoteId.withTable(pAlias).eq(DashboardOrder_Table.itemId.withTable(drAlias)))
            .where(DashboardOrder_Table.itemType_.withTable(drAlias).eq(DashboardOrder.DashboardOrderType.Project.value))
            .and(Project_Table.status_.withTable(pAlias).eq(Project.ProjectStatus.Active.value))

        // The result of and() is not reassigned, so this relies on the Where builder adding the IN
        // condition to itself.
        if (considerWritePermissions) {
            val projectIdsForAdminMemberActions = ProjectUtil.getProjectIdsForAdminMemberActions()
            projectQuery.and(Project_Table.remoteId.withTable(pAlias).`in`(projectIdsForAdminMemberActions))
        }
        // The true argument sorts ascending by the dashboard sequence of each directly placed
        // project.
        val orderedProjectQuery = projectQuery.orderBy(DashboardOrder_Table.sequence.withTable(drAlias), true)
        val allProjects = orderedProjectQuery.awaitList()

        // Add all projects to project list
        projects.addAll(allProjects)

        // Group projects come first and directly placed projects are appended after them.
        return projects
    }

    /**
     * Counts the active projects.
     */
    override suspend fun getActiveProjectId(): Long? {
        // Builds the count as raw SQL, with the active status value written into the text;
        // awaitCount reads the single numeric column.
        val queryCountResult = StringQuery(
            Project::class.java,
            "SELECT COUNT(remoteId) FROM Project \nWHERE status_ = ${Project.ProjectStatus.Active.value} \n",
        )
        return queryCountResult.awaitCount()
    }

    /**
     * Loads the active projects of the given user, or of the current user if none is given, ordered by
     * the updatedAt property.
     */
    override suspend fun getAllProjects(userId: Long?): List<Project> {
        val prAlias = NameAlias.builder("PR").build()
        val rAlias = NameAlias.builder("R").build()
        val pAlias = NameAlias.builder("P").build()
        // The current user is read on every call, but it is used only when userId is null.
        val currentUserId = personRepository.currentUserId()

        // The joins are LEFT OUTER, but the filter on PR.personID drops projects with no right for
        // that person. The role group then keeps rights with no role, an ADMIN role or a MEMBER
        // role. For example, a right whose role is named anything else excludes that project.
        val query = SQLite
            .select(Property<Any>(Project::class.java, NameAlias.rawBuilder("P.*").build()))
            .from(Project::class.java).`as`("P")
            .join(ProjectRight::class.java, Join.JoinType.LEFT_OUTER).`as`("PR")
            .on(ProjectRight_Table.projectID_remoteId.withTable(prAlias).eq(Project_Table.remoteId.withTable(pAlias)))
            .join(Role::class.java, Join.JoinType.LEFT_OUTER).`as`("R")
            .on(Role_Table.remoteId.withTable(rAlias).eq(ProjectRight_Table.roleID_remoteId.withTable(prAlias)))
            .where(Project_Table.status_.withTable(pAlias).eq(Project.ProjectStatus.Active.value))
            .and(ProjectRight_Table.personID_remoteId.withTable(prAlias).eq(userId ?: currentUserId))
            .and(
                // Conditions on the role of the project right
                OperatorGroup.clause().or(ProjectRight_Table.roleID_remoteId.withTable(prAlias).isNull())
                    .or(
                        Role_Table.name.withTable(rAlias).eq(Role.Type.ADMIN.typeName),
                    )
                    .or(
                        Role_Table.name.withTable(rAlias).eq(Role.Type.MEMBER.typeName),
                    ),
            )
            .orderBy(Project_Table.updatedAt, true)

        return query.awaitList()
    }

    /**
     * Counts the active projects, limited to the team of the current user if [considerTeamProject] is set.
     */
    override suspend fun getTeamProjectId(considerTeamProject: Boolean): Long? {
        // With the flag set, the count is limited to the teamId of observeAll().value. If that
        // value is null, -1 is used as the teamId.
        val queryString = if (considerTeamProject) {
            val currentUser = personRepository.observeAll().value
            """
                SELECT COUNT(remoteId) FROM Project 
                WHERE status_ = ${Project.ProjectStatus.Active.value} 
                AND teamId = ${currentUser?.teamId ?: -1L}
            """
        } else {
            """
                SELECT COUNT(remoteId) FROM Project 
                WHERE status_ = ${Project.ProjectStatus.Active.value}
            """
        }

        val queryCountResult = StringQuery(
            Project::class.java,
            queryString,
        )

        return queryCountResult.awaitCount()
    }

    /**
     * Queries the active projects with the given [projectId]s, sorted in the order of [projectId].
     */
    override suspend fun findActiveProject(projectId: LongArray, includeGuestProjects: Boolean): List<Project> {
        // For example, [5, 9] becomes "5,9" inside IN (...). An empty array gives an empty IN
        // list.
        val projectIdConditionString = projectId.joinToString(",")

        val query: StringQuery<Project> = if (includeGuestProjects) {
            // Includes projects where the current user is a guest
            StringQuery(
                Project::class.java,
                """
                SELECT * FROM Project AS P 
                WHERE P.status_ = ${Project.ProjectStatus.Active.value} 
                AND P.remoteId IN ($projectIdConditionString)
            """,
            )
        } else {
            // Excludes projects where the current user is a guest
            val currentUserId = personRepository.currentUserId()

            // The LEFT JOIN attaches at most the current user's right. Because `!=` against NULL
            // is never true in SQL, the WHERE also drops projects with no matching right or with a
            // null role, not only guest ones.
            StringQuery(
                Project::class.java,
                """
                SELECT P.* FROM Project AS P 
                LEFT JOIN ProjectRight AS PR 
                ON PR.projectID_remoteId = P.remoteId AND PR.personID_remoteId = $currentUserId 
                WHERE P.status_ = ${Project.ProjectStatus.Active.value} 
                AND P.remoteId IN ($projectIdConditionString) 
                AND PR.roleID_remoteId != ${Role.Type.GUEST.id}
            """,
            )
        }

        // SORT by the sequence of ids
        return query.awaitList().sortedWith(ProjectIdOrderComparator(projectId))
    }

    /**
     * Orders projects by where their remoteId sits in ids. For example, with ids [7, 3], project 7
     * (index 0) sorts before project 3 (index 1). A remoteId missing from ids gets index -1 and
     * sorts first. A null project throws because of the `!!`.
     */
    private class ProjectIdOrderComparator(private val ids: LongArray) : Comparator<Project> {
        override fun compare(a: Project?, b: Project?) =
            compareValues(ids.indexOf(a!!.remoteId), ids.indexOf(b!!.remoteId))
    }

    /**
     * The entity returned by createEntity is asserted non-null, so a null result throws here.
     */
    override fun createProject(): Project = BaseMeisterModel.createEntity(Project::class.java)!!

    override suspend fun loadById(id: Long, loadWithInternalId: Boolean): Project? {
        // The flag is passed to queryModel, which builds the query for the id; await returns the
        // single nullable result.
        val query = queryModel(Project::class.java, id, loadWithInternalId)

        return query.await()
    }

    /**
     * Counts the same active projects as getActiveProjectId, but through the query builder instead
     * of raw SQL.
     */
    override suspend fun getProjectCount(): Long = SQLite
        .selectCountOf()
        .from(Project::class.java)
        .where(Project_Table.status_.eq(Project.ProjectStatus.Active.value))
        .awaitCount()

    /**
     * Applies no status filter, so projects of every status are returned.
     */
    override suspend fun getAllProjectsForQuery(): List<Project> = SQLite
        .select()
        .from(Project::class.java)
        .awaitList()

    /**
     * Unlike findProjectByTaskToken, the token is compared through the builder's eq and not
     * spliced into raw SQL.
     */
    override suspend fun findProjectByToken(token: String): Project? = SQLite
        .select()
        .from(Project::class.java)
        .where(Project_Table.token.eq(token)).await()

    /**
     * Loads the active projects placed directly on the dashboard, in dashboard order.
     */
    override suspend fun findProjectsWithoutProjectGroup(considerPermissions: Boolean): List<Project> {
        // This is the same query as the second half of findDashboardOrderedProjects. It uses the
        // suspend variant of ProjectUtil's id lookup.
        val drAlias = NameAlias.builder("D").build()
        val pAlias = NameAlias.builder("P").build()

        val projectQuery = SQLite
            .select(Property<Any>(Project::class.java, NameAlias.rawBuilder("P.*").build()))
            .from(Project::class.java).`as`("P")
            .innerJoin(DashboardOrder::class.java).`as`("D")
            .on(Project_Table.remoteId.withTable(pAlias).eq(DashboardOrder_Table.itemId.withTable(drAlias)))
            .where(DashboardOrder_Table.itemType_.withTable(drAlias).eq(DashboardOrder.DashboardOrderType.Project.value))
            .and(Project_Table.status_.withTable(pAlias).eq(Project.ProjectStatus.Active.value))
        if (considerPermissions) {
            projectQuery.and(
                Project_Table.remoteId.withTable(pAlias).`in`(ProjectUtil.getProjectIdsForAdminMemberActionsSuspend()),
            )
        }
        val orderedProjectQuery = projectQuery.orderBy(DashboardOrder_Table.sequence.withTable(drAlias), true)
        return orderedProjectQuery.awaitList()
    }

    /**
     * Here the alias "PG" names ProjectGroupOrder, not ProjectGroup as it does in
     * findDashboardOrderedProjects.
     */
    override suspend fun findProjectsForProjectGroup(projectGroupId: Long, considerPermissions: Boolean): List<Project> {
        val pAlias = NameAlias.builder("P").build()
        val pgAlias = NameAlias.builder("PG").build()

        var projectQuery = SQLite
            .select(Property<Any>(Project::class.java, NameAlias.rawBuilder("P.*").build()))
            .from(Project::class.java).`as`("P")
            .innerJoin(ProjectGroupOrder::class.java).`as`("PG")
            .on(ProjectGroupOrder_Table.projectId_remoteId.withTable(pgAlias).eq(Project_Table.remoteId.withTable(pAlias)))
            .where(ProjectGroupOrder_Table.projectGroupId_remoteId.withTable(pgAlias).eq(projectGroupId))
            .and(Project_Table.status_.withTable(pAlias).eq(Project.ProjectStatus.Active.value))

        if (considerPermissions) {
            // The builder returned by and() is reassigned here, so orderBy below runs on the
            // filtered query.
            projectQuery = projectQuery.and(
                Project_Table.remoteId.withTable(pAlias).`in`(ProjectUtil.getProjectIdsForAdminMemberActionsSuspend()),
            )
        }
        // Projects are sorted ascending by their sequence within the group, not by dashboard
        // order.
        val orderedProjectQuery = projectQuery.orderBy(ProjectGroupOrder_Table.sequence.withTable(pgAlias), true)
        return orderedProjectQuery.awaitList()
    }

    override suspend fun getProjectBySection(sectionId: Long): Project? {
        val pAlias = NameAlias.builder("P").build()
        val sAlias = NameAlias.builder("S").build()

        // The INNER join keeps only the project that owns the section with sectionId. If no
        // section matches, await yields null.
        val projectQuery = SQLite
            .select(Property<Any>(Project::class.java, NameAlias.rawBuilder("P.*").build()))
            .from(Project::class.java).`as`("P")
            .join(Section::class.java, Join.JoinType.INNER).`as`("S")
            .on(Project_Table.remoteId.withTable(pAlias).eq(Section_Table.projectID_remoteId.withTable(sAlias)))
            .where(Section_Table.remoteId.withTable(sAlias).eq(sectionId))

        return projectQuery.await()
    }
}
