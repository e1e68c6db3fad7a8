/*
 * Retrofit interface for syncing data: it pushes local changes and pulls changes since a
 * timestamp. It also fetches initial data, a project, tasks, sections and archived tasks. Paths
 * that start with a slash resolve from the host root, while the others resolve against the base
 * URL's path.
 */
package com.quadaro.shared.network.endpoint;

import com.quadaro.shared.network.model.SyncRequest;
import com.quadaro.shared.network.model.SyncResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface SyncEndpoint {
    @POST("changes/execute_protected.json")
    Call<SyncResponse> syncChanges(@Query("timestamp") String timestamp, @Body SyncRequest changes);

    @GET("changes.json")
    Call<SyncResponse> getChanges(@Query("timestamp") String timestamp, @QueryMap Map<String, String> parameters);

    @GET("/api/mobile/initial")
    Call<SyncResponse> getInitial();

    @GET("/api/mobile/project")
    Call<SyncResponse> getProject(@Query("project_id") long projectId);

    @GET("tasks/{tId}")
    Call<SyncResponse> getTaskWithId(@Path("tId") long taskId);

    /**
     * Same URL shape as getTaskWithId; only the value placed in the path differs.
     */
    @GET("tasks/{token}")
    Call<SyncResponse> getTaskWithToken(@Path("token") String token);

    /**
     * The fixed set=archive query stays in the URL, and projectId is appended after it.
     */
    @GET("tasks?set=archive")
    Call<SyncResponse> getArchivedTasks(@Query("projectId") long projectId);

    @GET("sections/{sId}")
    Call<SyncResponse> getSectionWithId(@Path("sId") long sectionId);

    @GET("sections/{token}")
    Call<SyncResponse> getSectionWithToken(@Path("token") String token);
}
