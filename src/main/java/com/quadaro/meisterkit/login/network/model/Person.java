/*
 * Gson model of the current user loaded by LoginFlow.loadPerson. "image" maps to avatar, the
 * nested "person" object's id maps to remoteId, and LoginError reads activated after registration.
 */
package com.quadaro.meisterkit.login.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Person implements Serializable {
    public class MeisterTaskPerson implements Serializable {
        @SerializedName("id")
        public long remoteId;
    }

    public long id;

    public String firstname;
    public String lastname;

    @SerializedName("image")
    public String avatar;
    public String email;
    public String name;
    public boolean activated;

    // Link to MeisterTask
    @SerializedName("person")
    public MeisterTaskPerson meisterTaskPerson;
}
