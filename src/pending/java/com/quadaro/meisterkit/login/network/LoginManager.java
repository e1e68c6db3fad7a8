/*
 * Runs the asynchronous login chain. Each entry point first obtains a token, by password,
 * Facebook, Google or authorization code. LoginCallBack then fetches the user with that token, and
 * after that the licence for the configured product. Only when both bodies arrive does the
 * listener get loginSuccessful with person, licence and token; any failed step, transport error or
 * missing body ends the chain with loginFailed. Each request builds its own service through
 * ApiClient.
 */
package com.quadaro.meisterkit.login.network;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.quadaro.meisterkit.login.Constants;
import com.quadaro.meisterkit.login.Credentials;
import com.quadaro.meisterkit.login.network.endpoints.LoginEndpoint;
import com.quadaro.meisterkit.login.network.model.FacebookOrGoogleUser;
import com.quadaro.meisterkit.login.network.model.Licence;
import com.quadaro.meisterkit.login.network.model.LoginError;
import com.quadaro.meisterkit.login.network.model.LoginResponse;
import com.quadaro.meisterkit.login.network.model.Person;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginManager {

    public static void loginWithUserNamePassword(@NonNull Credentials credentials, @NonNull String email, @NonNull String password, @Nullable String otpCode, @NonNull LoginListener loginListener) {
        // The token request carries no auth token, so the no-token service is used.
        LoginEndpoint loginEndpoint = ApiClient.createService(LoginEndpoint.class);
        Call<LoginResponse> call = loginEndpoint.login(
                email,
                password,
                true,
                otpCode,
                credentials.getClientId(),
                credentials.getClientSecret(),
                credentials.getRedirectUrl(),
                credentials.getScope(),
                Constants.GRANT_TYPE_PASSWORD);
        call.enqueue(new LoginCallBack(credentials, loginListener));
    }

    public static void loginWithFacebook(@NonNull Credentials credentials, @NonNull String accessToken, @Nullable String email,
                                         @Nullable String username, Boolean acceptedTerms, Boolean allowStats,
                                         @NonNull LoginListener loginListener) {
        LoginEndpoint loginEndpoint = ApiClient.createService(LoginEndpoint.class);
        // The nullable email and username are passed into the nested user object unchanged.
        final FacebookOrGoogleUser.User user = new FacebookOrGoogleUser.User(email, username, acceptedTerms, allowStats);
        final FacebookOrGoogleUser authUser = new FacebookOrGoogleUser(
                "facebook",
                accessToken,
                credentials.getClientId(),
                credentials.getClientSecret(),
                credentials.getRedirectUrl(),
                credentials.getScope(),
                Constants.GRANT_TYPE_PASSWORD,
                user);
        Call<LoginResponse> call = loginEndpoint.loginWithFacebookOrGoogle(authUser);
        call.enqueue(new LoginCallBack(credentials, loginListener));
    }

    public static void loginWithGoogle(@NonNull Credentials credentials, @NonNull String accessToken, @Nullable String email,
                                       @Nullable String username, Boolean acceptedTerms, Boolean allowStats,
                                       @NonNull LoginListener loginListener) {
        LoginEndpoint loginEndpoint = ApiClient.createService(LoginEndpoint.class);
        final FacebookOrGoogleUser.User user = new FacebookOrGoogleUser.User(email, username, acceptedTerms, allowStats);
        // Identical to the Facebook path apart from the provider name.
        final FacebookOrGoogleUser authUser = new FacebookOrGoogleUser(
                "google",
                accessToken,
                credentials.getClientId(),
                credentials.getClientSecret(),
                credentials.getRedirectUrl(),
                credentials.getScope(),
                Constants.GRANT_TYPE_PASSWORD,
                user);
        Call<LoginResponse> call = loginEndpoint.loginWithFacebookOrGoogle(authUser);
        call.enqueue(new LoginCallBack(credentials, loginListener));
    }

    public static void loginWithCode(@NonNull Credentials credentials, @NonNull String code, @NonNull final LoginListener loginListener) {
        LoginEndpoint loginEndpoint = ApiClient.createService(LoginEndpoint.class);
        // The authorization-code exchange sends no scope and uses the authorization_code grant.
        Call<LoginResponse> call = loginEndpoint.loginWithCode(code,
                credentials.getClientId(),
                credentials.getClientSecret(),
                credentials.getRedirectUrl(),
                Constants.GRANT_TYPE_AUTHORIZATION_CODE
        );
        call.enqueue(new LoginCallBack(credentials, loginListener));
    }

    public static void fetchUser(@NonNull final String token, @NonNull final Credentials credentials, final @NonNull LoginListener loginListener) {
        // The token is handed to ApiClient so its auth interceptor carries it on this request.
        LoginEndpoint loginEndpoint = ApiClient.createService(LoginEndpoint.class, token);
        Call<Person> call = loginEndpoint.fetchUser();
        call.enqueue(new Callback<Person>() {
            @Override
            public void onResponse(Call<Person> call, Response<Person> response) {
                Person person = response.body();

                // Retrofit leaves the body null for non-2xx responses, so those build an error
                // from the response.
                if (person != null) {
                    // Next step of the chain; the token, credentials and listener are carried
                    // forward unchanged.
                    fetchLicence(token, credentials, person, loginListener);
                } else {
                    loginListener.loginFailed(LoginError.fromResponse(response));
                }
            }

            @Override
            public void onFailure(Call<Person> call, Throwable t) {
                loginListener.loginFailed(LoginError.genericError());
            }
        });
    }

    public static void fetchLicence(@NonNull final String token, @NonNull final Credentials credentials, final Person person, final @NonNull LoginListener loginListener) {
        LoginEndpoint loginEndpoint = ApiClient.createService(LoginEndpoint.class, token);
        // The product name from the credentials selects which licence is checked.
        Call<Licence> call = loginEndpoint.checkUserLicence(credentials.getProductName());
        call.enqueue(new Callback<Licence>() {
            @Override
            public void onResponse(Call<Licence> call, Response<Licence> response) {
                Licence licence = response.body();
                if (licence != null) {
                    // The success callback is invoked from this point, after both user and licence
                    // are in hand.
                    loginListener.loginSuccessful(person, licence, token);
                } else {
                    loginListener.loginFailed(LoginError.fromResponse(response));
                }
            }

            @Override
            public void onFailure(Call<Licence> call, Throwable t) {
                loginListener.loginFailed(LoginError.genericError());
            }
        });
    }

    static class LoginCallBack implements Callback<LoginResponse> {

        private LoginListener mLoginListener;
        private Credentials mCredentials;

        public LoginCallBack(@NonNull Credentials credentials, LoginListener loginListener) {
            this.mLoginListener = loginListener;
            this.mCredentials = credentials;
        }

        @Override
        public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
            // All three conditions must hold; a 2xx response with a missing body or an invalid
            // token is still reported as a failure.
            if (response.isSuccessful() && response.body() != null && response.body().isTokenValid()) {
                // The access token from the token response becomes the token for both follow-up
                // requests.
                LoginManager.fetchUser(response.body().accessToken, mCredentials, mLoginListener);
            } else {
                mLoginListener.loginFailed(LoginError.fromResponse(response));
            }
        }

        @Override
        public void onFailure(Call<LoginResponse> call, Throwable t) {
            // Transport failures map to a generic error, and the throwable is not passed on.
            mLoginListener.loginFailed(LoginError.genericError());
        }
    }

    /**
     * On each path through the chain, exactly one of these two methods is called, once.
     */
    public interface LoginListener {
        void loginSuccessful(Person person, Licence licence, String token);

        void loginFailed(LoginError loginError);
    }
}
