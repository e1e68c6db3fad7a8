package com.quadaro.meistertask.notifications.service

import com.quadaro.meistertask.notifications.service.ws.WebSocketClient
import com.quadaro.meistertask.notifications.service.ws.WebSocketClientImpl
import com.quadaro.meistertask.notifications.service.ws.WsSessionFactoryImpl
import io.ktor.client.engine.okhttp.OkHttp
import org.koin.dsl.module
import kotlin.time.Duration.Companion.seconds

/** The address of the server, read again for every request. */
class BaseUrl(val value: () -> String)

/** The REST and websocket clients of the notification service. */
fun serviceModule(
    baseUrl: BaseUrl,
    authToken: AuthTokenProvider,
    userId: UserIdProvider,
) = module {
    single { NetworkClient(baseUrl.value, authToken, get(), get(), get(), OkHttp.create(), pingInterval = 30.seconds) }
    single { NotificationService(get()) }
    single<WebSocketClient> { WebSocketClientImpl(get(), get(), userId, WsSessionFactoryImpl(get(), get())) }
}
