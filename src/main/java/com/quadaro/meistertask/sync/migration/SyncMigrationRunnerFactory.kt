/*
 * Dagger factory that keeps a provider of the migration set and asks it afresh on each get(),
 * building a new SyncMigrationRunner every time.
 */
package com.quadaro.meistertask.sync.migration

import dagger.internal.Factory
import javax.inject.Provider

class SyncMigrationRunnerFactory(private val migrations: Provider<Set<SyncMigration>>) : Factory<SyncMigrationRunner> {
  override fun get(): SyncMigrationRunner = newInstance(migrations.get())

  companion object {
    // @JvmSuppressWildcards keeps the Java signature as Set<SyncMigration> instead of a wildcard
    // type.
    @JvmStatic
    fun create(migrations: Provider<Set<@JvmSuppressWildcards SyncMigration>>): SyncMigrationRunnerFactory {
      return SyncMigrationRunnerFactory(migrations)
    }

    fun newInstance(migrations: Set<@JvmSuppressWildcards SyncMigration>): SyncMigrationRunner {
      return SyncMigrationRunner(migrations)
    }
  }
}
