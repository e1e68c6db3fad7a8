package com.quadaro.meistertask.notifications.db

import app.cash.sqldelight.ColumnAdapter

/**
 * A row of the Count table: the server's notification counts of one product.
 */
public data class Count(
    public val system: Product,
    public val mentions: Long,
    public val count: Long,
) {
    public class Adapter(
        public val systemAdapter: ColumnAdapter<Product, String>,
    )
}
