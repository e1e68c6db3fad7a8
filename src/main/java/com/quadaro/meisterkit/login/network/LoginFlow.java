package com.quadaro.meisterkit.login.network;

import app.api.ApiClient2;
import app.api.ClientInfo;
import kotlin.jvm.functions.Function1;
import app.login.api.LoginApi;

import com.quadaro.meisterkit.emailverification.model.PasswordRequest;
import com.quadaro.meisterkit.login.Credentials;
import com.quadaro.meisterkit.login.network.model.FacebookOrGoogleUser;
import com.quadaro.meisterkit.login.network.model.Licence;
import com.quadaro.meisterkit.login.network.model.LoginError;
import com.quadaro.meisterkit.login.network.model.LoginResponse;
import com.quadaro.meisterkit.login.network.model.Person;
import com.quadaro.meisterkit.utils.ErrorReporter;
import com.quadaro.meisterkit.utils.Logger;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles single steps of the login flow after authentication
 *
 * - load person
 * - check licence
 */
public class LoginFlow {

    private static LoginApi apiService;

    /**
     * Entry point for the licence step. The caller must already have the person, because success
     * reports person, licence and token together.
     */
    static void startLicenceCheck(String accessToken, LoginCallback.SignUpOrLogin signUpOrLogin, Credentials credentials, Person person, LoginCallback listener) {
        requestLicence(accessToken, signUpOrLogin, credentials, person, listener);
    }

    /**
     * Builds a service bound to the user's access token instead of the shared unauthenticated one
     * from getApiService. The licence is requested for the product name in the credentials.
     */
    private static void requestLicence(String accessToken, LoginCallback.SignUpOrLogin signUpOrLogin, Credentials credentials, Person person, LoginCallback listener) {
        LoginApi service = ApiClient2.createServiceWithToken(LoginApi.class, ClientInfo.getUserAgent(), accessToken);
        service.getLicence(credentials.getProductName()).enqueue(new Callback<Licence>() {
            @Override
            public void onResponse(Call<Licence> call, Response<Licence> response) {
                Licence licence = response.body();
                // A null body, for example on an error status, becomes a response-based error.
                // Each request ends in exactly one of onLoginSuccess or onError.
                if (licence != null) {
                    listener.onLoginSuccess(person, licence, accessToken, signUpOrLogin);
                } else {
                    listener.onError(LoginError.fromResponse(response), signUpOrLogin);
                }
            }

            @Override
            public void onFailure(Call<Licence> call, Throwable t) {
                // Transport failures use code 14. fromException adds 1000 for SSL and 2000 for an
                // unknown host, which gives 1014 or 2014.
                listener.onError(LoginError.fromException(t, 14), signUpOrLogin);
            }
        });
    }

    //
    // Shared methods for login and registration
    //

    public static void loadPerson(String accessToken, LoginCallback.SignUpOrLogin signUpOrLogin, Credentials credentials, LoginCallback listener) {
        // Shared last steps of every login and registration: load the current user with the token,
        // then check the licence. The licence check starts only once a person is loaded, since
        // onLoginSuccess needs both.
        LoginApi service = ApiClient2.createServiceWithToken(LoginApi.class, ClientInfo.getUserAgent(), accessToken);
        service.getCurrentUser().enqueue(new Callback<Person>() {
            @Override
            public void onResponse(Call<Person> call, Response<Person> response) {
                Person person = response.body();
                if (person != null) {
                    startLicenceCheck(accessToken, signUpOrLogin, credentials, person, listener);
                } else {
                    listener.onError(LoginError.fromResponse(response), signUpOrLogin);
                }
            }

            @Override
            public void onFailure(Call<Person> call, Throwable t) {
                // Code 13 for transport failures, so 1013 or 2013 after the SSL or unknown-host
                // offsets.
                listener.onError(LoginError.fromException(t, 13), signUpOrLogin);
            }
        });
    }

    //
    // Login with OAuth client or resource credentials
    //

    public static LoginApi getApiService() {
        // Lazily creates one service without a user token, reused by every token request. Calls
        // that need the user's token build their own service.
        if (apiService == null) {
            apiService = ApiClient2.createService(LoginApi.class, ClientInfo.getUserAgent());
        }
        return apiService;
    }

    /**
     * Complete login for a user after they presented
     * the initial authorization code by OAuth
     *
     * @param authCode the OAuth authorization code
     */
    public static void loginWithAuthCode(Credentials credentials, String authCode, String eventName, LoginCallback listener) {
        // Exchanges the OAuth code for a token with the "authorization_code" grant. No email is
        // known here, so a not-activated error cannot fall back to one. Transport failure code is
        // 18.
        getApiService()
                .requestTokenByCode(
                        authCode,
                        credentials.getClientId(),
                        credentials.getClientSecret(),
                        credentials.getRedirectUrl(),
                        "authorization_code"
                )
                .enqueue(new LoginResponseCallback(
                        credentials,
                        null,
                        new LoginCallback.SignUpOrLogin.Login(eventName, false),
                        listener,
                        18
                ));
    }

    /**
     * Login with facebook credentates
     *
     * @param facebookToken the token returned by FacebookSDK
     * @param fullName      the name the facebook user
     * @param email         the mail of the facebook user
     * @param acceptedTos   indicates if the terms of service where accepted by the user
     * @param receiveEmails indicates if the user wants to get some news via mail
     */
    public static void loginWithFacebook(
            Credentials credentials,
            String facebookToken,
            String fullName,
            String email,
            boolean acceptedTos,
            boolean receiveEmails,
            final LoginCallback listener) {
        LoginApi service = getApiService();
        // acceptedTos decides whether this is reported as a sign-up or a login. Both use the same
        // social endpoint.
        LoginCallback.SignUpOrLogin signup = acceptedTos
                ? new LoginCallback.SignUpOrLogin.SignUp("facebook", false)
                : new LoginCallback.SignUpOrLogin.Login("facebook", false);
        // The email is passed so that a "userNotActivated" error without an email in its details
        // can still carry one. Transport failure code is 16.
        service.loginWithSocial(new FacebookOrGoogleUser("facebook", facebookToken, credentials.getClientId(), credentials.getClientSecret(), credentials.getRedirectUrl(), credentials.getScope(), "password", new FacebookOrGoogleUser.User(fullName, email, acceptedTos, receiveEmails))).enqueue(new LoginResponseCallback(credentials, email, signup, listener, 16));
    }

    /**
     * Login with google credentates
     *
     * @param googleToken the token returned by google
     * @param fullName    the name the google user
     * @param email       the mail of the google user
     * @param acceptedTos indicates if the terms of service where accepted by the user
     */
    public static void loginWithGoogle(
            Credentials credentials,
            String googleToken,
            String fullName,
            String email,
            boolean acceptedTos,
            boolean receiveEmails,
            LoginCallback listener) {
        LoginApi service = getApiService();
        // Same rule as for Facebook: acceptedTos makes this a sign-up, otherwise a login.
        LoginCallback.SignUpOrLogin signup = acceptedTos
                ? new LoginCallback.SignUpOrLogin.SignUp("google", false)
                : new LoginCallback.SignUpOrLogin.Login("google", false);
        // Transport failure code is 17. The email is kept for the not-activated fallback.
        service.loginWithSocial(new FacebookOrGoogleUser("google", googleToken, credentials.getClientId(), credentials.getClientSecret(), credentials.getRedirectUrl(), credentials.getScope(), "password", new FacebookOrGoogleUser.User(fullName, email, acceptedTos, receiveEmails))).enqueue(new LoginResponseCallback(credentials, email, signup, listener, 17));
    }

    /**
     * Login with email and password
     *
     * @param userName    the name of the user
     * @param password    the password of the user
     * @param newPassword the newly chosen password
     */
    public static void loginWithEmail(Credentials credentials, final String userName, String password, String newPassword, final LoginCallback listener) {
        LoginApi service = getApiService();
        // Always reported as a login. Email-password sign-up goes through RegisterFlow.
        LoginCallback.SignUpOrLogin signup = new LoginCallback.SignUpOrLogin.Login("email-password", false);

        Call<LoginResponse> response = service.loginWithPassword(
                userName,
                password,
                true,
                newPassword,
                credentials.getClientId(),
                credentials.getClientSecret(),
                credentials.getRedirectUrl(),
                credentials.getScope(),
                "password"
        );
        // userName serves as the fallback email for not-activated errors. Transport failure code
        // is 15.
        response.enqueue(new LoginResponseCallback(credentials, userName, signup, listener, 15));
    }

    /**
     * Request a password reset link for a specific user
     *
     * @param resetEmail the email of the user which password has to be reset
     * @param callback   is called after the reset link was sent or it failed
     */
    public static void requestPasswordReset(Credentials credentials, final String resetEmail, final Function1<Boolean, Boolean> callback) {
        // Two chained requests: a client-credentials token, then the reset request sent with that
        // token. The callback gets true only when the second request succeeds. Every other path
        // passes false, once per call, and its return value is ignored.
        final LoginApi api = getApiService();

        api.loginWithClientCredentials(
                credentials.getClientId(),
                credentials.getClientSecret(),
                "",
                "client_credentials"
        ).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                LoginResponse loginResponse = response.body();
                if (loginResponse != null) {
                    // The token from the first step is sent as "Bearer <token>".
                    String token = String.format("Bearer %s", loginResponse.accessToken);
                    api.changePassword(PasswordRequest.createWithEmail(resetEmail), token).enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            if (response.isSuccessful()) {
                                callback.invoke(true);
                            } else {
                                callback.invoke(false);
                                Logger.debug("requestPasswordReset non-successful response: " + response.toString());
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            callback.invoke(false);
                            Logger.debug("requestPasswordReset request failed: " + t.getMessage());
                            ErrorReporter.report(t);
                        }
                    });
                } else {
                    // A missing token body ends with false, without logging or reporting.
                    callback.invoke(false);
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                callback.invoke(false);
                Logger.debug("requestPasswordReset fails on getting registration token!");
                ErrorReporter.report(t);
            }
        });
    }

    //
    // Callbacks
    //

    /**
     * General response handling by checking the returned AccessToken and
     * loading the person if the response was successful.
     */
    static class LoginResponseCallback implements Callback<LoginResponse> {

        /**
         * Shared handler for every token request. It continues into loadPerson or reports one
         * error tagged with the given target.
         */
        private final Credentials credentials;
        private final String email;
        private final LoginCallback.SignUpOrLogin loginTarget;
        private final LoginCallback listener;
        /**
         * Used only for transport failures. Response errors take their code from the response
         * body.
         */
        private final int errorCode;

        LoginResponseCallback(Credentials credentials, String email, LoginCallback.SignUpOrLogin loginTarget, LoginCallback listener, int errorCode) {
            this.credentials = credentials;
            this.email = email;
            this.loginTarget = loginTarget;
            this.listener = listener;
            this.errorCode = errorCode;
        }

        @Override
        public void onFailure(Call<LoginResponse> call, Throwable t) {
            listener.onError(LoginError.fromException(t, errorCode), loginTarget);
        }

        @Override
        public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
            // A 2xx answer with a null or empty access token also counts as an error. Retrofit
            // gives no error body for a successful response, so that case ends in the
            // parse-failure code 27.
            if (response.isSuccessful() && response.body() != null && response.body().isTokenValid()) {
                loadPerson(response.body().accessToken, loginTarget, credentials, listener);
            } else {
                listener.onError(LoginError.fromResponseWithEmail(response, email), loginTarget);
            }
        }
    }
}
