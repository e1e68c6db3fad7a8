package com.quadaro.shared.network.model;

import com.google.gson.annotations.SerializedName;
import com.quadaro.shared.model.Activity;

import java.util.List;

/**
 * The body of ActivitiesEndpoint.getActivities: one page of a task's or project's events.
 */
public class ActivitiesResponse {
    @SerializedName("events")
    public List<Activity> activities;
}
