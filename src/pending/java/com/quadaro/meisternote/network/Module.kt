package com.quadaro.meisternote.network

import cache.MemoryCacheFactory
import cache.NormalizedCacheFactory

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.network.http.HttpInterceptor
import com.apollographql.apollo.network.http.LoggingInterceptor
import com.apollographql.apollo.network.j_2

import com.quadaro.meisternote.network.websocket.createWebSocketTransport
import com.quadaro.meisternote.utils.AppInfo

import co.touchlab.kermit.Logger

import com.quadaro.meisternote.network.Module
import org.koin.dsl.bind
import org.koin.dsl.module

import sqlcache.SqlNormalizedCacheFactory

fun createNetworkModule(server: Server, token: () -> String): Module {
    return module {
        single<Server> { server }
        // The token is kept as a function, so each call can return the current value.
        single<AuthToken> { AuthToken(token) }
        single<NormalizedCacheFactory> {
            // 100 MiB in-memory cache in front of the SQLite cache
            MemoryCacheFactory(100 * 1024 * 1024).chain(SqlNormalizedCacheFactory("mncore.db"))
        }
        // httpInterceptors gets every definition bound to HttpInterceptor, currently the auth and
        // logging interceptors.
        single<ApolloClient> {
            get<Server>().createApolloClient(
                storeProvider = get(),
                wSSubscriptionNetworkTransport = get(),
                apolloInterceptor = get(),
                httpInterceptors = getAll()
            )
        }
        single<j_2> {
            createWebSocketTransport(get<Server>(), get<AuthToken>(), get<Logger>())
        }
        // The extra HttpInterceptor binding is what puts this into getAll() above; without it
        // requests go out unauthenticated.
        single<AuthInterceptor> { AuthInterceptor(get<AuthToken>(), get<AppInfo>()) } bind HttpInterceptor::class
        single<LoggingInterceptor> { createLoggingInterceptor(get<AppInfo>(), get<Logger>()) } bind HttpInterceptor::class
    }
}
