/*
 * OkHttp interceptor that rewrites each outgoing request. It adds a JSON Accept header, a
 * User-Agent, and an info header built from the app version and the Android release. When enabled,
 * it also adds a bearer token from the login manager. The token is read again on every request, so
 * a login or logout takes effect on the next call.
 */
package com.quadaro.shared.network;

import android.os.Build;

import com.quadaro.shared.util.MeistertaskLoginManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ApiInterceptor implements Interceptor {

    private boolean sendToken;
    private String currentAppVersion;

    public ApiInterceptor(boolean sendToken, String currentAppVersion) {
        this.sendToken = sendToken;
        this.currentAppVersion = currentAppVersion;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();

        String userAgent = "okHttp" + " (" + "QuadaRo MeisterTask " + currentAppVersion + ")";
        String mobileOS = Build.VERSION.RELEASE;
        String versionInfo = "App: " + currentAppVersion + " / Android: " + mobileOS;

        // Request customization: add request headers
        Request.Builder requestBuilder = original.newBuilder()
                .header("Accept", "application/json")
                .header("User-Agent", userAgent)
                .header("MT-Info", versionInfo)
                .method(original.method(), original.body());

        String token = MeistertaskLoginManager.INSTANCE.getAuthToken();
        // Authorization is added only when the interceptor was built with sendToken and a
        // non-empty token exists; header() replaces any value already set.
        if (token != null && !token.isEmpty() && sendToken) {
            requestBuilder.header("Authorization", String.format("Bearer %s", token));
        }

        Request request = requestBuilder.build();
        return chain.proceed(request);
    }
}
