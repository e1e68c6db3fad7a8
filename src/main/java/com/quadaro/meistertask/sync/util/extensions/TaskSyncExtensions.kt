/*
 * Maps task identifiers to the TaskLookup targets that task sync uses.
 */
package com.quadaro.meistertask.sync.util.extensions

import com.quadaro.meistertask.sync.operation.task.TaskSyncOperation.TaskLookup
import com.quadaro.shared.model.Identifier
import com.quadaro.shared.model.Task

/**
 * Wraps remoteId only, never a local id.
 */
internal fun Task.identifierId(): Identifier.Id = Identifier.Id(remoteId)

/**
 * Id becomes TaskById and Token becomes TaskByToken; both keep isGuest, which defaults to false.
 */
fun Identifier.toSyncTarget(isGuest: Boolean = false): TaskLookup = when (this) {
    is Identifier.Id -> TaskLookup.TaskById(taskId = taskId, isGuest = isGuest)
    is Identifier.Token -> TaskLookup.TaskByToken(token = token, isGuest = isGuest)
}
