/*
 * Builds the JSON body for a user registration request: Gson writes the fixed product and scope
 * strings together with a nested user object that holds the name, email, password and device
 * language. Fields marked @Expose are the ones Gson includes when it is set up to honour that
 * annotation.
 */
package com.quadaro.shared.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public class RegisterUser {

    @Expose
    public String product = "meistertask";

    /**
     * A non-static inner class, so each instance belongs to a RegisterUser; the outer constructor
     * creates it.
     */
    public class UserRegister{
        @Expose
        public String name;
        @Expose
        public String email;
        @Expose
        public String password;
        @Expose
        @SerializedName("preferred_language")
        public String preferedLanguage;

        public UserRegister(String name, String email, String password){
            this.name = name;
            this.email = email;
            this.password = password;
            // This is the language code of the device's default locale, and it is read once
            // when the object is built.
            preferedLanguage = Locale.getDefault().getLanguage();
        }
    }

    @Expose
    public String scope = "userinfo.profile userinfo.email meistertask license";

    @Expose
    UserRegister user;


    /**
     * The credentials are passed straight to the nested user object, with no check for null or
     * empty values.
     */
    public RegisterUser(String name, String email, String password){
        user = new UserRegister(name, email,password);
    }

}
