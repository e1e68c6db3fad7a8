/*
 * Defines the notification database as a Transacter that holds the count and notification query
 * objects. The companion's invoke builds it without exposing the private implementation. The
 * implementation passes one driver to its own transacter and to both query objects, so a
 * transaction opened on any of them runs on the same driver. Schema creates both tables for a
 * fresh database at version 1. Count.system and NotificationEntity.id are the primary keys that
 * the queries' INSERT OR REPLACE relies on.
 */
package com.quadaro.meistertask.notifications.db

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

/**
 * The notification store: its queries, its schema and a factory over a driver.
 */
interface NotificationDatabase : Transacter {
    val countQueries: CountQueries

    val notificationQueries: NotificationQueries

    companion object {
        val Schema: SqlSchema<QueryResult.Value<Unit>>
            get() = NotificationDatabaseImpl.Schema

        /**
         * The Count adapter must be given here, because CountQueries needs it to turn Product
         * values into the text stored in Count.system.
         */
        operator fun invoke(
            driver: SqlDriver,
            CountAdapter: Count.Adapter,
        ): NotificationDatabase = NotificationDatabaseImpl(driver, CountAdapter)
    }
}

private class NotificationDatabaseImpl(
    driver: SqlDriver,
    CountAdapter: Count.Adapter,
) : TransacterImpl(driver), NotificationDatabase {
    override val countQueries: CountQueries = CountQueries(driver, CountAdapter)

    override val notificationQueries: NotificationQueries = NotificationQueries(driver)

    object Schema : SqlSchema<QueryResult.Value<Unit>> {
        // This is the version the driver records when it creates the tables.
        override val version: Long
            get() = 1

        override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
            // system is the primary key, which keeps one row per product under INSERT OR REPLACE.
            driver.execute(null, """
                |CREATE TABLE Count (
                |    system TEXT PRIMARY KEY NOT NULL,
                |    mentions INTEGER NOT NULL,
                |    count INTEGER NOT NULL
                |)
                """.trimMargin(), 0)
            // id is the primary key, so a notification stored again replaces its row. timestamp
            // may be null, and is_mention and is_read hold 0 or 1, both defaulting to 0.
            driver.execute(null, """
                |CREATE TABLE NotificationEntity (
                |    id INTEGER PRIMARY KEY NOT NULL,
                |    product TEXT NOT NULL,
                |    target_type TEXT NOT NULL,
                |    target_token TEXT NOT NULL,
                |    title TEXT NOT NULL,
                |    avatar_url TEXT,
                |    timestamp INTEGER,
                |    is_mention INTEGER NOT NULL DEFAULT 0,
                |    is_read INTEGER NOT NULL DEFAULT 0
                |)
                """.trimMargin(), 0)
            return QueryResult.Unit
        }

        override fun migrate(
            driver: SqlDriver,
            oldVersion: Long,
            newVersion: Long,
            vararg callbacks: AfterVersion,
        ): QueryResult.Value<Unit> = QueryResult.Unit
    }
}
