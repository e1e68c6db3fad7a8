/*
 * Bridges a Zendesk request-creation callback back into a suspended worker coroutine, resuming it
 * once with success only when a non-null request arrives and with failure otherwise.
 */
package com.quadaro.meistertask.service

import androidx.work.ListenableWorker
import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import zendesk.support.Request

class RequestCallback(private val continuation: CancellableContinuation<ListenableWorker.Result>, private val worker: SupportLogWorker) : ZendeskCallback<Request>() {

    override fun onSuccess(request: Request?) {
        if (request != null) {
            continuation.resume(ListenableWorker.Result.success())
        } else {
            continuation.resume(ListenableWorker.Result.failure())
        }
    }

    override fun onError(error: ErrorResponse?) {
        // Errors go through the worker's logging before the continuation resumes with failure.
        worker.logError(error)
        continuation.resume(ListenableWorker.Result.failure())
    }
}
