/*
 * Loads a task's subtasks with one raw SQL query run in an asynchronous DBFlow transaction.
 * ListFetchCallback resumes the suspended caller with rows read through SubtaskEntity's list model
 * loader.
 */
package com.quadaro.shared.repository

import app.registry.AppScope
import com.quadaro.shared.model.SubtaskEntity
import com.quadaro.shared.util.extensions.ListFetchCallback
import com.raizlabs.android.dbflow.config.FlowManager
import com.squareup.anvil.annotations.ContributesBinding
import javax.inject.Inject
import kotlin.coroutines.suspendCoroutine

@ContributesBinding(AppScope::class)
class SubtaskRepositoryImpl @Inject constructor() : SubtaskRepository {
    override suspend fun loadSubtasks(parentTaskId: Long): List<SubtaskEntity> {
        val modelAdapter = FlowManager.getQueryModelAdapter(SubtaskEntity::class.java).listModelLoader

        // Selects relationships owned by parentTaskId with relationshipType 3 and isPrimary 1, in
        // ascending position order. The left outer joins keep a relationship whose target task or
        // assignee row is missing, leaving those columns null.
        val query: String = """
                SELECT 
                TR.targetName, TR.targetTaskID AS targetTaskId, TR.targetStatus, TR.targetProjectToken, TR.remoteId AS taskRelationshipId,
                T.remoteId AS taskId, T.name AS taskName, T.dueDate, T.status AS taskStatus,
                P.firstname AS assigneeFirstName, P.lastname AS assigneeLastName, P.remoteId AS assigneeId, P.email AS assigneeEmail, P.avatar_thumb AS assigneeAvatar
                FROM TaskRelationship AS TR
                LEFT OUTER JOIN Task AS T on T.remoteId = TR.targetTaskID
                LEFT OUTER JOIN Person AS P on P.remoteId = T.assigneeID_remoteId
                WHERE TR.ownerTaskID = $parentTaskId
                AND TR.relationshipType = 3
                AND TR.isPrimary = 1
                ORDER BY TR.position ASC
            """.trimIndent()

        // Because this uses suspendCoroutine rather than suspendCancellableCoroutine, cancelling
        // the caller does not cancel the transaction, and the caller waits until the callback
        // resumes it.
        return suspendCoroutine { continuation ->
            modelAdapter
                .databaseDefinition
                .beginTransactionAsync(ListFetchCallback(continuation, modelAdapter, query))
                .build()
                .execute()
        }
    }
}
