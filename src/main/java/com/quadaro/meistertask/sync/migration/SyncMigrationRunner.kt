/*
 * Runs all injected migrations in turn inside one coroutine on the Default dispatcher;
 * executeMigrations returns without waiting for them.
 */
package com.quadaro.meistertask.sync.migration

import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class SyncMigrationRunner @Inject constructor(private val migrations: Set<SyncMigration>) {
  private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

  /**
   * Executes the injected [SyncMigration]s sorted by priority, then cancels the running coroutine.
   */
  fun executeMigrations() {
    scope.launch {
      // Lowest priority number runs first; ties keep the set's order, and a migration that throws
      // skips the rest.
      migrations.sortedBy { it.priority() }.forEach { migration ->
        migration.migrate()
      }
      cancel()
    }
  }
}
