/*
 * Retrofit interface for the account service. It offers several ways of getting an OAuth2 token
 * from one absolute token URL, which overrides the client's base URL. It also covers user
 * registration, checking and updating the licence, and fetching the current user. The token
 * methods differ only in their form fields, and every grant_type value is chosen by the caller.
 */
package com.quadaro.shared.network.endpoint;

import com.quadaro.shared.model.LicenceResponse;
import com.quadaro.shared.model.RegisterUser;
import com.quadaro.shared.network.model.LoginPerson;
import com.quadaro.shared.network.model.LoginResponse;
import com.quadaro.shared.network.model.RegisterModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface LoginEndpoint {

    /**
     * Code exchange: the authorization code, client credentials and redirect URI are sent as form
     * fields.
     */
    @FormUrlEncoded
    @POST("https://www.mindmeister.com/oauth2/token")
    Call<LoginResponse> loginWithCode(
            @Field("code") String code,
            @Field("client_id") String clientId,
            @Field("client_secret") String clientSecret,
            @Field("redirect_uri") String redirect_uri,
            @Field("grant_type") String grant_type);

    /**
     * Password grant: the username and password travel as form fields in the request body.
     */
    @FormUrlEncoded
    @POST("https://www.mindmeister.com/oauth2/token")
     Call<LoginResponse> login(
            @Field("username") String username,
            @Field("password") String password,
            @Field("client_id") String clientId,
            @Field("client_secret") String clientSecret,
            @Field("redirect_uri") String redirect_uri,
            @Field("scope") String scope,
            @Field("grant_type") String grant_type);

    /**
     * Takes no user credentials, only the client id, secret and scope.
     */
    @FormUrlEncoded
    @POST("https://www.mindmeister.com/oauth2/token")
    Call<LoginResponse> requestRegisterToken(
            @Field("client_id") String clientId,
            @Field("client_secret") String clientSecret,
            @Field("scope") String scope,
            @Field("grant_type") String grant_type);

    /**
     * Sends RegisterUser as the JSON body; the Authorization value is used as given, so the caller
     * must include any scheme prefix.
     */
    @POST("https://www.mindmeister.com/api/v2/users")
    Call<RegisterModel> registerUser(
            @Body RegisterUser registerUser,
            @Header("Authorization") String authorization
    );

    @FormUrlEncoded
    @POST("https://www.mindmeister.com/oauth2/token")
    Call<LoginResponse> loginWithFacebook(
        @Field("service") String service,
        @Field("token") String fbToken,
        @Field("client_id") String clientId,
        @Field("client_secret") String clientSecret,
        @Field("redirect_uri") String redirect_uri,
        @Field("scope") String scope,
        @Field("grant_type") String grant_type);

    @GET("https://www.mindmeister.com/api/v2/licenses/meistertask")
    Call<LicenceResponse> checkUserLicence();

    /**
     * Form fields identify a store purchase by package name, subscription id and purchase token.
     */
    @FormUrlEncoded
    @POST("https://www.mindmeister.com/api/v2/licenses/android_purchase/meistertask")
    Call<LicenceResponse> updateUserLicence(
            @Field("package_name") String packageName,
            @Field("subscription_id") String subscriptionId,
            @Field("token") String token);

    @GET("https://www.mindmeister.com/api/v2/users/me")
    Call<LoginPerson> fetchUser();
}
