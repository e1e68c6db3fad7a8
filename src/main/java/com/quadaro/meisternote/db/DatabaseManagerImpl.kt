/*
 * Creates one driver when constructed and builds NoteChangeDatabase on it; delete closes that
 * driver on the IO dispatcher, then has the factory remove the stored database.
 */
package com.quadaro.meisternote.db

import app.cash.sqldelight.db.SqlDriver
import database.NoteChangeDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DatabaseManagerImpl(
    private val driverFactory: SqlDriverFactory,
) : DatabaseManager {
    override val database: NoteChangeDatabase
    private val driver: SqlDriver

    init {
        driver = driverFactory.createDriver()
        database = NoteChangeDatabase(driver)
    }

    override suspend fun delete() = withContext(Dispatchers.IO) {
        driver.close()
        driverFactory.deleteDatabase()
    }
}
