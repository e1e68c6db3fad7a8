/*
 * Fetches teams and groups at the same time and stores them together. Inside one coroutine scope
 * it starts the two fetches as concurrent async jobs and waits for both. It then merges their
 * results into a single list and saves that list with FastImportManager in one call. Success is
 * reported only after the save returns.
 */
package com.quadaro.meistertask.sync.operation.groupsAndTeams

import com.quadaro.meistertask.sync.engine.OperationBuilder
import com.quadaro.meistertask.sync.operation.SyncOperation
import com.quadaro.meistertask.sync.operation.SyncOperationResult
import com.quadaro.meistertask.sync.operation.groupsAndTeams.groups.GroupsSyncOperation
import com.quadaro.meistertask.sync.operation.groupsAndTeams.teams.TeamsSyncOperation
import com.quadaro.shared.util.sync.FastImportManager

import javax.inject.Inject

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Class that consumes [GroupsSyncOperation] and [TeamsSyncOperation]
 * to fetch teams and groups concurrently.
 */
class ConcurrentTeamsGroupsSyncOperation @Inject constructor(
    private val groupsSyncOperation: GroupsSyncOperation,
    private val teamsSyncOperation: TeamsSyncOperation
): SyncOperation {
    /**
     * coroutineScope does not return until both async children finish. If either fetch throws, the
     * other job is cancelled and the exception leaves execute instead of becoming a result value.
     */
    private suspend fun executeConcurrentTeamGroupSyncOperation(): SyncOperationResult = coroutineScope {
        val teamsOperation = async {
            teamsSyncOperation.fetchTeams()
        }
        val groupOperation = async {
            groupsSyncOperation.fetchGroups()
        }
        // Teams are awaited before groups, so the merged list always puts teams first, whichever
        // fetch finished earlier. flatten needs each fetch to return a collection.
        val models = listOf(teamsOperation.await(), groupOperation.await()).flatten()
        FastImportManager.saveModels(
            models,
            true,
            false,
        )
        // This point is reached only after saveModels has returned without throwing.
        SyncOperationResult.Success()
    }
    override suspend
    fun execute(): SyncOperationResult = executeConcurrentTeamGroupSyncOperation()

    override val key: OperationBuilder<*> get() = OperationBuilder.ConcurrentTeamAndGroupBuilder

    override fun toString(): String = "[ConcurrentTeamsGroupsSyncOperation]"

}
