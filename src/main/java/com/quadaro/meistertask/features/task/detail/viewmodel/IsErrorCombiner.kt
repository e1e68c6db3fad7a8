/*
 * Reports an error only while loading, and then only when the task was deleted or is remote.
 */
package com.quadaro.meistertask.features.task.detail.viewmodel

internal class IsErrorCombiner {
    suspend operator fun invoke(taskWasDeleted: Boolean, isRemote: Boolean, isLoading: Boolean): Boolean {
        return (taskWasDeleted && isLoading) || (!taskWasDeleted && isRemote && isLoading)
    }
}
