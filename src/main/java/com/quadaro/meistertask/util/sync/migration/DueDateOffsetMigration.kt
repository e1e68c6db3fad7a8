/*
 * Moves the due-date notification offset into the preference repository as a SyncMigration bound
 * into the app-scoped set. If logged in and hasPendingSync is false, it reads the offset as a
 * millisecond Duration, saves it through the repository, then cancels every alarm and clears
 * DueDateNotificationUtil's preferences. If logged out, it only sets hasPendingSync.
 */
package com.quadaro.meistertask.util.sync.migration

import android.content.Context
import com.quadaro.meistertask.sync.migration.SyncMigration
import com.quadaro.meistertask.util.DueDateNotificationUtil
import com.quadaro.shared.repository.PreferenceRepository
import com.quadaro.shared.util.LoginManager
import com.quadaro.shared.util.OnboardingPreferences
import com.squareup.anvil.annotations.ContributesMultibinding
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import app.registry.AppScope

@ContributesMultibinding(scope = AppScope::class, boundType = SyncMigration::class)
class DueDateOffsetMigration @Inject constructor(
    private val context: Context,
    private val preferenceRepository: PreferenceRepository,
    private val sharedSettings: OnboardingPreferences,
    private val loginManager: LoginManager,
) : SyncMigration {
    override suspend fun migrate() {
        if (loginManager.isLoggedIn()) {
            if (sharedSettings.hasPendingSync) return

            val offset = DueDateNotificationUtil.getNotificationOffset(context).toDuration(DurationUnit.MILLISECONDS)
            // The repository call may return null, which skips save; the alarm cancel and the
            // preference clear below still run in that case.
            preferenceRepository.updateOrCreateDueDateOffsetPreference(offset)?.save()

            DueDateNotificationUtil.cancelAllAlarms(context)
            DueDateNotificationUtil.clearPreferences(context)
        } else {
            sharedSettings.hasPendingSync = true
        }
    }
}
