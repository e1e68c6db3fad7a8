/*
 * Delegates to the engine to restart observing project changes after login.
 */
package com.quadaro.meistertask.sync.engine

internal fun restartObservingAfterLogin(engine: SyncEngine) {
    engine.restartObservingProjectChanges()
}
