/*
 * Runs the SQL for the NotificationEntity table: an unread count, a filtered page query, and
 * writes that insert, update or delete rows. Each write runs one statement and then notifies the
 * listeners of NotificationEntity. That makes live queries such as countUnread run again, and
 * makes the paging source invalidate itself. selectPage has its own query class because its
 * product list varies in length, so its SQL and argument indexes are worked out each time it runs.
 */
package com.quadaro.meistertask.notifications.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import entity.NotificationEntity

public class NotificationQueries(
    driver: SqlDriver,
) : TransacterImpl(driver) {
    /**
     * Counts the rows whose is_read is 0. A write that notifies the table makes any listening flow
     * count again.
     */
    public fun countUnread(): Query<Long> = Query(-1809370218, arrayOf("NotificationEntity"), driver,
        "Notification.sq", "countUnread",
        "SELECT COUNT(*) FROM NotificationEntity WHERE is_read = 0") { cursor ->
        cursor.getLong(0)!!
    }

    /**
     * Newest first; [before] (a timestamp, or null for the first page) and [limit] page through
     * the rows of the given [product]s, only unread ones or only mentions when asked.
     */
    public fun <T : Any> selectPage(
        product: Collection<String>,
        unreadOnly: Boolean,
        mentionsOnly: Boolean,
        before: Long?,
        limit: Long,
        mapper: (
            id: Long,
            product: String,
            target_type: String,
            target_token: String,
            title: String,
            avatar_url: String?,
            timestamp: Long?,
            is_mention: Boolean,
            is_read: Boolean,
        ) -> T,
    ): Query<T> = SelectPageQuery(product, unreadOnly, mentionsOnly, before, limit) { cursor ->
        mapper(
            cursor.getLong(0)!!,
            cursor.getString(1)!!,
            cursor.getString(2)!!,
            cursor.getString(3)!!,
            cursor.getString(4)!!,
            cursor.getString(5),
            cursor.getLong(6),
            cursor.getBoolean(7)!!,
            cursor.getBoolean(8)!!
        )
    }

    /**
     * Maps each row straight into NotificationEntity through its constructor, in column order.
     */
    public fun selectPage(
        product: Collection<String>,
        unreadOnly: Boolean,
        mentionsOnly: Boolean,
        before: Long?,
        limit: Long,
    ): Query<NotificationEntity> = selectPage(product, unreadOnly, mentionsOnly, before, limit, ::NotificationEntity)

    /**
     * INSERT OR REPLACE keys on id, so storing a notification again replaces the whole row,
     * including is_read.
     */
    public fun insert(NotificationEntity: NotificationEntity) {
        driver.execute(-1413920633, """
            |INSERT OR REPLACE INTO NotificationEntity (id, product, target_type, target_token, title, avatar_url, timestamp, is_mention, is_read)
            |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)
            """.trimMargin(), 9) {
            bindLong(0, NotificationEntity.id)
            bindString(1, NotificationEntity.product)
            bindString(2, NotificationEntity.target_type)
            bindString(3, NotificationEntity.target_token)
            bindString(4, NotificationEntity.title)
            bindString(5, NotificationEntity.avatar_url)
            bindLong(6, NotificationEntity.timestamp)
            bindBoolean(7, NotificationEntity.is_mention)
            bindBoolean(8, NotificationEntity.is_read)
        }
        notifyQueries(-1413920633) { emit ->
            emit("NotificationEntity")
        }
    }

    /**
     * Marks every row with that target type and token, whatever its product.
     */
    public fun markAsRead(target_type: String, target_token: String) {
        driver.execute(-1166310357,
            """UPDATE NotificationEntity SET is_read = 1 WHERE target_type = ? AND target_token = ?""", 2) {
            bindString(0, target_type)
            bindString(1, target_token)
        }
        notifyQueries(-1166310357) { emit ->
            emit("NotificationEntity")
        }
    }

    /**
     * No row changes when the id is absent, but listeners are still notified.
     */
    public fun setRead(is_read: Boolean, id: Long) {
        driver.execute(-1166310358, """UPDATE NotificationEntity SET is_read = ? WHERE id = ?""", 2) {
            bindBoolean(0, is_read)
            bindLong(1, id)
        }
        notifyQueries(-1166310358) { emit ->
            emit("NotificationEntity")
        }
    }

    public fun deleteAll() {
        driver.execute(-1851539745, """DELETE FROM NotificationEntity""", 0)
        notifyQueries(-1851539745) { emit ->
            emit("NotificationEntity")
        }
    }

    public fun delete(id: Long) {
        driver.execute(1617545427, """DELETE FROM NotificationEntity WHERE id = ?""", 1) {
            bindLong(0, id)
        }
        notifyQueries(1617545427) { emit ->
            emit("NotificationEntity")
        }
    }

    private inner class SelectPageQuery<out T : Any>(
        public val product: Collection<String>,
        public val unreadOnly: Boolean,
        public val mentionsOnly: Boolean,
        public val before: Long?,
        public val limit: Long,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
        /**
         * Listening is per table, so a change to any NotificationEntity row notifies this query,
         * even a row outside its page.
         */
        override fun addListener(listener: Query.Listener) {
            driver.addListener("NotificationEntity", listener = listener)
        }

        override fun removeListener(listener: Query.Listener) {
            driver.removeListener("NotificationEntity", listener = listener)
        }

        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
            // createArguments yields one placeholder per product inside parentheses, so the SQL
            // text changes with the size of the product list.
            val productIndexes = createArguments(count = product.size)
            // Each flag guard is true when its flag is 0; otherwise the row must match. The before
            // bound appears in two placeholders and is bound twice.
            return driver.executeQuery(null, """
                |SELECT NotificationEntity.id, NotificationEntity.product, NotificationEntity.target_type, NotificationEntity.target_token, NotificationEntity.title, NotificationEntity.avatar_url, NotificationEntity.timestamp, NotificationEntity.is_mention, NotificationEntity.is_read
                |FROM NotificationEntity
                |WHERE product IN $productIndexes
                |  AND (? = 0 OR is_read = 0)
                |  AND (? = 0 OR is_mention = 1)
                |  AND (? IS NULL OR timestamp < ?)
                |ORDER BY timestamp DESC
                |LIMIT ?
                """.trimMargin(), mapper, 5 + product.size) {
                // Arguments are bound in order: products at 0 to n-1, then unreadOnly,
                // mentionsOnly, before twice, and limit. For example, two products take indexes 0
                // and 1, the flags 2 and 3, before 4 and 5, and limit 6, which makes 7 arguments
                // and matches 5 + product.size.
                product.forEachIndexed { index, product_ ->
                    bindString(index, product_)
                }
                bindBoolean(product.size, unreadOnly)
                bindBoolean(product.size + 1, mentionsOnly)
                // A null before binds NULL to both placeholders, so the IS NULL test passes every
                // row and the first page starts at the newest.
                bindLong(product.size + 2, before)
                bindLong(product.size + 3, before)
                // limit caps the page at the load size the paging source asked for.
                bindLong(product.size + 4, limit)
            }
        }

        override fun toString(): String = "Notification.sq:selectPage"
    }
}
