/*
 * Checks the Play in-app update state for an activity and acts on it. An available update is
 * started as immediate or flexible, a downloaded one is installed, and errors are only logged. The
 * flow runs in lifecycleScope, so it stops with the activity.
 */
package com.quadaro.meisterkit.inappupdate

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.ktx.AppUpdateResult
import com.google.android.play.core.ktx.requestUpdateFlow
import com.quadaro.meisterkit.utils.Logger
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

public fun AppCompatActivity.checkForAppUpdate(
    isImmediateUpdateRequired: Boolean = false,
    inAppUpdateResultLauncher: ActivityResultLauncher<IntentSenderRequest>? = null,
    onCancel: (() -> Unit)? = null
) {
    // A launcher can only be registered before the activity reaches STARTED, so without a supplied
    // launcher this must be called early, for example in onCreate. A supplied launcher gets no
    // onCancel handling here.
    val resultLauncher =
        inAppUpdateResultLauncher ?: registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
            handleUpdateResult(onCancel, it)
        }

    AppUpdateManagerFactory.create(this).requestUpdateFlow()
        .onEach {
            when (it) {
                is AppUpdateResult.Available -> {
                    if (isImmediateUpdateRequired) it.startImmediateUpdate(
                        resultLauncher
                    ) else it.startFlexibleUpdate(
                        resultLauncher
                    )
                }
                is AppUpdateResult.Downloaded -> it.completeUpdate()
                else -> {}
            }
        }.catch {
            Logger.debugTagged(
                "Error while checking for app update: ${it.message}",
                "checkForAppUpdate"
            )
        }.launchIn(lifecycleScope)
}

private fun handleUpdateResult(onCancel: (() -> Unit)?, result: ActivityResult) {
    // onCancel runs only for RESULT_CANCELED, and every other result code is ignored.
    if (result.resultCode == Activity.RESULT_CANCELED && onCancel != null) onCancel.invoke()
}
