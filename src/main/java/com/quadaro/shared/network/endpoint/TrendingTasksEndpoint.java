/*
 * Retrofit interface that fetches trending tasks, parsing the JSON array reply into a list.
 */
package com.quadaro.shared.network.endpoint;

import com.quadaro.shared.network.model.TrendingTasksResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface TrendingTasksEndpoint {
    @GET("hotness.json")
    Call<List<TrendingTasksResponse>> getTrendingTasks();
}
