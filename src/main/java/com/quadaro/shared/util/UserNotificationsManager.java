/*
 * Requests the most recent user notifications from the server and stores them through
 * FastImportManager, reporting the outcome to a required listener.
 */
package com.quadaro.shared.util;

import android.content.Context;
import android.support.annotation.NonNull;

import com.quadaro.shared.network.ApiClient;
import com.quadaro.shared.network.endpoint.UserNotificationsEndpoint;
import com.quadaro.shared.network.model.UserNotificationsResponse;
import com.quadaro.shared.util.sync.FastImportManager;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserNotificationsManager {

    /**
     * This Listener interface is implemented when using this class
     */
    public interface UserNotificationListener {
        void fetchSuccessful();

        void fetchFailed();
    }

    /**
     * Fetches the user notifications and commits them to the database.
     */
    public static void fetchUserNotifications(final Context context, @NonNull final UserNotificationListener userNotificationListener) {
        // The service is obtained on each call from ApiClient using the given context.
        UserNotificationsEndpoint endpoint = ApiClient.getService(context, UserNotificationsEndpoint.class);
        Map<String, String> queryMap = new HashMap<>();
        // Asks the server for at most 40 entries; the limit is sent as a string query parameter.
        queryMap.put("limit", "40");
        endpoint.getChanges(queryMap).enqueue(new Callback<UserNotificationsResponse>() {
            @Override
            public void onResponse(Call<UserNotificationsResponse> call, Response<UserNotificationsResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    FastImportManager.saveModels(response.body().userNotifications, true, false);
                    // The listener is used without a null check, so the caller must pass one, as
                    // the annotation requires.
                    userNotificationListener.fetchSuccessful();
                } else {
                    // A non-2xx status or a null body is reported as failure and nothing is saved;
                    // a network error reaches onFailure with the same result.
                    userNotificationListener.fetchFailed();
                }
            }

            @Override
            public void onFailure(Call<UserNotificationsResponse> call, Throwable t) {
                userNotificationListener.fetchFailed();
            }
        });
    }
}
