/*
 * Registers SyncEngine as a Koin singleton built from injected dependencies.
 */
package com.quadaro.meisternote.sync

import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val syncModule = module {
    singleOf(::SyncEngine)
}
