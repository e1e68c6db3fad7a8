/*
 * Builds a Koin module that registers the server, auth token, a two-level normalized cache, a
 * WebSocket transport and two HTTP interceptors, then assembles an ApolloClient from them. Each
 * definition is a lazily created singleton, so the order of declarations does not matter. The
 * Context, Logger, BuildInfo and network monitor are resolved with get() but not defined here, so
 * they must come from other loaded modules.
 */
package com.quadaro.meisternote.network

import com.apollographql.apollo.cache.normalized.api.MemoryCacheFactory
import com.apollographql.apollo.cache.normalized.api.NormalizedCacheFactory

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.network.http.HttpInterceptor
import com.apollographql.apollo.network.http.LoggingInterceptor
import com.apollographql.apollo.network.NetworkTransport

import com.quadaro.meisternote.network.websocket.create
import com.quadaro.meisternote.utils.BuildInfo

import android.content.Context
import co.touchlab.kermit.Logger

import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

import com.apollographql.apollo.cache.normalized.sql.SqlNormalizedCacheFactory
import com.apollographql.apollo.cache.normalized.sql.internal.json.JsonDatabase
import app.cash.sqldelight.driver.android.AndroidSqliteDriver

fun createNetworkModule(server: Server, token: AuthToken): Module {
    return module {
        single<Server> { server }
        single<AuthToken> { token }
        // The SQLite level stores records in the mncore.db database file, so cached data outlives
        // the process.
        single<NormalizedCacheFactory> {
            // 100 MiB in-memory cache in front of the SQLite cache
            MemoryCacheFactory(100 * 1024 * 1024).chain(SqlNormalizedCacheFactory(AndroidSqliteDriver(JsonDatabase.Schema, get<Context>(), "mncore.db")))
        }
        single<ApolloClient> {
            createApolloClient(
                server = get(),
                cacheFactory = get(),
                wsTransport = get(),
                networkMonitor = get(),
                interceptors = getAll()
            )
        }
        single<NetworkTransport> {
            // The transport receives the token's delegate rather than the AuthToken itself.
            create(get<Server>(), get<AuthToken>().delegate, get<Logger>())
        }
        // bind also registers this under HttpInterceptor, so getAll() picks it up for the client's
        // interceptors.
        single<AuthInterceptor> { AuthInterceptor(get<AuthToken>(), get<BuildInfo>()) } bind HttpInterceptor::class
        single<LoggingInterceptor> { createLoggingInterceptor(get<BuildInfo>(), get<Logger>()) } bind HttpInterceptor::class
    }
}
