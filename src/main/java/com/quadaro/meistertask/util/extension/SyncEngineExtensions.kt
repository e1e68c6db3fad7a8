/*
 * Finds the sync engine through the first SyncSubcomponent in InstanceRegistry, or warns and
 * returns null while the user is logged out.
 */
package com.quadaro.meistertask.util.extension

import app.di.SyncSubcomponent
import app.registry.InstanceRegistry
import com.quadaro.meistertask.sync.engine.SyncEngine
import com.quadaro.shared.util.MeistertaskLoginManager
import logging.Logger

fun currentSyncEngine(): SyncEngine? {
    if (!MeistertaskLoginManager.isLoggedIn()) {
        Logger.warn("User is logged out, can't access sync engine!")
        return null
    }

    val allRegisteredInstances = InstanceRegistry.instances
    val syncSubcomponents = allRegisteredInstances.filterIsInstance<SyncSubcomponent>()
    // first() throws NoSuchElementException if a logged-in user has no SyncSubcomponent
    // registered.
    return syncSubcomponents.first().getSyncEngine()
}
