package com.quadaro.meisternote.network

import co.touchlab.kermit.Logger
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.apollographql.apollo.cache.normalized.api.NormalizedCacheFactory
import com.apollographql.apollo.cache.normalized.g
import com.apollographql.apollo.cache.normalized.normalizedCache
import com.apollographql.apollo.network.c_2
import com.apollographql.apollo.network.http.HttpInterceptor
import com.apollographql.apollo.network.http.LoggingInterceptor
import com.apollographql.apollo.network.http.LoggingInterceptor.Level
import com.apollographql.apollo.network.j_2
import com.quadaro.meisternote.utils.BuildInfo
import kotlinx.coroutines.Dispatchers
import q1.b0_2

/**
 * Interceptors are added in list order. The URL is built once here, so later changes to
 * server.mn() do not reach this client.
 */
fun createApolloClient(
  server: Server,
  cacheFactory: NormalizedCacheFactory,
  wsTransport: j_2,
  networkMonitor: c_2,
  interceptors: List<HttpInterceptor>,
): ApolloClient {
  val builder = ApolloClient.Builder()
    .setNetworkPolicy(networkMonitor)
    .a0("${server.mn()}/oauth/gql")
  return builder.normalizedCache(cacheFactory, UnionTypeResolver.instance).apply {
    interceptors.forEach {
      addHttpInterceptor(it)
    }
  }
    .b0(wsTransport)
    .dispatcher(Dispatchers.b())
    .build()
}

/** Create a logging interceptor */
fun createLoggingInterceptor(build: BuildInfo, logger: Logger) =
  LoggingInterceptor(
    if (build.isDebug) Level.BODY else Level.NONE,
    log = logger::d,
  )

private fun ApolloClient.Builder.setNetworkPolicy(networkMonitor: c_2) = U(networkMonitor)
  .g(FetchPolicy.CacheAndNetwork)
  .X {
    it.h() is b0_2
  }
