/*
 * Registers a new email-and-password user in three chained asynchronous calls. registerNewUser
 * first fetches a client-credentials token with the "user.create" scope. sendRegistration then
 * posts the RegisterUser body with that token, and the token nested in the registration response
 * goes to LoginFlow.loadPerson, which goes on to the person and licence lookups. Each step starts
 * only inside the previous call's success branch, which fixes the order. Every step reports to the
 * same LoginCallback with one SignUp("email-password") marker, so the listener gets either one
 * error or the final login success.
 */
package com.quadaro.meisterkit.login.network;

import app.api.ApiClient2;
import app.api.ClientInfo;
import app.login.api.LoginApi;

import com.quadaro.meisterkit.login.Credentials;
import com.quadaro.meisterkit.login.network.model.LoginError;
import com.quadaro.meisterkit.login.network.model.LoginResponse;
import com.quadaro.meisterkit.login.network.model.RegisterResponse;
import com.quadaro.meisterkit.login.network.model.RegisterUser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the registration of a new user
 * <p>
 * - get a token for creating the user
 * - send the registration
 * - load person
 */
public class RegisterFlow {

    /**
     * Entry point for the second step, reached only after the client-credentials call has returned
     * a token.
     */
    static void startRegistration(Credentials credentials, RegisterUser registerUser, LoginCallback listener, String accessToken, LoginCallback.SignUpOrLogin signUpOrLogin) {
        sendRegistration(credentials, registerUser, listener, accessToken, signUpOrLogin);
    }

    private static void sendRegistration(Credentials credentials, RegisterUser registerUser, LoginCallback listener, String accessToken, LoginCallback.SignUpOrLogin signUpOrLogin) {
        // The token is used twice: to build the service client and as an explicit Bearer header on
        // registerUser.
        LoginApi service = ApiClient2.createServiceWithToken(LoginApi.class, ClientInfo.getUserAgent(), accessToken);
        service.registerUser(
                registerUser,
                String.format("Bearer %s", accessToken)
        ).enqueue(new Callback<RegisterResponse>() {
            @Override
            public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
                // Proceeding needs a 2xx status plus a non-empty nested access token. A successful
                // body without one still goes to fromResponse, which reports an inactive user with
                // its email when the returned user is not activated.
                if (response.isSuccessful() && response.body() != null && response.body().isTokenValid()) {
                    LoginFlow.loadPerson(response.body().loginResponse.accessToken, signUpOrLogin, credentials, listener);
                } else {
                    listener.onError(LoginError.fromResponse(response), signUpOrLogin);
                }
            }

            @Override
            public void onFailure(Call<RegisterResponse> call, Throwable t) {
                // Transport failures pass 12, which LoginError raises by 1000 for SSL errors or by
                // 2000 for unknown-host errors.
                listener.onError(LoginError.fromException(t, 12), signUpOrLogin);
            }
        });
    }

    public static void registerNewUser(Credentials credentials, String name, String email, String pass, Boolean acceptedTerms, Boolean allowEmails, final LoginCallback listener) {
        // The product name and scope come from credentials, and RegisterUser turns the Boolean
        // flags into "0" or "1" strings.
        final RegisterUser registerUser = new RegisterUser(credentials.getProductName(), credentials.getScope(), name, email, pass, acceptedTerms, allowEmails);

        /** We have to send "user.create" as the scope here for the initial login to be able to register the user*/
        Call<LoginResponse> response = ApiClient2.createService(LoginApi.class, ClientInfo.getUserAgent()).loginWithClientCredentials(
                credentials.getClientId(),
                credentials.getClientSecret(),
                "user.create",
                "client_credentials"
        );
        final LoginCallback.SignUpOrLogin signUpOrLogin = new LoginCallback.SignUpOrLogin.SignUp("email-password", false);
        response.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                LoginResponse loginResponse = response.body();
                // Unlike LoginResponseCallback, this checks only for a non-null token, so an empty
                // token string still proceeds to registration.
                if (response.isSuccessful() && loginResponse != null && loginResponse.accessToken != null) {
                    startRegistration(credentials, registerUser, listener, loginResponse.accessToken, signUpOrLogin);
                } else {
                    listener.onError(LoginError.fromResponse(response), signUpOrLogin);
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                // Failures of the token request pass 11, distinct from the 12 used by
                // sendRegistration.
                listener.onError(LoginError.fromException(t, 11), signUpOrLogin);
            }
        });
    }
}
