/*
 * Builds the Retrofit ApiService for the deploy service. Response bodies are parsed with the
 * supplied Gson instance. Every call goes through one OkHttp interceptor that checks the key and
 * attaches it as a Bearer Authorization header.
 */
package app.network.api

import com.google.gson.Gson
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal fun createApiService(gson: Gson): ApiService {
    val client: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val key = ""
                // A blank key fails the call with IllegalStateException before any network request
                // is made.
                if (key.isBlank()) {
                    throw IllegalStateException("API key is empty")
                }
                // addHeader appends, so an Authorization header already set on the request is kept
                // alongside this one.
                val request = chain.request().newBuilder()
                    .addHeader("Authorization", "Bearer $key").build()
                return chain.proceed(request)
            }
        }).build()

    // Relative endpoint paths resolve against this base URL, which Retrofit requires to end with a
    // slash.
    val retrofit = Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .baseUrl("https://deploy.example/projects/")
                .build()

    // Retrofit generates the proxy implementation of the interface at runtime.
    return retrofit.create(ApiService::class.java)
}

/** The deploy service that lists the backend environments; nothing calls an endpoint of it yet. */
interface ApiService
