/*
 * Request body that RegisterFlow sends to register a user: product, scope and a nested user object
 * whose flags Gson serializes as "0" or "1" strings.
 */
package com.quadaro.meisterkit.login.network.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Locale;

/**
 * Request body for registering a new user
 */
@Keep
public class RegisterUser {

    @Expose
    public String product;

    /**
     * The constructor always overwrites this default with its scope argument, even when that
     * argument is null.
     */
    @Expose
    public String scope = "userinfo.profile userinfo.email license";

    @Expose
    UserRegister user;

    @Keep
    public class UserRegister {
        @Expose
        public final String activate = "1";

        @Expose
        public String name;

        @Expose
        public String email;

        @Expose
        public String password;

        @Expose
        @SerializedName("terms_of_service")
        public String termsOfService;

        @Expose
        @SerializedName("receive_emails")
        public String receiveEmails;

        @Expose
        @SerializedName("preferred_language")
        public String preferredLanguage;

        /**
         * Non-static inner class, so each instance belongs to the RegisterUser whose constructor
         * creates it.
         */
        UserRegister(String name, String email, String password, Boolean termsOfService, Boolean receiveEmails) {
            this.name = name;
            this.email = email;
            this.password = password;

            // Both null and false become "0"; only true gives "1".
            this.termsOfService = termsOfService == null || !termsOfService ? "0" : "1";
            this.receiveEmails = receiveEmails == null || !receiveEmails ? "0" : "1";

            // Language code of the device's default locale, for example "de" for a German locale.
            this.preferredLanguage = Locale.getDefault().getLanguage();
        }
    }

    public RegisterUser(String product, String scope, String name, String email, String password, Boolean termsOfService, Boolean receiveEmails) {
        this.product = product;
        this.user = new UserRegister(name, email, password, termsOfService, receiveEmails);
        this.scope = scope;
    }
}
