/*
 * Declares task-pin lookups on top of EntityRepository, with a lazily created default instance for
 * callers that are not injected.
 */
package com.quadaro.shared.repository

import com.quadaro.shared.model.Pin
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.TaskPin

interface TaskPinRepository : EntityRepository<TaskPin> {
    /**
     * The !! throws when createEntity returns null, so this method never returns a null TaskPin.
     */
    override fun createEntity(): TaskPin = BaseMeisterModel.createEntity(TaskPin::class.java)!!

    suspend fun getTaskPinsByPin(pin: Pin): List<TaskPin>

    fun findTaskPinByTaskId(taskId: Long?): TaskPin?

    suspend fun getTaskPinByTaskId(taskId: Long?): TaskPin?

    companion object {
        private var cachedInstance: TaskPinRepository? = null

        // The first call creates and stores a TaskPinRepositoryImpl, and later calls reuse that
        // stored instance.
        @JvmStatic
        fun getInstance(): TaskPinRepository {
            val instance = cachedInstance
            if (instance != null) return instance

            return TaskPinRepositoryImpl().apply { cachedInstance = this }
        }
    }
}
