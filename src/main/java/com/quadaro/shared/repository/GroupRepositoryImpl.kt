/*
 * Loads groups from the local database using hand-built SQL strings and returns them from
 * suspending calls. getGroups and getGroupsByTeam run a StringQuery and await the list.
 * getGroupRoleEntities uses DBFlow's query model loader inside an async transaction, so rows can
 * map onto GroupRoleEntity, which carries an extra roleId column. No state is held between calls.
 */
package com.quadaro.shared.repository

import com.raizlabs.android.dbflow.sql.queriable.StringQuery
import com.quadaro.shared.util.extensions.awaitList
import com.quadaro.shared.model.Group
import com.quadaro.shared.model.GroupRoleEntity
import com.quadaro.shared.model.ProjectMembership
import com.quadaro.shared.util.extensions.ListFetchCallback
import com.quadaro.shared.util.extensions.ListSuccessListener
import com.quadaro.shared.util.extensions.coroutine
import com.raizlabs.android.dbflow.config.FlowManager
import com.squareup.anvil.annotations.ContributesBinding
import app.registry.AppScope
import javax.inject.Inject
import kotlin.coroutines.suspendCoroutine

/**
 * Default implementation for [GroupRepository].
 */
@ContributesBinding(AppScope::class)
class GroupRepositoryImpl
@Inject
constructor() : GroupRepository {
    // region Async

    override suspend fun getGroups(projectId: Long): List<Group> {
        // The WHERE clause tests PM columns, so the LEFT JOIN behaves as an inner join. Only
        // groups with a Group-type membership row in this project come back, one result row per
        // matching membership row.
        val query =
            "SELECT `G`.* FROM `Group` AS G\n" +
                "LEFT JOIN ProjectMembership AS PM\n" +
                "ON PM.projectID_remoteId = $projectId\n" +
                "WHERE PM.memberType = \"${ProjectMembership.MemberType.Group.value}\" \n" +
                "AND PM.memberId = G.remoteId"

        return StringQuery(Group::class.java, query).awaitList()
    }

    override suspend fun getGroupsByTeam(teamId: Long): List<Group> {
        // The team is matched only through the teamId_remoteId column, with no membership join.
        val query = "SELECT * FROM `Group` WHERE teamId_remoteId = $teamId"

        return StringQuery(Group::class.java, query).awaitList()
    }

    /**
     * All group roles for project ID.
     *
     * @param projectId Remote ID of a project.
     * @return List of [GroupRoleEntity] instances.
     */
    override suspend fun getGroupRoleEntities(projectId: Long): List<GroupRoleEntity> {
        // A query model adapter is used instead of a table adapter because each result row adds
        // roleId, which is aliased from PM.roleId_remoteId.
        val modelLoader = FlowManager.getQueryModelAdapter(GroupRoleEntity::class.java).listModelLoader

        val query =
            "SELECT G.*, PM.roleId_remoteId AS roleId FROM `Group` AS G\n" +
                "LEFT JOIN ProjectMembership AS PM\n" +
                "ON PM.projectID_remoteId = $projectId AND G.remoteId = PM.memberId\n" +
                "WHERE PM.memberType = \"${ProjectMembership.MemberType.Group.value}\"\n" +
                "AND PM.memberId = G.remoteId"

        // The caller stays suspended until the continuation passed to ListFetchCallback is
        // resumed. Meanwhile the query runs in a transaction begun on the loader's database
        // definition.
        return suspendCoroutine { continuation ->
            modelLoader.databaseDefinition
                .beginTransactionAsync(
                    ListFetchCallback(
                        continuation,
                        modelLoader,
                        query
                    )
                )
                .build()
                .execute()
        }
    }

    // endregion
}
