/*
 * Adds auth and User-Agent headers to each Apollo request passing through it, then hands the
 * rebuilt request to the rest of the chain. The token is fetched each time the returned flow is
 * collected, so it reflects the provider's value at that moment. Its header form depends on
 * whether the operation is a subscription.
 */
package com.quadaro.meisternote.network

import com.apollographql.apollo.api.ApolloRequest
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.interceptor.ApolloInterceptor
import com.apollographql.apollo.interceptor.ApolloInterceptorChain
import com.quadaro.meisternote.utils.BuildInfo
import com.apollographql.apollo.api.Subscription
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class HeadersInterceptor(
    private val authTokenProvider: AuthToken,
    private val build: BuildInfo,
) : ApolloInterceptor {
    override fun <D : Operation.Data> intercept(
        request: ApolloRequest<D>,
        chain: ApolloInterceptorChain,
    ): Flow<ApolloResponse<D>> = flow {
        // A failing token lookup falls back to an empty token
        val token = runCatching { authTokenProvider.delegate().orEmpty() }.getOrDefault("")

        val builder = request.newBuilder()

        // Subscription operations take the raw token in x-oauth-token; all others send it as a
        // Bearer Authorization header.
        if (request.operation is Subscription<*>) {
            builder.addHttpHeader("x-oauth-token", token)
        } else {
            builder.addHttpHeader("Authorization", "Bearer $token")
        }

        // With platform "Android" and version "2.1", this header reads "Android MeisterNote 2.1".
        builder.addHttpHeader(
            "User-Agent",
            "${build.platform} MeisterNote ${build.version}"
        )

        val newRequest = builder.build()
        // emitAll relays every response, including the many responses one subscription can yield.
        emitAll(chain.proceed(newRequest))
    }
}
