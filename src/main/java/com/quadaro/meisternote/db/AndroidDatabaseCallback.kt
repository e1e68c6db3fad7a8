/*
 * Driver callback that builds the database from the given schema and hooks, and enables foreign
 * keys on each open.
 */
package com.quadaro.meisternote.db

import androidx.sqlite.db.SupportSQLiteDatabase
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlSchema
import app.cash.sqldelight.driver.android.AndroidSqliteDriver

internal class AndroidDatabaseCallback(
    schema: SqlSchema<QueryResult.Value<Unit>>,
    vararg callbacks: AfterVersion,
) : AndroidSqliteDriver.Callback(
    schema = schema,
    callbacks = *callbacks
) {
    override fun onOpen(db: SupportSQLiteDatabase) {
        super.onOpen(db)
        // This runs after the base open handling, because SQLite keeps foreign key enforcement off
        // per connection and so it must be set again on every open.
        db.setForeignKeyConstraintsEnabled(true)
    }
}
