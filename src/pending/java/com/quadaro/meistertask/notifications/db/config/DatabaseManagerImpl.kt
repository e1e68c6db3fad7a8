/*
 * Builds the notification database once from a platform driver and hands out DAOs that all share
 * it. The driver is created when the manager is constructed, and the database wraps it with column
 * adapters. Each DAO gets the generated query objects it needs, and the notification and count
 * DAOs also share the logger. delete closes that driver and then removes the database through the
 * same factory.
 */
package com.quadaro.meistertask.notifications.db.config

import app.cash.sqldelight.EnumColumnAdapter
import co.touchlab.kermit.Logger
import com.quadaro.meistertask.notifications.db.GroupDao
import com.quadaro.meistertask.notifications.db.GroupDaoImpl
import com.quadaro.meistertask.notifications.db.NotificationCountDao
import com.quadaro.meistertask.notifications.db.NotificationCountDaoImpl
import com.quadaro.meistertask.notifications.db.NotificationDao
import com.quadaro.meistertask.notifications.db.NotificationDaoImpl
import com.quadaro.meistertask.notifications.db.NotificationDatabase
import com.quadaro.meistertask.notifications.db.PersonDao
import com.quadaro.meistertask.notifications.db.PersonDaoImpl
import com.quadaro.meistertask.notifications.db.TaskAttachmentDao
import com.quadaro.meistertask.notifications.db.TaskAttachmentDaoImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.quadaro.meistertask.notifications.db.Count
import com.quadaro.meistertask.notifications.db.NoteMembership
import com.quadaro.meistertask.notifications.db.Notifier
import com.quadaro.meistertask.notifications.db.Reaction

class DatabaseManagerImpl(
    private val driverFactory: DriverFactory,
    logger: Logger,
) : DatabaseManager {
    /**
     * Kept as a field so delete can close the same driver the database uses.
     */
    private val driver = driverFactory.createDriver()

    /**
     * Enum columns go through EnumColumnAdapter, which stores each constant by its name, so
     * renaming a constant breaks reading existing rows.
     */
    val database = NotificationDatabase(
        driver = driver,
        NoteMembershipAdapter = NoteMembership.Adapter(
            roleAdapter = EnumColumnAdapter(),
            typeAdapter = EnumColumnAdapter(),
        ),
        CountAdapter = Count.Adapter(
            systemAdapter = EnumColumnAdapter(),
        ),
        NotifierAdapter = Notifier.Adapter(
            project_idAdapter = ProjectIdAdapter,
            type_idAdapter = EnumColumnAdapter(),
        ),
        ReactionAdapter = Reaction.Adapter(
            typeAdapter = EnumColumnAdapter(),
        ),
    )

    override val notificationDao: NotificationDao =
        NotificationDaoImpl(
            database.notificationQueries,
            database.personQueries,
            database.taskAttachmentQueries,
            logger,
            database.reactionQueries,
        )

    override val notifierDao: PersonDao =
        PersonDaoImpl(database.personQueries)
    override val memberDao: TaskAttachmentDao =
        TaskAttachmentDaoImpl(database.taskAttachmentQueries)
    override val countDao: NotificationCountDao = NotificationCountDaoImpl(
        database.countQueries,
        database.notificationQueries,
        logger,
    )
    override val reactionDao: GroupDao = GroupDaoImpl(database.reactionQueries)

    override suspend fun delete() {
        // Closing and deleting block on I/O, so they run on the IO dispatcher. The driver is
        // closed first so the database is no longer open while the factory removes it.
        withContext(Dispatchers.IO) {
            driver.close()
            driverFactory.deleteDatabase()
        }
    }
}
