/*
 * Gson-mapped user profile from a login reply; the JSON "image" field fills avatar and the nested
 * "person" object's "id" fills remoteId.
 */
package com.quadaro.shared.network.model;

import com.google.gson.annotations.SerializedName;

public class LoginPerson {
    public String firstname;
    public String lastname;
    public String name;
    public String email;
    @SerializedName("image")
    public String avatar;
    @SerializedName("person")
    public MeisterTaskPerson meisterTaskPerson;

    public class MeisterTaskPerson {
        @SerializedName("id")
        public long remoteId;
    }
}
