/*
 * Adapts the Iterable SDK to MarketingCommunicationService. initialize builds the SDK config (EU
 * data region, no automatic push registration, in-memory in-app storage, a display interval taken
 * from the display mode) and registers shared handlers from the companion object. The token-based
 * auth handler is registered only for ApiKey.Token keys. In Immediate mode automatic display is
 * paused, so messages appear only through showNextMessage. That call suspends until the SDK
 * reports a URL from the shown message.
 */
package com.quadaro.meisterkit.communication

import android.content.Context
import android.content.Intent
import android.net.Uri
import auth.ApiKey
import com.iterable.iterableapi.AuthFailure
import com.iterable.iterableapi.IterableApi
import com.iterable.iterableapi.IterableAuthHandler
import com.iterable.iterableapi.IterableConfig
import com.iterable.iterableapi.IterableCustomActionHandler
import com.iterable.iterableapi.IterableDataRegion
import com.iterable.iterableapi.IterableInAppHandler
import com.iterable.iterableapi.IterableInAppManager
import com.iterable.iterableapi.IterableUrlHandler
import com.iterable.iterableapi.IterableHelper
import com.iterable.iterableapi.ui.inbox.IterableInboxActivity
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import com.quadaro.meisterkit.utils.Logger
import time.DurationConversions
import kotlin.coroutines.CoroutineContext

class IterableMarketingCommunicationService(
    private val context: Context,
    private val apiKey: ApiKey,
    private val inAppMessageDisplayMode: InAppMessageDisplayMode
) : MarketingCommunicationService {
    /**
     * Both lazies defer IterableApi.getInstance and getInAppManager until first use, so
     * constructing the service does not touch the SDK.
     */
    private val iterableApiLazy = lazy { IterableApi.getInstance() }
    private val inAppManagerLazy = lazy { iterableApi.getInAppManager() }

    private val iterableApi: IterableApi get() = iterableApiLazy.value
    private val inAppManager: IterableInAppManager get() = inAppManagerLazy.value

    private val iterableAuthHandler: IterableAuthHandler = object : IterableAuthHandler {
        // Blocks the SDK's calling thread with runBlocking until the token provider returns.
        // Non-token keys yield null, though the handler is only registered for Token keys anyway.
        override fun onAuthTokenRequested(): String? =
            when (val apiKey = this@IterableMarketingCommunicationService.apiKey) {
                is ApiKey.Token -> runBlocking { apiKey.tokenProvider.getAuthTokenForCurrentUser() }
                else -> null
            }

        // Successful token registration needs no follow-up here.
        override fun onTokenRegistrationSuccessful(token: String) = Unit

        override fun onAuthFailure(authFailure: AuthFailure?) {
            Logger.error("Iterable: Auth Failure ${authFailure?.failureReason}")
        }
    }

    /**
     * True when the in-app manager currently holds at least one message, whatever its read state.
     */
    override fun hasInAppMessages(): Boolean {
        return inAppManager.getMessages().isNotEmpty()
    }

    override fun openInbox() {
        val intent = Intent(context, IterableInboxActivity::class.java)
        // Needed because startActivity is called on a plain Context, which may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Returns null at once when no message is queued. Otherwise the coroutine stays suspended
     * until the listener's execute receives a URI, or until the caller cancels.
     */
    override suspend fun showNextMessage(consume: Boolean): Uri? {
        val manager = iterableApi.getInAppManager()

        // Takes the first message in the manager's list order. consume is passed straight to
        // showMessage.
        val nextInAppMessage = iterableApi.getInAppManager().getMessages().firstOrNull() ?: return null

        return suspendCancellableCoroutine { continuation ->
            manager.showMessage(
                nextInAppMessage,
                consume,
                UriContinuationListener(continuation)
            )
        }
    }

    override fun setUserId(userId: Long) {
        iterableApi.setUserId(userId.toString())
    }

    override fun initialize() {
        val config = IterableConfig.Builder().apply {
            setDataRegion(IterableDataRegion.EU)
            setAutoPushRegistration(false)
            setUseInMemoryStorageForInApps(true)

            // Immediate maps to an interval of 0.0. Delayed converts its delay to a Double through
            // DurationConversions.
            setInAppDisplayInterval(
                when (val currentInAppMessageDisplayMode = inAppMessageDisplayMode) {
                    is InAppMessageDisplayMode.Immediate -> 0.0
                    is InAppMessageDisplayMode.Delayed -> DurationConversions.toDouble(currentInAppMessageDisplayMode.delay)
                }
            )

            // Matches onAuthTokenRequested, which can only produce a token for ApiKey.Token.
            if (this@IterableMarketingCommunicationService.apiKey is ApiKey.Token) {
                setAuthHandler(iterableAuthHandler)
            }

            setInAppHandler(inAppHandler)
            setCustomActionHandler(customActionHandler)
            setUrlHandler(urlHandler)
        }

        // The SDK is initialized with apiKey.key, so the lazies should only resolve after this
        // call.
        IterableApi.initialize(context, apiKey.key, config.build())

        // With a zero interval the SDK could pop messages up on its own. Pausing auto display
        // leaves showing them to showNextMessage.
        if (inAppMessageDisplayMode is InAppMessageDisplayMode.Immediate) {
            this.inAppManager.setAutoDisplayPaused(true)
        }
    }

    companion object {
        /**
         * Approves every message for display without inspecting it.
         */
        private val inAppHandler = IterableInAppHandler { message ->
            IterableInAppHandler.InAppResponse.SHOW
        }

        /**
         * Returning false reports the action as not handled by the app.
         */
        private val customActionHandler = IterableCustomActionHandler { action, _ ->
            Logger.debug("Iterable: Custom Action $action not handled")
            false
        }

        /**
         * Returning false likewise reports each URL as not handled.
         */
        private val urlHandler = IterableUrlHandler { uri, _ ->
            Logger.debug("Iterable: Url $uri not handled")
            false
        }

        /** Resumes the waiting coroutine with the URI of the clicked in-app message. */
        private class UriContinuationListener(
            private val continuation: CancellableContinuation<Uri?>
        ) : IterableHelper.IterableUrlCallback {
            /**
             * Resumes the suspended showNextMessage with the clicked URI. The extra handler runs
             * if the continuation was already cancelled when the URI arrives.
             */
            override fun execute(uri: Uri) {
                continuation.resume(uri, ErroDisplayLogger)
            }

            /**
             * Only logs the cancellation cause; the URI and coroutine context are ignored.
             */
            private object ErroDisplayLogger : (Throwable, Uri?, CoroutineContext) -> Unit {
                override fun invoke(cause: Throwable, uri: Uri?, context: CoroutineContext) {
                    Logger.error("Iterable: Error displaying message $cause")
                }
            }
        }
    }
}
