package com.quadaro.meistertask.notifications.db.config

import com.quadaro.meistertask.notifications.db.NotificationDatabase
import com.quadaro.meistertask.notifications.db.withTransaction

/** What the store holds for the signed-in user. */
interface ConfigDao {
    /** Drops every stored notification and count. */
    suspend fun clearAll()
}

class ConfigDaoImpl(private val database: NotificationDatabase) : ConfigDao {
    override suspend fun clearAll() {
        database.withTransaction {
            database.notificationQueries.deleteAll()
            database.countQueries.deleteAll()
        }
    }
}
