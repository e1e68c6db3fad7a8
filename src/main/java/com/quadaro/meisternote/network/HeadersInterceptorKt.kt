/*
 * Builds Apollo's HTTP logging interceptor: debug builds log full request and response bodies
 * through the logger's debug level, while other builds log nothing.
 */
@file:JvmName("HeadersInterceptorKt")

package com.quadaro.meisternote.network

import co.touchlab.kermit.Logger
import com.apollographql.apollo.network.http.LoggingInterceptor
import com.quadaro.meisternote.utils.BuildInfo

fun getLoggingInterceptor(
    build: BuildInfo,
    logger: Logger,
): LoggingInterceptor = LoggingInterceptor(
    level = if (build.isDebug) LoggingInterceptor.Level.BODY else LoggingInterceptor.Level.NONE,
    log = logger::d,
)
