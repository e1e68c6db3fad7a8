/*
 * Turns a Retrofit response whose status is not 2xx into an ApolloHttpException, so it can be
 * handled like an Apollo HTTP failure.
 */
package com.quadaro.meistertask.sync.util.extensions

import com.apollographql.apollo.api.http.HttpHeader
import com.apollographql.apollo.exception.ApolloHttpException
import retrofit2.Response

internal fun <T> Response<T>.throwIfHttpError() {
    val code = code()
    // For example, 204 passes, while 199, 300 or 404 throw.
    if (code !in 200..299) {
        throw ApolloHttpException(
            statusCode = code,
            headers = headers().map { HttpHeader(name = it.first, value = it.second) },
            body = errorBody()?.source(),
            message = "Http request failed with status code `$code`",
        )
    }
}
