/*
 * Holds the OAuth client settings and the product choice for one login flow, and derives
 * product-specific strings from them. getProductName maps the product to a lowercase name, and
 * getScope appends that name to a fixed scope list. WebLoginView reads the client id, redirect URL
 * and product name from here to build its authorize request.
 */
package com.quadaro.meisterkit.login;

import com.quadaro.meisterkit.common.MeisterProduct;

import java.io.Serializable;

public class Credentials implements Serializable {
    public String activationCode;
    public String activationUserId;
    private MeisterProduct mProduct;
    private String mRedirectUrl;
    private String mClientId;
    private String mClientSecret;
    private String mGoogleServerId;

    public Credentials(MeisterProduct product, String redirectUrl, String clientId, String clientSecret, String googleServerId) {
        mProduct = product;
        mRedirectUrl = redirectUrl;
        mClientId = clientId;
        mClientSecret = clientSecret;
        mGoogleServerId = googleServerId;
    }

    public String getClientId() {
        return mClientId;
    }

    public String getClientSecret() {
        return mClientSecret;
    }

    public String[] getFacebookPermissions() {
        return new String[]{ "email" };
    }

    public String getGoogleServerId() {
        return mGoogleServerId;
    }

    public MeisterProduct getProduct() {
        return mProduct;
    }

    public String getProductName() {
        String productName = null;
        // A product value with no matching case leaves the result null, and a null product makes
        // the switch throw.
        switch (getProduct()) {
            case MeisterTask:
                productName = "meistertask";
                break;
            case MindMeister:
                productName = "mindmeister";
                break;
        }
        return productName;
    }

    public String getRedirectUrl() {
        return mRedirectUrl;
    }

    public String getScope() {
        // The product name is appended after a space, so a null name gives a scope ending in
        // "license null".
        return "userinfo.profile userinfo.email license " + getProductName();
    }
}
