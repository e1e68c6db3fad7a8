package com.quadaro.meistertask.sync.migration

/**
 * Unoverridden migrations use priority 100 and run after any lower values.
 */
interface SyncMigration {
  
  /**
   * The implementation for the Migration to perform.
   */
  suspend fun migrate()
  
  /**
   * The Priority of the migration. Lower number = higher priority.
   */
  fun priority(): Int = 100
}
