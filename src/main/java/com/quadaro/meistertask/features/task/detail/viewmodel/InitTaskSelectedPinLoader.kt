/*
 * Fetches the pin for the loaded task from the shared pin repository, looked up by the task's
 * remote ID.
 */
package com.quadaro.meistertask.features.task.detail.viewmodel

import com.quadaro.shared.model.Pin
import com.quadaro.shared.model.Task
import com.quadaro.shared.repository.PinRepository

internal class InitTaskSelectedPinLoader(
    private val loadedTask: Task?
) {

    /**
     * Loads pin of loaded task
     */
    suspend operator fun invoke(): Pin? {
        // If no task was loaded, the lookup receives a null ID.
        val pins = PinRepository.getInstance().findByTaskId(loadedTask?.remoteId)
        return pins
    }
}
