/*
 * Suspend lookup of the Person assigned to a task id, or null.
 */
package com.quadaro.meistertask.features.common.usecase.task

import com.quadaro.shared.model.Person

interface GetTaskAssignee2 {
    suspend fun getAssignee(taskId: Long): Person?
}
