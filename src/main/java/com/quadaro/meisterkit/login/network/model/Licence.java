/*
 * Gson model of the licence fetched in LoginFlow before login success, with two checks that
 * classify it by plan name and state.
 */
package com.quadaro.meisterkit.login.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Licence implements Serializable {

    @Expose
    public long id;

    public class Plan implements Serializable {
        @Expose
        public String name;

        @Expose
        public int months;
    }

    @Expose
    public Plan plan;

    @Expose
    @SerializedName("state")
    public String stateLicence;

    @Expose
    @SerializedName("valid_from")
    public String validFrom;

    @Expose
    @SerializedName("valid_until")
    public String validUntil;

    @Expose
    @SerializedName("user_count")
    public String userCount;

    @Expose
    @SerializedName("team_id")
    public long teamId;

    /**
     * True only when a plan is present, its name is exactly "business" and the state is exactly
     * "active". The match is case-sensitive, so "Business" or a state of "expired" gives false.
     */
    public boolean isBusiness() {
        if (plan == null) {
            return false;
        } else if (!"business".equals(plan.name)) {
            return false;
        } else if (!"active".equals(stateLicence)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Same three checks as isBusiness, against the plan name "pro".
     */
    public boolean isPro() {
        if (plan == null) {
            return false;
        } else if (!"pro".equals(plan.name)) {
            return false;
        } else if (!"active".equals(stateLicence)) {
            return false;
        } else {
            return true;
        }
    }
}
