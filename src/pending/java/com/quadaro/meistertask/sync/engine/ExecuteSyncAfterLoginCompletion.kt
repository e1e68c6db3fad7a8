/*
 * Ends a post-login sync: stops its trace, records completion in shared settings, logs, then
 * clears the syncing-after-login flag.
 */
package com.quadaro.meistertask.sync.engine

import com.quadaro.shared.tracking.performance.PerformanceTrace
import logging.Logger

internal fun completeSyncAfterLogin(engine: SyncEngine, trace: PerformanceTrace) {
    trace.stop()
    engine.sharedSettings.markSyncAfterLoginCompleted()
    Logger.instance.log("executeSyncAfterLogin has been completed!")
    engine.setSyncingAfterLogin(false)
}
