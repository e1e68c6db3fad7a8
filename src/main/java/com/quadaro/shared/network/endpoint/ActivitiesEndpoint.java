/*
 * Retrofit interface that fetches activity events, sending each map entry as a query parameter.
 */
package com.quadaro.shared.network.endpoint;

import com.quadaro.shared.network.model.ActivitiesResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface ActivitiesEndpoint {
    @GET("events.json")
    Call<ActivitiesResponse> getActivities(@QueryMap Map<String, String> parameters);
}
