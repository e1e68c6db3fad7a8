/*
 * Declares Retrofit endpoints for issuing and revoking OAuth tokens and for user, licence and
 * password requests. Paths begin with "/", so Retrofit resolves them against the host root of the
 * base URL. Call-returning methods do nothing until the caller executes or enqueues them, while
 * logout suspends and yields the body directly.
 */
package app.login.api

import com.quadaro.meisterkit.emailverification.model.PasswordRequest
import com.quadaro.meisterkit.login.network.model.FacebookOrGoogleUser
import com.quadaro.meisterkit.login.network.model.Licence
import com.quadaro.meisterkit.login.network.model.LoginResponse
import com.quadaro.meisterkit.login.network.model.LogoutRequest
import com.quadaro.meisterkit.login.network.model.Person
import com.quadaro.meisterkit.login.network.model.RegisterResponse
import com.quadaro.meisterkit.login.network.model.RegisterUser
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.POST

/**
 * Keeps generic types in these signatures free of wildcards, since Retrofit reads them by
 * reflection.
 */
@JvmSuppressWildcards
interface LoginApi {

    /**
     * Sends an application/x-www-form-urlencoded body. twoFactor goes out as the text true or
     * false, and all fields are non-null, so none is dropped.
     */
    @FormUrlEncoded
    @POST("/oauth2/token")
    fun loginWithPassword(@Field("username") username: String,
                          @Field("password") password: String,
                          @Field("two_factor") twoFactor: Boolean,
                          @Field("auth_code") twoFactorAuthenticationCode: String,
                          @Field("client_id") clientId: String,
                          @Field("client_secret") clientSecret: String,
                          @Field("redirect_uri") redirectUri: String,
                          @Field("scope") scope: String,
                          @Field("grant_type") grantType: String): Call<LoginResponse>

    /**
     * Uses the same endpoint with no user fields. The grant type comes from the caller and is not
     * fixed here.
     */
    @FormUrlEncoded
    @POST("/oauth2/token")
    fun loginWithClientCredentials(@Field("client_id") clientId: String,
                                   @Field("client_secret") clientSecret: String,
                                   @Field("scope") scope: String,
                                   @Field("grant_type") grantType: String): Call<LoginResponse>

    /**
     * Sends a code plus the redirect URI, the fields used by an OAuth authorization-code exchange.
     */
    @FormUrlEncoded
    @POST("/oauth2/token")
    fun requestTokenByCode(@Field("code") code: String,
                           @Field("client_id") clientId: String,
                           @Field("client_secret") clientSecret: String,
                           @Field("redirect_uri") redirectUri: String,
                           @Field("grant_type") grantType: String): Call<LoginResponse>

    /**
     * Unlike the other token calls, this posts the object as the request body through the
     * configured converter rather than as form fields.
     */
    @POST("/oauth2/token")
    fun loginWithSocial(@Body facebookOrGoogleUser: FacebookOrGoogleUser): Call<LoginResponse>

    /**
     * Being a suspend function, under Retrofit's suspend handling it throws on a non-success
     * response instead of returning it.
     */
    @POST("/oauth2/revoke")
    suspend fun logout(@Body logoutRequest: LogoutRequest): ResponseBody

    /**
     * createToken is sent verbatim as the Authorization header, so the caller must pass the
     * complete header value.
     */
    @POST("/api/v2/users")
    fun registerUser(@Body registerUser: RegisterUser, @Header("Authorization") createToken: String): Call<RegisterResponse>

    /**
     * The product value fills the {product} segment and is URL-encoded by Retrofit.
     */
    @GET("/api/v2/licenses/{product}")
    fun getLicence(@Path("product") product: String): Call<Licence>

    /**
     * Takes no Authorization parameter, unlike registerUser and changePassword.
     */
    @GET("/api/v2/users/me")
    fun getCurrentUser(): Call<Person>

    @POST("/api/v2/users/password")
    fun changePassword(@Body passwordRequest: PasswordRequest, @Header("Authorization") token: String): Call<ResponseBody>
}
