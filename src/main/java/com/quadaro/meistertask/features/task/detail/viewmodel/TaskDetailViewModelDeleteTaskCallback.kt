/*
 * Invokes the given deletion callback directly, with no other work.
 */
package com.quadaro.meistertask.features.task.detail.viewmodel

private suspend fun TaskDetailViewModel.runDeleteTaskCallback(onTaskDeleted: () -> Unit) {
    onTaskDeleted()
}
