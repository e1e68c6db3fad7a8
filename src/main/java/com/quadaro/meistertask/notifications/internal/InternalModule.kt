package com.quadaro.meistertask.notifications.internal

import com.quadaro.meistertask.notifications.NotificationRepository
import com.quadaro.meistertask.notifications.internal.sync.NotificationSyncEngine
import com.quadaro.meistertask.notifications.internal.sync.NotificationSyncEngineImpl
import org.koin.dsl.module

/** Whether people are shown by their full names. */
class ShouldUseFullName(val value: Boolean)

/** The notification service as the app reads it, and the sync engine that feeds its store. */
fun internalModule(shouldUseFullName: ShouldUseFullName) = module {
    single { shouldUseFullName }
    single<NotificationRepository> { NotificationRepositoryImpl(get(), get()) }
    single<NotificationSyncEngine> { NotificationSyncEngineImpl(get(), get(), get(), get(), get(), get()) }
}
