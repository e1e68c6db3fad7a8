package com.quadaro.accountskit.auth.callback

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import logging.Logger
import net.openid.appauth.AuthorizationResponse

/**
 * Holds an [AuthResultCallback] for an activity and relays the result of the login attempt
 * to a caller of [authenticate].
 *
 * # Usage
 *
 *  1. Create an instance of the holder
 *      ```
 *      private val callback = AuthResultCallbackHolder(coroutineScope)
 *      ```
 *  2. Register for Activity
 *      ```
 *      callback.registerForActivity(activity)
 *      ```
 *  3. Call [authenticate] with the intent to get the result back
 *      ```
 *      val result = callback.authenticate(intent)
 *      ```
 *      This suspends until the result is returned so it is only useful from a suspend fun
 */
internal class AuthResultCallbackHolder(
    private val coroutineScope: CoroutineScope
) : DefaultLifecycleObserver {
    /**
     * One deferred per authenticate call; it is replaced after each await so the next call waits
     * for a new result.
     */
    private var pendingResult = CompletableDeferred<AuthorizationResponse?>()
    private var callback: AuthResultCallback? = null

    /**
     * Launches the authorization [intent] and suspends until its result arrives.
     * Returns null when no callback is registered.
     */
    suspend fun authenticate(intent: Intent): AuthorizationResponse? {
        // launch returns Unit, so the run branch is taken only when callback is null.
        callback?.launch(intent) ?: run {
            Logger.instance.warn("AuthResultCallback was null!")
            return null
        }

        // The reset happens only when await returns normally; a cancelled await leaves the current
        // deferred in place.
        return pendingResult.await().also { pendingResult = CompletableDeferred() }
    }

    /**
     * Register for activity so that the activity result can be observed
     */
    fun registerForActivity(activity: ComponentActivity) {
        activity.lifecycle.addObserver(this)
        // Each activity result completes the current deferred; a second completion of the same
        // deferred is ignored.
        callback = AuthResultCallback(activity.activityResultRegistry, coroutineScope) { response -> pendingResult.complete(response) }
    }

    /**
     * Register the [AuthResultCallback] when [Lifecycle.Event.ON_CREATE] is invoked
     *
     * See: [ActivityResultRegistry.register]
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        callback?.register(owner)
    }

    /**
     * Stop observing the lifecycle and drop the callback when the owner is destroyed
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        owner.lifecycle.removeObserver(this)
        // After this, authenticate returns null until registerForActivity is called again.
        callback = null
    }
}
