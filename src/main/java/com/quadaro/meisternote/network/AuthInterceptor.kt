/*
 * Adds authentication and client headers to each outgoing Apollo HTTP request. The token is read
 * fresh from AuthToken on every call, and the request only goes on down the chain once it carries
 * the Bearer header.
 */
package com.quadaro.meisternote.network

import com.apollographql.apollo.api.http.HttpRequest
import com.apollographql.apollo.api.http.HttpResponse
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.network.http.HttpInterceptor
import com.apollographql.apollo.network.http.HttpInterceptorChain
import com.quadaro.meisternote.utils.BuildInfo

class AuthInterceptor(private val authToken: AuthToken, private val build: BuildInfo) : HttpInterceptor {
  override suspend fun intercept(request: HttpRequest, chain: HttpInterceptorChain): HttpResponse {
    // A null or blank token throws a 401 ApolloHttpException before any network call is made.
    val token = authToken.delegate()
      ?.takeIf { it.isNotBlank() }
      ?: throw ApolloHttpException(401, request.headers, null, "Token is invalid", null)

    val updatedRequest = request.newBuilder()
      .addHeader("Authorization", "Bearer $token")
      .addHeader("User-Agent", "${build.platform} MeisterNote ${build.version}")
      .build()

    return chain.proceed(updatedRequest)
  }
}
