/*
 * Reads and writes the Count table through SQLDelight. selectAll maps each row through a mapper
 * the caller gives, or into Count, and decodes the stored product text back through the adapter.
 * Each write runs one statement and then notifies the listeners of Count, so observed selectAll
 * queries run again.
 */
package com.quadaro.meistertask.notifications.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

public class CountQueries(
    driver: SqlDriver,
    private val CountAdapter: Count.Adapter,
) : TransacterImpl(driver) {
    public fun <T : Any> selectAll(mapper: (system: Product, mentions: Long, count: Long) -> T): Query<T> =
        Query(-1364871529, arrayOf("Count"), driver, "Count.sq", "selectAll",
            "SELECT Count.system, Count.mentions, Count.count FROM Count") { cursor ->
            mapper(
                CountAdapter.systemAdapter.decode(cursor.getString(0)!!),
                cursor.getLong(1)!!,
                cursor.getLong(2)!!
            )
        }

    public fun selectAll(): Query<Count> = selectAll { system, mentions, count ->
        Count(
            system,
            mentions,
            count
        )
    }

    /**
     * One row per product: a new count replaces the product's former one.
     */
    public fun insert(
        system: Product,
        mentions: Long,
        count: Long,
    ) {
        driver.execute(-1118436170, """
            |INSERT OR REPLACE INTO Count (system, mentions, count)
            |VALUES (?, ?, ?)
            """.trimMargin(), 3) {
            // The product is stored as the adapter's text. That text is the table's primary key,
            // so a second insert for the same product replaces its row.
            bindString(0, CountAdapter.systemAdapter.encode(system))
            bindLong(1, mentions)
            bindLong(2, count)
        }
        // Without this notification, flows built on selectAll would keep showing the old counts.
        notifyQueries(-1118436170) { emit ->
            emit("Count")
        }
    }

    public fun deleteAll() {
        // Clears the counts of every product at once and notifies listeners the same way as
        // insert.
        driver.execute(-1284718620, """DELETE FROM Count""", 0)
        notifyQueries(-1284718620) { emit ->
            emit("Count")
        }
    }
}
