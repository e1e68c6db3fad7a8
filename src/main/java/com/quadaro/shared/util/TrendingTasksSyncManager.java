/*
 * Fetches the current trending tasks from the server and rewrites the stored hotness and trend
 * values to match. On a successful response it first clears those two fields on every stored task
 * whose hotness is above zero. It then applies each response entry's project, section and task
 * changes through SyncService and stamps the returned task with that entry's hotness and trend.
 * The optional listener learns whether the fetch succeeded; on any failure the stored values are
 * left as they were.
 */
package com.quadaro.shared.util;

import android.content.Context;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.quadaro.shared.model.Task;
import com.quadaro.shared.model.Task_Table;
import com.quadaro.shared.network.ApiClient;
import com.quadaro.shared.network.endpoint.TrendingTasksEndpoint;
import com.quadaro.shared.network.model.TrendingTasksResponse;
import com.quadaro.shared.service.SyncService;
import com.quadaro.shared.util.sync.FastImportManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TrendingTasksSyncManager {

    public interface HotTaskSyncListener {
        void fetchSuccessful();
        void fetchFailed();
    }

    /**
     * Returns at once. The request runs asynchronously, and the listener, which may be null, is
     * called only from the Retrofit callback.
     */
    public static void fetchHotTasks(Context context, @Nullable final HotTaskSyncListener syncListener) {
        ApiClient.getService(context, TrendingTasksEndpoint.class).getTrendingTasks()
            .enqueue(new Callback<List<TrendingTasksResponse>>() {
                @Override
                public void onResponse(Call<List<TrendingTasksResponse>> call, Response<List<TrendingTasksResponse>> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        // Tasks with a null or zero hotness are not selected, so only currently
                        // hot tasks are reset. With an empty response body, every previously hot
                        // task ends up cleared and none is set again.
                        List<Task> hotTasks = SQLite.select().from(Task.class).where(Task_Table.hotness.greaterThan(0.0d)).queryList();
                        for (Task task : hotTasks) {
                            task.trend = null;
                            task.hotness = null;
                            task.saveWithoutChangeEntry(false);
                        }

                        // One FastImportManager and one update map are shared by all applyChange
                        // calls for this response.
                        FastImportManager fastImportManager = new FastImportManager();
                        Gson gson = SyncService.Companion.getGson();
                        HashMap updateMap = new HashMap<>();
                        for (TrendingTasksResponse trendingTasksResponse : response.body()) {
                            // For each entry, the project and section changes are applied before
                            // its task change.
                            SyncService.Companion.applyChange(trendingTasksResponse.projectChange, gson, fastImportManager, updateMap);
                            SyncService.Companion.applyChange(trendingTasksResponse.sectionChange, gson, fastImportManager, updateMap);
                            Task task = (Task) SyncService.Companion.applyChange(trendingTasksResponse.taskChange, gson, fastImportManager, updateMap);
                            if (task != null) {
                                task.hotness = trendingTasksResponse.hotness;
                                task.trend = trendingTasksResponse.trend;
                                try {
                                    // A failure saving one task is swallowed, so the remaining
                                    // entries are still processed and the listener is still told
                                    // of success.
                                    task.saveWithoutChangeEntry(true);
                                } catch (Exception e) {
                                    //failures saving a single trending task are ignored
                                }
                            }
                        }

                        if (syncListener != null) {
                            syncListener.fetchSuccessful();
                        }
                    } else {
                        // A non-2xx status or a missing body counts as failure, and in that case
                        // no stored task is cleared.
                        if (syncListener != null) {
                            syncListener.fetchFailed();
                        }
                    }
                }

                @Override
                public void onFailure(Call<List<TrendingTasksResponse>> call, Throwable t) {
                    if (syncListener != null) {
                        syncListener.fetchFailed();
                    }
                }
            });
    }

}
