package com.quadaro.shared.network.model;

import com.google.gson.JsonObject;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * The SyncResponse is the data structure returned from the server
 */
public class SyncResponse {
    @SerializedName("v")
    public String version;

    /**
     * Error if the request fails, null otherwise. Please use helper-functions to evaluate this
     */
    public ChangeError error;

    /**
     * Responses to the changes that were sent
     */
    public List<JsonObject> change_responses;

    /**
     * All changes that were sent down from the server
     */
    public List<Change> changes;

    /**
     * Timestamp of this query as seen from the server
     */
    public double query_timestamp;

    /**
     * Checks if pending changes must be applied in the response
     *
     * @return true if pending elements must be applied
     */
    public boolean hasPendingChanges() {
        // False when there is no error. Code 70 alone signals pending changes.
        return (error != null && error.code == 70);
    }

    /**
     * Checks if the request was rejected because its timestamp was too old
     *
     * @return true if the timestamp was too old
     */
    public boolean wasTimestampTooOld() {
        // False when there is no error. Code 74 alone signals a timestamp that is too old.
        return (error != null && error.code == 74);
    }

    /**
     * A complete SyncResponse without Meta information
     */
    public SyncResponse(List<Change> changes, List<JsonObject> change_responses, double query_timestamp) {
        // version and error stay null.
        super();
        this.changes = changes;
        this.change_responses = change_responses;
        this.query_timestamp = query_timestamp;
    }

    /**
     * Leaves every field at its default: null lists and a zero timestamp.
     */
    public SyncResponse() {
    }

    @Override
    public String toString() {
        // version and error are printed only when present. A null changes list prints as "null".
        return "SyncResponse {" + (version != null ? version + "," : "") + (error != null ? " error=" + error.code + " " + error.message : "") + (change_responses != null ? " change_responses=" + change_responses : "") + " changes=" + (changes == null ? "null" : changes) + ", query_timestamp=" + query_timestamp + '}';
    }


}
