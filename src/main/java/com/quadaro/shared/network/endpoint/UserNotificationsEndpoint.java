/*
 * Retrofit interface that fetches user notifications with caller-supplied query parameters, and
 * that registers or removes the device's push token.
 */
package com.quadaro.shared.network.endpoint;

import com.quadaro.shared.model.UpdateGsmRequest;
import com.quadaro.shared.network.model.UserNotificationsResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface UserNotificationsEndpoint {
    @GET("user_notifications.json")
    Call<UserNotificationsResponse> getChanges(@QueryMap Map<String, String> parameters);

    @POST("gcm_users.json")
    Call<Void> updateGcmToken(@Body UpdateGsmRequest updateGsmRequest);

    @DELETE("gcm_users/{token}")
    Call<Void> deleteGcmToken(@Path("token") String token);
}
