/*
 * Keeps the Firebase messaging token and a needs-upload flag in private preferences, and calls the
 * notifications endpoint to register or delete the token. A token that differs from the stored one
 * is saved and flagged for upload. sendFCMToken clears the flag only after a successful response,
 * so callers can check needsTokenUpload and retry. clearToken deletes the stored token on the
 * server and then wipes these preferences.
 */
package com.quadaro.meistertask.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.firebase.iid.FirebaseInstanceId;
import com.quadaro.shared.model.UpdateGsmRequest;
import com.quadaro.shared.network.ApiClient;
import com.quadaro.shared.network.endpoint.UserNotificationsEndpoint;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class FirebaseTokenManager {

    private static final String PREF_NAME = "FirebaseTokenManager";
    private static final String TOKEN = "TOKEN" + PREF_NAME;
    private static final String NEED_UPLOAD = "NEED_UPLOAD" + PREF_NAME;

    /**
     * @return true if the same false if the token was changed
     */
    public static boolean checkNewTokenSame(Context context, String token) {
        // A null token counts as unchanged and stores nothing; a first token, with nothing stored
        // yet, counts as changed.
        if (token == null) {
            return true;
        }

        SharedPreferences pref = getPreferences(context);
        String oldToken = getToken(pref);

        if (oldToken != null) {
            if (oldToken.equals(token)) {
                return true;
            }

        }

        // Storing also sets NEED_UPLOAD, so a changed token stays pending until setTokenUploaded
        // runs.
        setNewToken(pref, token);

        return false;
    }

    private static void setNewToken(SharedPreferences pref, String token) {
        SharedPreferences.Editor edit = pref.edit();
        edit.putString(TOKEN, token);
        edit.putBoolean(NEED_UPLOAD, true);
        edit.commit();
    }

    public static void clearToken(Context context) {
        String oldToken = getToken(context);
        // Does nothing when no token is stored.
        if (oldToken != null) {
            clearFCMToken(oldToken, context);
        }

    }

    public static void needsTokenFromFirebase(Context context) {
        String token = getToken(context);
        // Asks Firebase only when no token is stored; FirebaseInstanceId.getToken can return null
        // while no token exists yet, and checkNewTokenSame ignores null.
        if (TextUtils.isEmpty(token)) {
            try {
                token = FirebaseInstanceId.getInstance().getToken();
                checkNewTokenSame(context, token);
            } catch (Exception e) {
                Timber.e("error getting firebase token " + e.getMessage());
            }
        }
    }

    public static boolean needsTokenUpload(Context context) {
        SharedPreferences pref = getPreferences(context);
        boolean needs = pref.getBoolean(NEED_UPLOAD, false);
        return needs;
    }

    public static String getToken(Context context) {
        return getToken(getPreferences(context));
    }

    public static void setTokenUploaded(Context context) {
        SharedPreferences pref = getPreferences(context);
        SharedPreferences.Editor edit = pref.edit();
        edit.putBoolean(NEED_UPLOAD, false);
        edit.commit();
    }

    private static String getToken(SharedPreferences pref) {
        String oldToken = pref.getString(TOKEN, null);
        return oldToken;
    }

    private static SharedPreferences getPreferences(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return pref;
    }


    public static void sendFCMToken(String token, String deviceName, final Context context) {
        Timber.d("sendFCMToken");

        UserNotificationsEndpoint userNotificationsEndpoint = ApiClient.createService(context, UserNotificationsEndpoint.class);
        UpdateGsmRequest body = new UpdateGsmRequest(deviceName, token);
        Call<Void> call = userNotificationsEndpoint.updateGcmToken(body);
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                Timber.d("token update onResponse %s", response.isSuccessful());
                // Only a successful response clears the flag; HTTP errors and network failures
                // leave it set for a later retry.
                if (response.isSuccessful()) {
                    setTokenUploaded(context);
                } else {
                    Timber.e("token update onFailure %s => %s", response.code(), response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Timber.e("token update onFailure %s", t.getLocalizedMessage());
            }
        });
    }


    private static void clearFCMToken(String oldToken, final Context context) {
        Timber.d("clearToken");

        UserNotificationsEndpoint userNotificationsEndpoint = ApiClient.createService(context, UserNotificationsEndpoint.class);
        Call<Void> call = userNotificationsEndpoint.deleteGcmToken(oldToken);
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                Timber.d("token delete onResponse %s", response.isSuccessful());
                if (!response.isSuccessful()) {
                    Timber.e("token delete onFailure %s => %s", response.code(), response.errorBody());
                }
                // Any HTTP response, success or error, wipes the whole preference file, removing
                // both token and flag; a network failure keeps them, so clearToken can send the
                // delete again.
                SharedPreferences pref = getPreferences(context);
                SharedPreferences.Editor edit = pref.edit();
                edit.clear();
                edit.commit();

            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Timber.e("token delete onFailure %s", t.getLocalizedMessage());
            }
        });
    }
}
