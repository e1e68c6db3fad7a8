/*
 * Contract for retrieving a list of tasks in a suspend call.
 */
package com.quadaro.meistertask.features.common.usecase

import com.quadaro.shared.model.Task

interface TaskListProvider {
    suspend fun getTasks(): List<Task>
}
