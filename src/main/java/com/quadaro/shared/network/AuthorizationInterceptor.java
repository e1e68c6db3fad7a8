/*
 * Adds JSON and bearer-token headers to each outgoing OkHttp request before passing it down the
 * chain. The token is read from the login manager singleton on every call, so a new token applies
 * to the next request.
 */
package com.quadaro.shared.network;

import app.network.api.BackendEnvironmentProvider;

import com.quadaro.shared.util.MeistertaskLoginManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthorizationInterceptor implements Interceptor {
    private final boolean authEnabled;
    private final BackendEnvironmentProvider sessionStore;

    AuthorizationInterceptor(boolean authEnabled, BackendEnvironmentProvider sessionStore) {
        this.authEnabled = authEnabled;
        this.sessionStore = sessionStore;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // header() replaces any Accept value the caller set, while the method and body carry over
        // unchanged.
        Request.Builder builder = request.newBuilder()
                .header("Accept", "application/json")
                .method(request.method(), request.body());

        String token = MeistertaskLoginManager.INSTANCE.getAuthToken();

        // Authorization is attached only when auth is enabled and the token is non-null and
        // non-empty; otherwise the request goes out without it.
        if (token != null && !token.isEmpty() && authEnabled) {
            builder.header("Authorization", String.format("Bearer %s", token));
        }

        Request newRequest = builder.build();
        return chain.proceed(newRequest);
    }
}
