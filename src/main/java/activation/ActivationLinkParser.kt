package activation

import android.content.Intent
import android.net.Uri
import app.api.ApiClient2
import app.api.ClientInfo
import app.login.api.LoginApi
import com.quadaro.meisterkit.emailverification.model.ActivateResponse
import com.quadaro.meisterkit.login.Credentials
import com.quadaro.meisterkit.login.network.LoginCallback
import com.quadaro.meisterkit.login.network.LoginFlow
import com.quadaro.meisterkit.login.network.model.LoginError
import com.quadaro.meisterkit.login.network.model.LoginResponse
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * The account activation of a new e-mail user: reads the code and user id of the link in the
 * activation e-mail, logs in with them, and asks for that e-mail again.
 */
object ActivationLinkParser {

    /** The outcome of [activate]. */
    interface Callback {
        fun onSuccess()
        fun onFailure()
    }

    /**
     * The activation code and user id of an opened activation link (`...?code=…&user_id=…`); both
     * null when the intent is no VIEW of such a link.
     */
    fun parse(action: String, data: Uri): Pair<String?, String?> {
        if (action != Intent.ACTION_VIEW || data.isOpaque) {
            return Pair(null, null)
        }
        val code = data.getQueryParameter("code")
        val userId = data.getQueryParameter("user_id")
        return if (code.isNullOrEmpty() || userId.isNullOrEmpty()) Pair(null, null) else Pair(code, userId)
    }

    /**
     * Activates the account with [code] and logs its user in; the login goes on as every other
     * login does (person, licence) and ends in [listener] as an e-mail verification.
     */
    fun parse(credentials: Credentials, code: String, userId: String, listener: LoginCallback) {
        val signUpOrLogin = LoginCallback.SignUpOrLogin.Login("email-activation", true)
        ApiClient2.createService(ActivationApi::class.java, ClientInfo.userAgent)
            .activate(userId, code, credentials.clientId, credentials.clientSecret, credentials.scope)
            .enqueue(object : retrofit2.Callback<ActivateResponse> {
                override fun onResponse(call: Call<ActivateResponse>, response: Response<ActivateResponse>) {
                    val token = response.body()?.loginResponse
                    if (response.isSuccessful && token != null && token.isTokenValid) {
                        LoginFlow.loadPerson(token.accessToken, signUpOrLogin, credentials, listener)
                    } else {
                        listener.onError(LoginError.fromResponse(response), signUpOrLogin)
                    }
                }

                override fun onFailure(call: Call<ActivateResponse>, t: Throwable) {
                    listener.onError(LoginError.fromException(t, 19), signUpOrLogin)
                }
            })
    }

    /**
     * Sends the activation e-mail to [email] again, with a client token as the registration gets
     * one.
     */
    fun activate(email: String, credentials: Credentials, callback: Callback) {
        ApiClient2.createService(LoginApi::class.java, ClientInfo.userAgent)
            .loginWithClientCredentials(credentials.clientId, credentials.clientSecret, "user.create", "client_credentials")
            .enqueue(object : retrofit2.Callback<LoginResponse> {
                override fun onResponse(call: Call<LoginResponse>, response: Response<LoginResponse>) {
                    val token = response.body()?.accessToken
                    if (!response.isSuccessful || token.isNullOrEmpty()) {
                        callback.onFailure()
                        return
                    }
                    ApiClient2.createServiceWithToken(ActivationApi::class.java, ClientInfo.userAgent, token)
                        .requestActivationMail(email, "Bearer $token")
                        .enqueue(object : retrofit2.Callback<ResponseBody> {
                            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                                if (response.isSuccessful) callback.onSuccess() else callback.onFailure()
                            }

                            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                                callback.onFailure()
                            }
                        })
                }

                override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
                    callback.onFailure()
                }
            })
    }
}

/** The accounts server's activation calls. */
internal interface ActivationApi {

    @FormUrlEncoded
    @POST("/api/v2/users/activate")
    fun activate(
        @Field("user_id") userId: String,
        @Field("code") code: String,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("scope") scope: String,
    ): Call<ActivateResponse>

    @FormUrlEncoded
    @POST("/api/v2/users/activation")
    fun requestActivationMail(
        @Field("email") email: String,
        @Header("Authorization") authorization: String,
    ): Call<ResponseBody>
}
