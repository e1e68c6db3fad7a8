// Stand-in for Iterable's auth handler: the app supplies the token.
package com.iterable.iterableapi;

public interface IterableAuthHandler {
    String onAuthTokenRequested();

    void onTokenRegistrationSuccessful(String authToken);

    void onAuthFailure(AuthFailure authFailure);
}
