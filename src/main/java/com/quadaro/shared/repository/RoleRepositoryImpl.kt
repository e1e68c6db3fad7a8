/*
 * Resolves which role a person holds in a project, and reports a role count, by running raw SQL
 * against the local DBFlow database. The role lookup falls back in a fixed order: a direct
 * ProjectRight row, then the best-priority role among the person's groups, then a role from the
 * person's teams. Anvil binds the class as the app-scoped RoleRepository.
 */
package com.quadaro.shared.repository

import app.registry.AppScope
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.ProjectMembership
import com.quadaro.shared.model.Role
import com.quadaro.shared.util.extensions.NoOpErrorListener
import com.quadaro.shared.util.extensions.DurationCallback
import com.quadaro.shared.util.extensions.TimeoutErrorListener
import com.quadaro.shared.util.extensions.await
import com.quadaro.shared.util.extensions.awaitList
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.queriable.StringQuery
import com.squareup.anvil.annotations.ContributesBinding
import db.config.AppDatabase
import javax.inject.Inject
import kotlinx.coroutines.CompletableDeferred

@ContributesBinding(AppScope::class)
class RoleRepositoryImpl @Inject constructor() : RoleRepository {
    override fun createEntity(): Role = BaseMeisterModel.createEntity(Role::class.java)!!

    /**
     * Counts all roles
     */
    override suspend fun getMaxRemoteId(): Long? {
        // COUNT(remoteId) counts rows whose remoteId is not null, so roles with remote ids 5, 9
        // and 40 give 3.
        val queryParent = StringQuery(Role::class.java, "SELECT COUNT(remoteId) FROM ROLE")
        val deferred = CompletableDeferred<Long>()

        FlowManager.getDatabase(AppDatabase::class.java).beginTransactionAsync(DurationCallback(queryParent, deferred))
            .success(NoOpErrorListener)
            .error(TimeoutErrorListener(deferred))
            .build().execute()

        return deferred.await()
    }

    /**
     * Projects and persons are matched by remote id, and the first of the three lookups that
     * yields a role wins.
     */
    override suspend fun getRoleByPerson(projectId: Long, personId: Long): Role? {
        val sharedRole =
            StringQuery(Role::class.java, "SELECT * FROM Role AS R \n" +
                    "INNER JOIN ProjectRight AS PR \n" +
                    "ON R.remoteId = PR.roleID_remoteId \n" +
                    "WHERE PR.projectID_remoteId = " + projectId + " \n" +
                    "AND PR.personID_remoteId = " + personId)

        // A direct per-person grant is checked before any group or team membership, so it takes
        // precedence over both.
        val normalRole = sharedRole.await()
        if (normalRole != null) {
            return normalRole
        }
        // Padding activePersons with spaces and requiring a non-digit on each side of personId
        // matches whole ids only: " 5,12,40 " matches 12 but not 1 or 2.
        val queryGroup = StringQuery(
            Role::class.java,
            """
                SELECT R.* FROM `Role` AS `R` 
                INNER JOIN `Group` AS `G` 
                ON `PMS`.`memberType`='${ProjectMembership.MemberType.Group.value}' 
                AND `PMS`.`memberId`=`G`.`remoteId` 
                INNER JOIN `ProjectMembership` AS `PMS` ON `R`.`remoteId`=`PMS`.`roleId_remoteId` 
                WHERE `PMS`.`projectID_remoteId`= $projectId 
                AND (' ' || `G`.`activePersons` || ' ') GLOB '*[^0-9]$personId[^0-9]*'
                """
        )

        val groupRoles = queryGroup.awaitList()
        // Among group roles, the one with the highest priority wins
        val groupRole = groupRoles.maxByOrNull { it.type.priority }
        // Null here means the list was empty, because the person belongs to no group that has a
        // membership in this project.
        if (groupRole != null) {
            return groupRole
        }
        // Team roles are the last fallback and yield a single row without any priority comparison,
        // so a person with no grant, group or team gets null.
        return StringQuery(
            Role::class.java,
            """
                SELECT R.* FROM `Role` AS `R` 
                INNER JOIN `Team` AS `T` 
                ON `PMS`.`memberType`='${ProjectMembership.MemberType.Team.value}' 
                AND `PMS`.`memberId`=`T`.`remoteId` 
                INNER JOIN `ProjectMembership` AS `PMS` ON `R`.`remoteId`=`PMS`.`roleId_remoteId` 
                WHERE `PMS`.`projectID_remoteId`= $projectId 
                AND (' ' || `T`.`activePersons` || ' ') GLOB '*[^0-9]$personId[^0-9]*'
                """
        ).await()
    }
}
