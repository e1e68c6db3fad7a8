/*
 * Registers a new account in three asynchronous steps. First, a client-credentials token with the
 * user.create scope is requested using the client id and secret. That token then authorizes
 * creating the user. Finally, the login token returned by registration is handed to
 * LoginManager.fetchUser, which finishes with the usual user and licence lookup. Failures in the
 * first two steps go to the same listener's loginFailed.
 */
package com.quadaro.meisterkit.login.network;

import android.support.annotation.NonNull;

import com.quadaro.meisterkit.login.Credentials;
import com.quadaro.meisterkit.login.network.endpoints.LoginEndpoint;
import com.quadaro.meisterkit.login.network.model.LoginError;
import com.quadaro.meisterkit.login.network.model.LoginResponse;
import com.quadaro.meisterkit.login.network.model.RegisterResponse;
import com.quadaro.meisterkit.login.network.model.RegisterUser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterManager {

    public static void registerUser(@NonNull final Credentials credentials, String name, String email, String password, Boolean acceptedTerms, Boolean allowStats, final LoginManager.LoginListener loginListener) {
        // The request body is built up front so the callback can capture it for the second step.
        final RegisterUser registerUser = new RegisterUser(credentials.getProductName(), name, email, password, acceptedTerms, allowStats);

        LoginEndpoint loginEndpoint = ApiClient.createService(LoginEndpoint.class);
        Call<LoginResponse> call = loginEndpoint.requestRegisterToken(
                credentials.getClientId(),
                credentials.getClientSecret(),
                "user.create",
                "client_credentials");
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // A 2xx response alone is not enough; the body must also contain an access token.
                if (response.isSuccessful() && response.body() != null && response.body().accessToken != null) {
                    register(credentials, registerUser, loginListener, response.body().accessToken);
                } else {
                    loginListener.loginFailed(LoginError.fromResponse(response));
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                loginListener.loginFailed(LoginError.genericError());
            }
        });
    }

    private static void register(@NonNull final Credentials credentials, RegisterUser registerUser,
                               final LoginManager.LoginListener loginListener, String token) {
        LoginEndpoint loginEndpoint = ApiClient.createService(LoginEndpoint.class, token);
        // The token is sent twice: once through the interceptor set up by createService and once
        // as an explicit Bearer header.
        Call<RegisterResponse> call = loginEndpoint.registerUser(registerUser, String.format("Bearer %s", token));
        call.enqueue(new Callback<RegisterResponse>() {
            @Override
            public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
                if (response.isSuccessful()) {
                    // The body and its nested loginResponse are dereferenced without checks, so a
                    // successful registration must return both.
                    LoginManager.fetchUser(response.body().loginResponse.accessToken, credentials, loginListener);
                } else {
                    loginListener.loginFailed(LoginError.fromResponse(response));
                }
            }

            @Override
            public void onFailure(Call<RegisterResponse> call, Throwable t) {
                loginListener.loginFailed(LoginError.genericError());
            }
        });
    }
}
