/*
 * Dagger factory that hands out one shared instance of itself and builds a fresh SyncErrorMapper
 * on every get() call.
 */
package com.quadaro.meistertask.sync.engine

import dagger.internal.Factory

class EngineFactory private constructor() : Factory<SyncErrorMapper> {
  override fun get(): SyncErrorMapper = newInstance()

  companion object {
    @JvmField
    val INSTANCE: EngineFactory = EngineFactory()

    @JvmStatic
    fun create(): EngineFactory = INSTANCE

    @JvmStatic
    fun newInstance(): SyncErrorMapper = SyncErrorMapper()
  }
}
