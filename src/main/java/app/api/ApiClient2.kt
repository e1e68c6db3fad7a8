/*
 * Builds Retrofit service instances for the current account environment, each on its own OkHttp
 * client. createService and createServiceWithToken share one path: a Gson converter with a custom
 * Boolean adapter, a client whose interceptors add the user agent and the token, and a callback
 * executor on the main thread. parseResponse turns a finished response into a Kotlin Result.
 */
package app.api

import android.os.Handler
import android.os.Looper
import app.auth2.AuthInterceptor
import com.quadaro.meisterkit.login.gson.adapters.BooleanGSONTypeAdapter
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.quadaro.meisterkit.network.models.ErrorResponse
import com.quadaro.meisterkit.utils.AccountEnvironment
import com.quadaro.meisterkit.utils.Logger
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient2 {
    @JvmStatic
    fun <S> createService(serviceClass: Class<S>, userAgent: String?): S {
        return createServiceWithToken(serviceClass, userAgent, null)
    }

    @JvmStatic
    fun <S> createServiceWithToken(serviceClass: Class<S>, userAgent: String?, token: String?): S {
        val adapter = BooleanGSONTypeAdapter()
        // Registering the adapter for both the boxed and the primitive Boolean sends every boolean
        // field, nullable or not, through it.
        val gson = GsonBuilder().registerTypeAdapter(Boolean::class.javaObjectType, adapter).registerTypeAdapter(Boolean::class.javaPrimitiveType, adapter).create()

        // The base URL is read when the service is built, so a service made before an environment
        // switch keeps the old URL. Asynchronous callbacks are posted to the main looper.
        val retrofit = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(createHttpClient(userAgent, token))
            .baseUrl(AccountEnvironment.current().apiConfig().baseUrl())
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .build()
        return retrofit.create(serviceClass)
    }

    private fun createHttpClient(userAgent: String?, token: String?): OkHttpClient {
        val builder = OkHttpClient.Builder()
        builder.addInterceptor(UserAgentInterceptor(userAgent))
        builder.addInterceptor(AuthInterceptor(token))
        // Logging is added after the user-agent and auth interceptors, so logged requests show
        // their headers, with Authorization redacted.
        if (BuildConfig.DEBUG) {
            val logger = HttpLoggingInterceptor { message: String -> logMessage(message) }
            logger.level = HttpLoggingInterceptor.Level.BODY
            logger.redactHeader("Authorization")
            builder.addInterceptor(logger)
        }
        // Connect, read and write each time out after two minutes.
        val timeoutTime: Long = 2
        builder.connectTimeout(timeoutTime, TimeUnit.MINUTES)
        builder.readTimeout(timeoutTime, TimeUnit.MINUTES)
        builder.writeTimeout(timeoutTime, TimeUnit.MINUTES)
        return builder.build()
    }

    private fun logMessage(message: String) {
        Logger.warnTagged(message, "ApiClient")
    }

    /**
     * Reads value from data field and returns kotlin [Result] structure that can be used to indicate success or failure.
     *
     * @return [Result.success] when a non-null data field is returned with status 200..299.
     *
     * @return [Result.failure] when data field is not returned or non-successful status code.
     */
    fun <T> parseResponse(response: Response<T>): Result<T> {
        try {
            val meisterError: com.quadaro.meisterkit.network.models.Error?
            val body = response.body()
            // Success needs both a 2xx status and a non-null body, so a 2xx response with an empty
            // body is treated as a failure.
            if (response.isSuccessful && body != null) {
                return Result.success(body)
            } else {
                val errorBody = response.errorBody()
                val string = errorBody?.string()
                // The error body is parsed as an ErrorResponse and its message is wrapped in an
                // Error. A missing or malformed body throws inside the try, and that exception is
                // returned as the failure instead.
                val errorResponse: ErrorResponse = Gson().fromJson(string, ErrorResponse::class.java)
                meisterError = errorResponse.error
                return Result.failure(Error(meisterError?.message))
            }
        } catch (e: Exception) {
            return Result.failure(e)
        }
    }
}
