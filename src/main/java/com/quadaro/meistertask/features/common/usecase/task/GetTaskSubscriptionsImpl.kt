/*
 * Implements GetTaskSubscriptions by handing the task id straight to
 * TaskSubscriptionRepository.findSubscriptions.
 */
package com.quadaro.meistertask.features.common.usecase.task

import com.quadaro.shared.model.TaskSubscription
import com.quadaro.shared.repository.TaskSubscriptionRepository

/**
 * Any repository can be passed in; otherwise the shared getInstance() result is used.
 */
class GetTaskSubscriptionsImpl(
    private val taskSubscriptionRepo: TaskSubscriptionRepository = TaskSubscriptionRepository.getInstance(),
) : GetTaskSubscriptions {
    override suspend fun getSubscriptions(taskId: Long): List<TaskSubscription> = taskSubscriptionRepo.findSubscriptions(taskId)
}
