/*
 * Runs a runtime permission request for one or several permissions from a Fragment or Activity and
 * reports the outcome through granted, denied and rationale callbacks. The constructor registers a
 * single-permission or multi-permission result launcher, chosen by the list size, so the object
 * has to be created while the caller can still register for results. launchRequests skips
 * permissions already held, then either reports success at once or starts the matching launcher,
 * and the result handlers choose between granted, rationale and denied. awaitRequestPermission
 * wraps this flow as a suspending call, and release drops the caller and every callback.
 */
package com.quadaro.meisterkit.permissions

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import contracts.RequestPermission
import java.lang.ref.WeakReference
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import lifecycle.Releasable

/**
 * Helper to manage runtime permission workflows (single or multiple) with callbacks.
 */
class PermissionRequest(
    caller: ActivityResultCaller,
    private val permissions: List<String>,
    private var onGranted: (() -> Unit)? = null,
    private var onDenied: ((List<String>) -> Unit)? = null,
    private var onRationale: ((List<String>) -> Unit)? = null
) : Releasable {
    /**
     * The caller is held weakly so the helper does not keep a finished Fragment or Activity alive.
     * Once the reference is cleared, caller and appContext return null.
     */
    private val activityResultCaller: WeakReference<ActivityResultCaller>
    /**
     * The element type depends on the list size: String for one permission, Array<String>
     * otherwise. launchRequests casts it back by the same rule.
     */
    private var launcher: ActivityResultLauncher<*>? = null

    init {
        this.activityResultCaller = WeakReference(caller)
        registerLauncher()
    }

    private val appContext: Context?
        get() = when (val caller = this.caller) {
            is Fragment -> caller.requireContext().applicationContext
            is Activity -> caller.applicationContext
            else -> null
        }

    private val caller: ActivityResultCaller?
        get() = activityResultCaller.get()

    private fun registerLauncher() {
        val caller = activityResultCaller.get()
        if (permissions.size == 1) {
            launcher = caller?.registerForActivityResult(RequestPermission()) { isGranted: Boolean ->
                handleSingleResult(
                    isGranted
                )
            }
        } else {
            launcher = caller?.registerForActivityResult(RequestMultiplePermissions()) { results: Map<String, Boolean> ->
                handleMultipleResults(
                    results
                )
            }
        }
    }

    private fun handleSingleResult(isGranted: Boolean) {
        if (isGranted) {
            onGranted?.invoke()
        } else if (!shouldShowRationale()) {
            onDenied?.invoke(permissions)
        }
    }

    private fun handleMultipleResults(results: Map<String, Boolean>) {
        if (results.containsValue(false)) {
            if (!shouldShowRationale()) {
                // For results {CAMERA=true, RECORD_AUDIO=false} with no rationale, onDenied
                // receives [RECORD_AUDIO].
                val denied = results.filterValues { it.not() }.keys.toList()
                onDenied?.invoke(denied)
            }
        } else {
            onGranted?.invoke()
        }
    }

    private fun shouldShowRationale(): Boolean {
        // POST_NOTIFICATIONS is left out of the rationale check on API 33+
        val sdk = Build.VERSION.SDK_INT
        val activity = (caller as? Fragment)?.activity
            ?: caller as? Activity
        val checkList = this.permissions.toMutableList()
        if (sdk >= 33) {
            checkList.remove("android.permission.POST_NOTIFICATIONS")
        }
        // Every requested permission is checked, not only the denied ones, and a missing activity
        // counts as no rationale.
        val shouldShow = checkList.filter { perm ->
            activity?.shouldShowRequestPermissionRationale(perm) == true
        }
        return shouldShow.isNotEmpty().also { visible ->
            if (visible) {
                onRationale?.invoke(shouldShow)
            }
        }
    }

    override fun release() {
        activityResultCaller.clear()
        onDenied = null
        onGranted = null
        onRationale = null
    }

    suspend fun awaitRequestPermission(): Boolean {
        return suspendCancellableCoroutine<Boolean> { continuation ->
            onGranted = {
                continuation.resume(true)
            }
            // Each callback is replaced, so callbacks passed to the constructor no longer run for
            // this request. A rationale also resumes with false.
            onDenied = { permissionsDenied ->
                continuation.resume(false)
            }
            onRationale = {
                continuation.resume(false)
            }

            launchRequests()
            continuation.invokeOnCancellation {
                release()
            }
        }
    }

    fun launchRequests(): PermissionRequest {
        val missing = mutableListOf<String>()

        for (perm in permissions) {
            // On API 33+ the notification permission is always requested
            if (Build.VERSION.SDK_INT >= 33 && perm == "android.permission.POST_NOTIFICATIONS") {
                missing.add(perm)
                continue
            }

            val context = appContext
            // With no context, because the caller is gone or is neither a Fragment nor an
            // Activity, the permission is not added to missing.
            val notGranted = context != null &&
                ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED
            if (notGranted) {
                missing.add(perm)
            }
        }

        when {
            missing.isEmpty() -> {
                onGranted?.invoke()
            }
            // Both checks keep the cast below matched to the String launcher that registerLauncher
            // picked for a one-item list.
            missing.size == 1 && permissions.size == 1 -> {
                val single = missing.first()
                (launcher as ActivityResultLauncher<String>).launch(single)
            }
            else -> {
                val arr = missing.toTypedArray()
                (launcher as ActivityResultLauncher<Array<String>>).launch(arr)
            }
        }

        return this
    }
}
