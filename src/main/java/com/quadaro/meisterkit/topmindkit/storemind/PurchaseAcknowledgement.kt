/*
 * Turns the callback-based acknowledgePurchase of the Play Billing client into a suspend function
 * that returns the BillingResult. The listener resumes the suspended coroutine on its first call.
 * A callback that arrives when the coroutine is no longer active is logged and reported rather
 * than resumed.
 */
package com.quadaro.meisterkit.topmindkit.storemind

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.quadaro.meisterkit.utils.ErrorReporter
import com.quadaro.meisterkit.utils.Logger
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener

/**
 * Wrapper to convert the callback type [BillingClient.acknowledgePurchase] to a coroutine suspend function
 */
internal suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult =
    suspendCancellableCoroutine { continuation ->
        acknowledgePurchase(params, AcknowledgePurchaseResponseListener { billingResult: BillingResult ->
            if (continuation.isActive) {
                Logger.info("BillingClient.acknowledgePurchase resumed ResponseCode: ${billingResult.responseCode}")
                // Resuming a continuation that has already completed throws, so the isActive check
                // above sends repeat callbacks to the else branch instead.
                continuation.resume(billingResult)
            } else {
                // Reached after a cancellation or a repeated callback; the isCompleted and
                // isCancelled flags tell these two cases apart in the log.
                Logger.info("BillingClient.acknowledgePurchase resumed again ResponseCode: ${billingResult.responseCode} isCompleted: ${continuation.isCompleted} isCancelled: ${continuation.isCancelled}")
                ErrorReporter.report(IllegalStateException("BillingClient.acknowledgePurchase Already resumed"))
            }
        })
    }
