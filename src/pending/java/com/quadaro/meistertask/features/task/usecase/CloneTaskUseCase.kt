/*
 * Asks the sync endpoint to clone a task by id and returns whether it worked. On success, it saves
 * the returned task and tracks the event; otherwise it reports an HttpException and returns false.
 */
package com.quadaro.meistertask.features.task.usecase

import tracking.TaskClonedEvent
import Dd.a_2
import crashreporting.CrashReporter
import sync.SyncEndpoint

import javax.inject.Inject

import retrofit2.HttpException

class CloneTaskUseCase @Inject constructor(
    private val syncEndpoint: SyncEndpoint
) {
    suspend fun cloneTask(taskId: Long): Boolean {
        val response = syncEndpoint.cloneTask(taskId)
        return if (response.isSuccessful) {
            // A successful response without a body still returns true.
            response.body()?.saveWithoutChangeEntry(true)
            TaskClonedEvent().track()
            true
        } else {
            a_2.a("Cloning the task with id: $taskId thrown an exception")
            CrashReporter.log(HttpException(response))
            false
        }
    }
}
