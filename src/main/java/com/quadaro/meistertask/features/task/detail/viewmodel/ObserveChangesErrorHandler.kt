/*
 * Handles a failure in the task detail change stream by logging and reporting it on the main
 * dispatcher, then restarting observation on the view model.
 */
package com.quadaro.meistertask.features.task.detail.viewmodel

import com.quadaro.meisterkit.utils.ErrorReporter
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.util.changes.ModelChangeEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import logging.Logger

internal class ObserveChangesErrorHandler(
    private val model: TaskDetailViewModel
) {

    suspend operator fun invoke(flowCollector: FlowCollector<ModelChangeEvent<BaseMeisterModel>>, error: Throwable) {
        // The call suspends until logging and reporting finish, so observation restarts only after
        // the error is reported.
        withContext(Dispatchers.Main) {
            Logger.log("Exception thrown when listening for Task detail changes")
            ErrorReporter.report(error)
        }
        model.observeChanges()
    }
}
