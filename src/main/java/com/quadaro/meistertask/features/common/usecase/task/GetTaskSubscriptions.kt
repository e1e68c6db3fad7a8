/*
 * Suspend lookup of every TaskSubscription record for one task id.
 */
package com.quadaro.meistertask.features.common.usecase.task

import com.quadaro.shared.model.TaskSubscription

interface GetTaskSubscriptions {
    suspend fun getSubscriptions(taskId: Long): List<TaskSubscription>
}
