/*
 * Sets the User-Agent header on each outgoing request, replacing any existing value. When no user
 * agent was given, the request passes through unchanged.
 */
package app.api

import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor(private val userAgent: String?) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        return if (userAgent != null) {
            val request = original.newBuilder()
                    .header("User-Agent", userAgent)
                    .build()
            chain.proceed(request)
        } else {
            chain.proceed(original)
        }

    }
}
