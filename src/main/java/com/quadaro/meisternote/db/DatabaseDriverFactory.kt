/*
 * Builds the Android driver factory, in which one Context both opens the database file and deletes
 * it.
 */
package com.quadaro.meisternote.db

import android.content.Context
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import database.NoteChangeDatabase

internal fun createDriverFactory(context: Context) = object : SqlDriverFactory {
    override fun createDriver(): SqlDriver = AndroidSqliteDriver(
        schema = NoteChangeDatabase.Schema,
        context = context,
        name = "mncore_database.db",
        callback = AndroidDatabaseCallback(NoteChangeDatabase.Schema),
    )

    override fun deleteDatabase() {
        // This uses the same file name as createDriver, so it removes exactly the database that
        // the driver opens.
        context.deleteDatabase("mncore_database.db")
    }
}
