/*
 * Performs the whole user logout as one suspend call. It cancels pending sync work, purges and
 * shuts down the core environment, and reports any local changes still unsynced. It then clears
 * app data and signs out remotely with the auth token it read earlier. After that it resets a
 * series of process-wide caches, preferences and singletons, refreshes the login session, and
 * clears the person repository and the non-app DI components. The steps run in a fixed order on
 * the caller's dispatcher, except the final widget update and database reset, which run on the
 * main dispatcher.
 */
package com.quadaro.meistertask.features.common.usecase

import android.content.Context
import com.quadaro.meisterkit.login.network.LoginManagerKt
import com.quadaro.meisterkit.utils.ErrorReporter
import com.quadaro.meisternote.di.CoreEnvironment
import com.quadaro.meistertask.features.dashboard.mytasks.adapter.MyTasksFilterAdapter
import com.quadaro.meistertask.features.widget.NewTaskWidget
import com.quadaro.meistertask.subscription.util.SubscriptionPreference
import com.quadaro.meistertask.sync.engine.SyncEngine
import com.quadaro.meistertask.sync.operation.person.PersonSyncOperation
import com.quadaro.meistertask.util.AppDataCleaner
import com.quadaro.meistertask.util.DIUtils
import com.quadaro.meistertask.util.ShortcutHelper
import com.quadaro.meistertask.util.extension.Settings
import com.quadaro.meistertask.util.image.ImageLoader
import com.quadaro.shared.Secrets
import com.quadaro.shared.repository.LocalChangeRepository
import com.quadaro.shared.repository.PersonRepository
import com.quadaro.shared.repository.TeamPreferenceRepositoryImpl
import com.quadaro.shared.util.LoginManager
import com.quadaro.shared.util.MeistertaskLoginManager
import com.squareup.anvil.annotations.ContributesBinding
import app.tracking.TrackerDelegate
import app.registry.AppScope
import db.config.AppDatabase
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine
import com.raizlabs.android.dbflow.config.FlowManager
import logging.Logger

@ContributesBinding(AppScope::class)
class Logout @Inject constructor(
    private val syncEngine: SyncEngine,
    private val coreEnvironment: CoreEnvironment,
    private val localChangeRepository: LocalChangeRepository,
    private val loginManager: LoginManager,
    private val context: Context,
    private val personRepository: PersonRepository
) : LogoutUseCase {

    override suspend operator fun invoke() {
        Logger.log("User is logging out")

        // Cancel any pending sync operations
        syncEngine.cancelPendingOperations()

        // Clean up Core
        coreEnvironment.purge()
        coreEnvironment.shutdown()

        // Log all remaining local changes and report them
        val unsyncedLocalChangesAfterLogout = localChangeRepository.getAllLocalChanges()
        // An empty list skips both logging and reporting; otherwise each change is logged
        // separately and one report carries only the count, so three leftover changes end the
        // message with 3.
        if (unsyncedLocalChangesAfterLogout.isNotEmpty()) {
            unsyncedLocalChangesAfterLogout.forEach {
                Logger.log("Not synced localChange: $it")
            }
            ErrorReporter.report(IllegalStateException("User logged out with remaining local changes. ${unsyncedLocalChangesAfterLogout.size}"))
        }

        // The token is read before clearAppData runs, and that earlier value is what the remote
        // logout call receives.
        val authToken = MeistertaskLoginManager.getAuthToken()

        clearAppData(context)

        LoginManagerKt.logout(authToken, Secrets.getKey2, Secrets.getKey3)

        ShortcutHelper.updateShortcuts(context)
        SubscriptionPreference.resetTrialAlreadyPresented()
        TeamPreferenceRepositoryImpl.resetCache()
        MyTasksFilterAdapter.selectDefaultPin()
        TrackerDelegate.setUserId(null)

        ImageLoader.get().clearMemory(context)

        Settings.reset()

        PersonSyncOperation.resetAttemptCount()

        loginManager.refreshSession()

        personRepository.clear()

        DIUtils.clearNonAppComponents()

        withContext(Dispatchers.Main) {
            NewTaskWidget.requestWidgetUpdate(context)

            FlowManager.getDatabase(AppDatabase::class.java).reset()
        }
    }

    // Suspends until the app data cleaner reports its result
    private suspend fun clearAppData(context: Context) {
        // Resumes with the cleaner's success flag, but clearAppData discards it, so a failed clear
        // does not stop the rest of the logout.
        suspendCancellableCoroutine<Boolean> { continuation ->
            AppDataCleaner.clear(context) { success -> continuation.resume(success) }
        }
    }
}
