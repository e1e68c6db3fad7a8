/*
 * Wires the notification store with Koin. A single database is built over an Android SQLite
 * driver, and its two query objects are shared by the DAOs registered after it. Every entry is a
 * single, so all consumers share the same database, DAOs and pager factory.
 */
package com.quadaro.meistertask.notifications.db

import app.cash.sqldelight.EnumColumnAdapter
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import com.quadaro.meistertask.notifications.db.config.ConfigDao
import com.quadaro.meistertask.notifications.db.config.ConfigDaoImpl
import com.quadaro.meistertask.notifications.db.paging.NotificationPagerFactory
import org.koin.dsl.module

/** The notification store in the app's database file, its DAOs and the pager over it. */
val databaseModule = module {
    single {
        // EnumColumnAdapter stores each Product in Count.system as its enum name.
        NotificationDatabase(
            AndroidSqliteDriver(NotificationDatabase.Schema, get(), "notifications.db"),
            CountAdapter = Count.Adapter(systemAdapter = EnumColumnAdapter()),
        )
    }
    single<NotificationDao> { NotificationDaoImpl(get<NotificationDatabase>().notificationQueries, get()) }
    single<NotificationCountDao> {
        NotificationCountDaoImpl(get<NotificationDatabase>().countQueries, get<NotificationDatabase>().notificationQueries, get())
    }
    single<ConfigDao> { ConfigDaoImpl(get()) }
    single { NotificationPagerFactory(get(), get(), get(), get()) }
}
