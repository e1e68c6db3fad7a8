/*
 * A SyncMigration with priority 2. When logged in and isTourSeen is false, it calls markTourSeen
 * and then asks the current sync engine, if there is one, to start syncing after login. When
 * logged out, it only calls markTourSeen, so a later logged-in run returns early and does not
 * start a sync.
 */
package com.quadaro.meistertask.util.sync.migration

import com.quadaro.meistertask.sync.migration.SyncMigration
import com.quadaro.meistertask.util.extension.currentSyncEngine
import com.quadaro.shared.util.LoginManager
import com.quadaro.shared.util.OnboardingPreferences
import com.squareup.anvil.annotations.ContributesMultibinding
import javax.inject.Inject
import app.registry.AppScope

@ContributesMultibinding(scope = AppScope::class, boundType = SyncMigration::class)
class SyncStateMigration @Inject constructor(
    private val sharedSettings: OnboardingPreferences,
    private val loginManager: LoginManager,
) : SyncMigration {
    override suspend fun migrate() {
        if (loginManager.isLoggedIn()) {
            if (sharedSettings.isTourSeen()) {
                return
            } else {
                sharedSettings.markTourSeen()
                currentSyncEngine()?.startSyncAfterLogin()
            }
        } else {
            sharedSettings.markTourSeen()
        }
    }

    override fun priority(): Int = 2
}
