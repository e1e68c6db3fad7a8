/*
 * Holds the fixed endpoint addresses, OAuth grant type values and scope string for the login flow.
 * Every URL is the single base address plus a path, so changing the base moves all of them
 * together.
 */
package com.quadaro.meisterkit.login;

public class Constants {
    // Api Login
    public static final String API_URL_LOGIN_BASE_URL = "https://www.service.example";
    public static final String WEB_LOGIN_BASE_URL = API_URL_LOGIN_BASE_URL + "/oauth2/authorize";
    public static final String API_URL_LOGIN = API_URL_LOGIN_BASE_URL + "/oauth2/token";
    public static final String API_URL_REGISTER = API_URL_LOGIN_BASE_URL + "/api/v2/users";
    public static final String API_URL_USER = API_URL_LOGIN_BASE_URL + "/api/v2/users/me";
    /**
     * The {product} segment stays as literal text in this string, so whatever uses it has to
     * substitute the product.
     */
    public static final String API_URL_LICENCE = API_URL_LOGIN_BASE_URL + "/api/v2/licenses/{product}";

    public static final String GRANT_TYPE_AUTHORIZATION_CODE = "authorization_code";
    public static final String GRANT_TYPE_PASSWORD = "password";


    /**
     * A single space-separated string carrying three scopes.
     */
    public static final String OAUTH_SCOPE = "userinfo.profile userinfo.email license";
    public static final String PACKAGE_NAME = "com.quadaro.shared";
}
