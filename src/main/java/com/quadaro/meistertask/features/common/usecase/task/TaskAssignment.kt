/*
 * Suspend contract to assign or unassign one person on a task, both by ids.
 */
package com.quadaro.meistertask.features.common.usecase.task

interface TaskAssignment {
    suspend fun assignPerson(
        taskId: Long,
        personId: Long,
    ): Boolean

    suspend fun unassignPerson(
        taskId: Long,
        personId: Long,
    ): Boolean
}
