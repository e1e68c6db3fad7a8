/*
 * Declares the Retrofit calls for login and account setup. Several methods post to the same OAuth2
 * token URL and differ only in the form fields or body they send; the rest target versioned REST
 * paths. Each annotation holds an absolute URL, so Retrofit uses it as is and does not join it to
 * the client's base URL. A method only builds a Call, and nothing is sent until the caller
 * executes or enqueues it.
 */
package com.quadaro.meisterkit.login.network.endpoints;

import com.quadaro.meisterkit.login.network.model.FacebookOrGoogleUser;
import com.quadaro.meisterkit.login.network.model.Licence;
import com.quadaro.meisterkit.login.network.model.LoginResponse;
import com.quadaro.meisterkit.login.network.model.Person;
import com.quadaro.meisterkit.login.network.model.RegisterResponse;
import com.quadaro.meisterkit.login.network.model.RegisterUser;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface LoginEndpoint {

    /**
     * Password grant with an optional second factor. Retrofit leaves null fields out of the form,
     * so the two-factor fields may be null, and the Boolean is sent as "true" or "false".
     */
    @FormUrlEncoded
    @POST("https://www.service.example/oauth2/token")
    Call<LoginResponse> login(
            @Field("username") String username,
            @Field("password") String password,
            @Field("two_factor") Boolean withTwoFactor,
            @Field("auth_code") String twoFactorToken,
            @Field("client_id") String clientId,
            @Field("client_secret") String clientSecret,
            @Field("redirect_uri") String redirectUri,
            @Field("scope") String scopes,
            @Field("grant_type") String grantType
    );

    /**
     * Same token URL, sent with only client credentials, scope and grant type and no user fields.
     */
    @FormUrlEncoded
    @POST("https://www.service.example/oauth2/token")
    Call<LoginResponse> requestRegisterToken(
            @Field("client_id") String clientId,
            @Field("client_secret") String clientSecret,
            @Field("scope") String scopes,
            @Field("grant_type") String grantType
    );

    /**
     * Register user
     */
    @POST("https://www.service.example/api/v2/users")
    Call<RegisterResponse> registerUser(
            @Body RegisterUser user,
            @Header("Authorization") String authorizationBearer
    );

    /**
     * Check Licence
     */
    @GET("https://www.service.example/api/v2/licenses/{product}")
    Call<Licence> checkUserLicence(
            @Path("product") String productKey
    );

    /**
     * Login SSO Social
     */
    @POST("https://www.service.example/oauth2/token")
    Call<LoginResponse> loginWithFacebookOrGoogle(
      @Body FacebookOrGoogleUser user
    );

    /**
     * Exchanges an authorization code for tokens; no username, password or scope is sent.
     */
    @FormUrlEncoded
    @POST("https://www.service.example/oauth2/token")
    Call<LoginResponse> loginWithCode(
      @Field("code") String code,
      @Field("client_id") String clientId,
      @Field("client_secret") String clientSecret,
      @Field("redirect_uri") String redirectUri,
      @Field("grant_type") String grantType
    );
    
    /**
     * Returns the signed-in user and, unlike registerUser, takes no Authorization parameter.
     */
    @GET("https://www.service.example/api/v2/users/me")
    Call<Person> fetchUser();
}
