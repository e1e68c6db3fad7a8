/*
 * Holds the body of a push registration request that links a person id to a registration id; Gson
 * writes the two fields under the snake_case keys person_id and gcm_regid.
 */
package com.quadaro.shared.model;

import com.google.gson.annotations.SerializedName;

public class UpdateGsmRequest {
    @SerializedName("person_id")
    private String personId;
    @SerializedName("gcm_regid")
    private String gcmRegId;

    /**
     * Both values are stored as given, with no null check.
     */
    public UpdateGsmRequest(String personId, String gcmRegId) {

        this.personId = personId;
        this.gcmRegId = gcmRegId;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getGcmRegId() {
        return gcmRegId;
    }

    public void setGcmRegId(String gcmRegId) {
        this.gcmRegId = gcmRegId;
    }
}
