/*
 * Implements project membership lookups against the local DBFlow database. Id and project lookups
 * run synchronously on the calling thread through small query builders. findGroupMembership runs a
 * raw SQL query asynchronously inside a cancellable coroutine. checkProjectMembershipBlocking
 * walks a project's memberships, loading the referenced groups or teams to see whether a person
 * belongs to any of them.
 */
package com.quadaro.shared.repository

import com.quadaro.shared.model.Group
import com.quadaro.shared.model.Group_Table
import com.quadaro.shared.model.ProjectMembership
import com.quadaro.shared.model.ProjectMembership_Table
import com.quadaro.shared.model.Team
import com.quadaro.shared.model.Team_Table
import com.quadaro.shared.util.extensions.ObjectSuccessListener
import com.quadaro.shared.util.extensions.RetryOnNetworkErrorListener
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.sql.language.Where
import com.raizlabs.android.dbflow.sql.queriable.StringQuery
import com.squareup.anvil.annotations.ContributesBinding
import app.registry.AppScope
import db.config.CoroutineConfig
import javax.inject.Inject
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

@ContributesBinding(AppScope::class)
class ProjectMembershipRepositoryImpl @Inject constructor() : ProjectMembershipRepository {
    /**
     * Selects memberships whose remoteId is in the given list; duplicate ids in the list do not
     * duplicate rows.
     */
    private fun queryProjectMembershipsByIds(membershipIds: List<Long>): Where<ProjectMembership> = SQLite.select()
        .from(ProjectMembership::class.java)
        .where(ProjectMembership_Table.remoteId.`in`(membershipIds))

    /**
     * Filters on projectID_remoteId, the column that both findByProjectId and
     * checkProjectMembershipBlocking rely on.
     */
    private fun queryProjectMembershipsByProjectId(projectId: Long): Where<ProjectMembership> = SQLite.select()
        .from(ProjectMembership::class.java)
        .where(ProjectMembership_Table.projectID_remoteId.eq(projectId))

    /**
     * Retrieves a list of ProjectMembership entities from the local database
     * given a list of membership Server IDs.
     *
     * @param membershipIds A list of unique membership Server IDs (Long).
     * @return A list of matching [ProjectMembership] objects. Returns an empty list if none exist.
     */
    override fun findByMembershipIds(membershipIds: List<Long>): List<ProjectMembership> = queryProjectMembershipsByIds(membershipIds).queryList()

    /**
     * Runs the query synchronously and returns every membership of the project.
     */
    override fun findByProjectId(projectId: Long) = queryProjectMembershipsByProjectId(projectId).queryList()

    /**
     * Matches the Group member type string, the project and the member id. For groupId 7 and
     * projectId 3 the WHERE clause ends with projectID_remoteId = 3 AND memberId = 7, and LIMIT 1
     * keeps at most one row.
     */
    override suspend fun findGroupMembership(groupId: Long, projectId: Long): ProjectMembership? = suspendCancellableCoroutine { continuation ->
        StringQuery(
            ProjectMembership::class.java,
            """
                SELECT * FROM ProjectMembership
                WHERE memberType = "${ProjectMembership.MemberType.Group.value}"
                AND projectID_remoteId = $projectId
                AND memberId = $groupId
                LIMIT 1
            """.trimIndent()
        ).also { query ->
            try {
                query.async()
                    .querySingleResultCallback(ObjectSuccessListener(continuation))
                    .error(RetryOnNetworkErrorListener(continuation, query))
                    .also { asyncQuery ->
                        continuation.invokeOnCancellation { asyncQuery.cancel() }
                        asyncQuery.execute()
                    }
            } catch (throwable: Throwable) {
                // The error is handed to the coroutine only when it is not cancelled and the
                // coroutines flag is not read as true.
                if (!continuation.isCancelled &&
                    runCatching { CoroutineConfig.getInstance().isCoroutinesEnabled() }.getOrNull() != true
                ) {
                    continuation.resumeWithException(throwable)
                }
            }
        }
    }

    override fun checkProjectMembershipBlocking(
        checkGroup: Boolean,
        checkTeam: Boolean,
        personId: Long,
        projectId: Long
    ): Boolean {
        // Each group or team membership costs one extra query for the referenced Group or Team
        // rows, matched by remoteId against memberId. A membership of the wrong kind, or whose
        // flag is off, is passed over.
        findByProjectId(projectId)
            .forEach { projectMembership ->
                if (checkGroup && projectMembership.isGroupMembership()) {
                    // Group Membership
                    SQLite.select()
                        .from(Group::class.java)
                        .where(Group_Table.remoteId.eq(projectMembership.memberId))
                        .queryList().forEach { group ->
                            if (group.contains(personId)) {
                                // forEach is inline, so this return leaves
                                // checkProjectMembershipBlocking at once with true rather than
                                // just ending the lambda.
                                return true
                            }
                        }
                } else if (checkTeam && projectMembership.isTeamMembership()) {
                    // Team Membership
                    SQLite.select()
                        .from(Team::class.java)
                        .where(Team_Table.remoteId.eq(projectMembership.memberId))
                        .queryList().forEach { team ->
                            if (team.contains(personId)) {
                                return true
                            }
                        }
                }
            }
        // Reached when the project has no memberships, both flags are false or no loaded group or
        // team contains personId.
        return false
    }
}
