package com.quadaro.meistertask.util.extension

import android.content.Context

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.navigation.NavController
import androidx.recyclerview.widget.DiffUtil

import com.google.gson.JsonElement
import com.quadaro.meisterkit.login.network.LoginManagerKt
import com.quadaro.meistertask.features.dashboard.mytasks.adapter.MyTasksFilterAdapter
import com.quadaro.meistertask.features.widget.NewTaskWidget
import com.quadaro.meistertask.subscription.SubscriptionManager
import com.quadaro.meistertask.util.ActivityCleaner
import com.quadaro.meistertask.util.AppDataCleaner
import com.quadaro.meistertask.util.image.ImageLoader
import com.quadaro.meistertask.subscription.util.SubscriptionPreference
import com.quadaro.meistertask.view.base.BaseActivity2
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.LocalChange
import com.quadaro.shared.repository.TeamPreferenceRepositoryImpl
import com.quadaro.shared.Secrets
import com.quadaro.meisterkit.utils.ErrorReporter
import com.quadaro.shared.util.MeistertaskLoginManager
import com.quadaro.shared.util.ProductCheck

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import javax.net.ssl.SSLException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import kotlin.coroutines.resume

import retrofit2.HttpException

import logging.Logger
import selection.TeamSelection

/**
 * Clear App Data
 */
suspend fun Context.clearAppData() {
    awaitClearAppData()
}

// Suspends until the app data has been cleared.
private suspend fun Context.awaitClearAppData() {
    // Suspends until clearAll calls back. The Boolean is discarded. If the callback never fires,
    // logout never continues. A second callback makes resume throw IllegalStateException.
    suspendCancellableCoroutine<Boolean> { cont ->
        AppDataCleaner.clear(this) { value ->
            cont.resume(value)
        }
    }
}

/**
 * Combine two LiveData objects into a single one that emits its values when any of its
 * sources emits a value.
 */
fun <T, K, R> LiveData<T>.combineWith(
    liveData: LiveData<K>,
    block: (T?, K?) -> R?
): LiveData<R> {
    val result = MediatorLiveData<R>()
    // Both sources pass both current values, so a source that has not emitted yet arrives as null.
    result.addSource(this) { result.value = block(this.value, liveData.value) }
    result.addSource(liveData) { result.value = block(this.value, liveData.value) }
    return result
}

/**
 * This is the common diff util implementation for any classes that extends [BaseMeisterModel].
 */
fun <T : BaseMeisterModel> itemDiffCallback() = object : DiffUtil.ItemCallback<T>() {

    // Items match by remoteId. Contents are compared with equals().
    override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem.remoteId == newItem.remoteId

    override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
}

/**
 * A Long is only -1 if it's exactly equal to -1 (not null).
 */
fun Long?.isMinusOne(): Boolean = this != null && this == -1L


/**
 * Function for convenient handling of error cases where the internet may be missing
 */
fun Throwable.isNetworkError(): Boolean {
    // Subclasses count too. HttpException also makes any non-2xx response count as a network
    // error.
    return this is UnknownHostException
            || this is SocketTimeoutException
            || this is HttpException
            || this is ConnectException
            || this is SSLException
}

/**
 * Performs the logout: clears the app data, revokes the token, resets the stored state and
 * finally invokes [callback] on the main thread.
 */
suspend fun FragmentActivity.logout(callback: (() -> Unit)?) =
    withContext(Dispatchers.IO) {
        // If there are local changes, the user has local data that was not yet synced
        val localChanges = LocalChange.getAllLocalChanges()
        if (localChanges.isNotEmpty()) {
            localChanges.forEach { Logger.log("Not synced localChange: $it") }
            // This exception is only reported, never thrown, so logout goes ahead and the unsynced
            // changes are deleted with the app data.
            ErrorReporter.report(IllegalStateException("User logged out with remaining local changes. ${localChanges.size}"))
        }

        // Token to revoke
        val token = MeistertaskLoginManager.getAuthToken()

        // Delete app data.
        clearAppData()

        // Revoke the token
        LoginManagerKt.logout(token, Secrets.getKey2, Secrets.getKey3)

        // Inside withContext the bare this is the CoroutineScope, so the activity is captured
        // under its label for later calls.
        val thisContext = this@logout

        // Clean up the activities
        ActivityCleaner.clean(this@logout)

        // Reset the login state
        MeistertaskLoginManager.logout()

        // Reset the trial presentation state
        SubscriptionPreference.resetTrialAlreadyPresented()

        // Reset TeamPreferences
        TeamPreferenceRepositoryImpl.resetCache()

        // Reset the My Tasks filters
        MyTasksFilterAdapter.selectDefaultPin()

        // Clear the selected team
        TeamSelection.team = null

        // Clear Image Cache
        ImageLoader.get().clearMemory(this@logout)

        // Update the widget and reset the navigation on the main thread.
        withContext(Dispatchers.Main) {
            // UI work runs on Main. The callback fires last, after every reset has finished.
            NewTaskWidget.requestWidgetUpdate(thisContext)
            BaseActivity2.resetNavigation(thisContext)

            callback?.invoke()
        }
    }

/**
 * Navigates up; if that isn't possible, finishes the activity unless a callback is given.
 * The callback receives whether the navigation could not be handled.
 */
fun NavController.handleBackNavigation(activity: AppCompatActivity, callback: ((Boolean) -> Unit)? = null): Boolean {
    // Always returns true, so the back event is consumed in every branch.
    if (navigateUp()) {
        callback?.invoke(false)
    } else {
        if (callback == null) {
            activity.finish()
        } else {
            callback.invoke(true)
        }
    }
    return true
}

/**
 * Present Trial if logged in and we are eligible.
 */
fun AppCompatActivity.presentTrialIfEligible() {
    if (MeistertaskLoginManager.isLoggedIn()) {
        if (SubscriptionManager.shouldPresentTrial(applicationContext)) {
            // The trial is shown only after ProductCheck completes, and only if the user is logged
            // in and eligible.
            ProductCheck.check(applicationContext, object : ProductCheck.OnCheckComplete {
                override fun onComplete() {
                    SubscriptionManager.presentTrialIfNeeded(this@presentTrialIfEligible)
                }
            })
        }
    }
}


/** Serializes the model to JSON with the shared Gson converter. */
fun <T : BaseMeisterModel> T.toJson2(): String = BaseMeisterModel.getGsonConverter().toJson(this)
