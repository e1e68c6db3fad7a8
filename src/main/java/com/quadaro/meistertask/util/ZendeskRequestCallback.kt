/*
 * Bridges a Zendesk request callback to a coroutine, resuming it once with a success or failure
 * Result; sendFeedback in ZendeskHelper awaits it.
 */
package com.quadaro.meistertask.util

import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback
import kotlinx.coroutines.CancellableContinuation
import zendesk.support.Request
import kotlin.coroutines.resume

class ZendeskRequestCallback(
    private val continuation: CancellableContinuation<Result<Unit>>
) : ZendeskCallback<Request>() {

    /**
     * The error response is dropped, so callers get only a fixed message.
     */
    override fun onError(error: ErrorResponse?) {
        continuation.resume(Result.failure(Exception("Zendesk sent request failed")))
    }

    override fun onSuccess(request: Request) {
        continuation.resume(Result.success(Unit))
    }
}
