/*
 * Adds "Accept: application/json" to every outgoing OkHttp request. If a token was supplied, it
 * also adds a Bearer Authorization header before passing the request down the chain.
 */
package app.auth2

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal class AuthInterceptor(
    private val token: String?,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val builder: Request.Builder =
            request
                .newBuilder()
                .header("Accept", "application/json")
                .method(request.method, request.body)
        // A null token leaves Authorization unset. Because header() replaces rather than appends,
        // only one Authorization value is sent.
        token?.let { builder.header("Authorization", String.format("Bearer %s", it)) }
        return chain.proceed(builder.build())
    }
}
