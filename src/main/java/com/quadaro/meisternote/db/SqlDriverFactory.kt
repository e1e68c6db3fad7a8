/*
 * Platform hook that opens the database driver and deletes the database behind it.
 */
package com.quadaro.meisternote.db

import app.cash.sqldelight.db.SqlDriver

internal interface SqlDriverFactory {

    fun createDriver(): SqlDriver

    fun deleteDatabase()
}
