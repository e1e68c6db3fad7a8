package com.quadaro.accountskit.auth.callback

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.openid.appauth.AuthorizationResponse

/**
 * Wrapper for registering an authorization [Intent] with [ActivityResultRegistry].
 *
 * [ActivityResultRegistry] is used to invoke a callback with the result after the launched intent returns.
 *
 * Use [launch] to launch the authorization intent.
 *
 * The [AuthorizationResponse] read from a successful result, or null otherwise, is passed to [onResult].
 */
internal class AuthResultCallback constructor(
    private val registry: ActivityResultRegistry,
    private val coroutineScope: CoroutineScope,
    private val onResult: RegisterCallback
) {
    /**
     * Set only by register, so calling launch before register throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var result: ActivityResultLauncher<Intent>

    /**
     * Launches the [ActivityResultLauncher] with the specified [Intent] to send the login request
     */
    fun launch(intent: Intent) {
        result.launch(intent)
    }

    /**
     * Registers the callback using the given [ActivityResultRegistry]
     */
    fun register(owner: LifecycleOwner) {
        // The registry only accepts a LifecycleOwner registration before the owner reaches
        // STARTED, so this must run from onCreate or earlier.
        result = registry.register(
            "authorizationIntent",
            owner,
            ActivityResultContracts.StartActivityForResult()
        ) {
            // Processes the activity result
            val intent = it.data
            // A cancelled activity and a result without data both report null to onResult.
            if (it.resultCode == Activity.RESULT_OK && intent != null) {
                val authResponse = AuthorizationResponse.fromIntent(intent)
                // onResult runs in coroutineScope rather than inside the result callback; if that
                // scope is already cancelled, onResult never runs.
                coroutineScope.launch {
                    onResult.invoke(authResponse)
                }
            } else {
                coroutineScope.launch {
                    onResult.invoke(null)
                }
            }
        }
    }
}
