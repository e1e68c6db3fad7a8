/*
 * Builds the app's Apollo GraphQL client and its logging interceptor. createApolloClient first
 * applies the retry and fetch defaults from setNetworkPolicy. It then sets the endpoint, the
 * normalized cache, the given HTTP interceptors, the subscription transport and the IO dispatcher.
 * Logging records full bodies only in debug builds.
 */
package com.quadaro.meisternote.network

import co.touchlab.kermit.Logger
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.apollographql.apollo.cache.normalized.api.NormalizedCacheFactory
import com.apollographql.apollo.cache.normalized.fetchPolicy
import com.apollographql.apollo.cache.normalized.normalizedCache
import com.apollographql.apollo.interceptor.RetryOnErrorInterceptor
import com.apollographql.apollo.network.NetworkMonitor
import com.apollographql.apollo.network.http.HttpInterceptor
import com.apollographql.apollo.network.http.LoggingInterceptor
import com.apollographql.apollo.network.http.LoggingInterceptor.Level
import com.apollographql.apollo.network.NetworkTransport
import com.quadaro.meisternote.utils.BuildInfo
import kotlinx.coroutines.Dispatchers
import com.apollographql.apollo.api.Subscription

fun createApolloClient(
  server: Server,
  cacheFactory: NormalizedCacheFactory,
  wsTransport: NetworkTransport,
  networkMonitor: NetworkMonitor,
  interceptors: List<HttpInterceptor>,
): ApolloClient {
  // server.mn() is invoked only once, while the client is built, so the endpoint stays fixed even
  // if the supplier later returns another value.
  val builder = ApolloClient.Builder()
    .setNetworkPolicy(networkMonitor)
    .serverUrl("${server.mn()}/oauth/gql")
  return builder.normalizedCache(cacheFactory, UnionTypeResolver).apply {
    // Interceptors are added in the order of the list.
    interceptors.forEach {
      addHttpInterceptor(it)
    }
  }
    .subscriptionNetworkTransport(wsTransport)
    .dispatcher(Dispatchers.IO)
    .build()
}

/** Create a logging interceptor */
fun createLoggingInterceptor(build: BuildInfo, logger: Logger) =
  LoggingInterceptor(
    if (build.isDebug) Level.BODY else Level.NONE,
    log = logger::d,
  )

/**
 * Sets CacheAndNetwork as the default fetch policy and a retry interceptor driven by
 * networkMonitor.
 */
private fun ApolloClient.Builder.setNetworkPolicy(networkMonitor: NetworkMonitor) = retryOnErrorInterceptor(RetryOnErrorInterceptor(networkMonitor))
  .fetchPolicy(FetchPolicy.CacheAndNetwork)
  .retryOnError {
    // Retry on error is enabled only for Subscription operations, so queries and mutations are not
    // retried by default.
    it.operation is Subscription<*>
  }
