package com.quadaro.meistertask.notifications.service

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/** Request, connect and socket timeout of the notification service client, and the websocket's wait for a message. */
val defaultTimeout: Duration = 30.seconds
