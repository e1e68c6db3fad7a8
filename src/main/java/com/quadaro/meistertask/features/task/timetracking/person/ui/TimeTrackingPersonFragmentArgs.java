/*
 * Reads the person time tracking screen's arguments, a TaskDetailViewModel.Builder and a person as
 * a JSON string, from a Bundle into a map. fromBundle checks the builder and then the person
 * string, and throws IllegalArgumentException for the first one that is absent or null. The
 * builder check also requires the builder type to be Parcelable or Serializable. Both getters read
 * straight from the map, and equals, hashCode and toString combine the two values.
 */
package com.quadaro.meistertask.features.task.timetracking.person.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel;

import java.io.Serializable;
import java.util.HashMap;

public class TimeTrackingPersonFragmentArgs implements NavArgs {
    private final HashMap arguments;

    private TimeTrackingPersonFragmentArgs() {
        this.arguments = new HashMap();
    }

    public static TimeTrackingPersonFragmentArgs fromBundle(Bundle bundle) {
        TimeTrackingPersonFragmentArgs timeTrackingPersonFragmentArgs = new TimeTrackingPersonFragmentArgs();
        // The class loader must be set before bundle.get so the builder can be unparceled with
        // this app's classes.
        bundle.setClassLoader(TimeTrackingPersonFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("viewModelBuilder")) {
            throw new IllegalArgumentException("Required argument \"viewModelBuilder\" is missing and does not have an android:defaultValue");
        }
        if (Parcelable.class.isAssignableFrom(TaskDetailViewModel.Builder.class) || Serializable.class.isAssignableFrom(TaskDetailViewModel.Builder.class)) {
            // bundle.get returns an untyped value, so the cast assumes the entry holds a builder;
            // any other type throws ClassCastException here.
            TaskDetailViewModel.Builder builder = (TaskDetailViewModel.Builder) bundle.get("viewModelBuilder");
            if (builder == null) {
                throw new IllegalArgumentException("Argument \"viewModelBuilder\" is marked as non-null but was passed a null value.");
            }
            // The builder is stored before the person string is checked, but any failure below
            // throws, so no partly filled instance is returned.
            timeTrackingPersonFragmentArgs.arguments.put("viewModelBuilder", builder);
            if (!bundle.containsKey("personJsonString")) {
                throw new IllegalArgumentException("Required argument \"personJsonString\" is missing and does not have an android:defaultValue");
            }
            // A value of another type comes back from getString as null, and the check below
            // rejects it the same way as a stored null.
            String string = bundle.getString("personJsonString");
            if (string == null) {
                throw new IllegalArgumentException("Argument \"personJsonString\" is marked as non-null but was passed a null value.");
            }
            timeTrackingPersonFragmentArgs.arguments.put("personJsonString", string);
            return timeTrackingPersonFragmentArgs;
        }
        throw new UnsupportedOperationException(TaskDetailViewModel.Builder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
    }

    public String getPersonJsonString() {
        return (String) this.arguments.get("personJsonString");
    }

    public TaskDetailViewModel.Builder getViewModelBuilder() {
        return (TaskDetailViewModel.Builder) this.arguments.get("viewModelBuilder");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            TimeTrackingPersonFragmentArgs timeTrackingPersonFragmentArgs = (TimeTrackingPersonFragmentArgs) obj;
            if (this.arguments.containsKey("viewModelBuilder") != timeTrackingPersonFragmentArgs.arguments.containsKey("viewModelBuilder")) {
                return false;
            }
            if (getViewModelBuilder() == null ? timeTrackingPersonFragmentArgs.getViewModelBuilder() == null : getViewModelBuilder().equals(timeTrackingPersonFragmentArgs.getViewModelBuilder())) {
                // Once the builders match, the presence of personJsonString and its text must both
                // match as well.
                return this.arguments.containsKey("personJsonString") == timeTrackingPersonFragmentArgs.arguments.containsKey("personJsonString") && (getPersonJsonString() == null ? timeTrackingPersonFragmentArgs.getPersonJsonString() == null : getPersonJsonString().equals(timeTrackingPersonFragmentArgs.getPersonJsonString()));
            }
            return false;
        }
        return false;
    }

    public int hashCode() {
        // Example: a builder hash b and a person string hash p give (b + 31) * 31 + p; a null
        // value contributes 0.
        return (((getViewModelBuilder() != null ? getViewModelBuilder().hashCode() : 0) + 31) * 31) + (getPersonJsonString() != null ? getPersonJsonString().hashCode() : 0);
    }

    public String toString() {
        return "TimeTrackingPersonFragmentArgs{viewModelBuilder=" + getViewModelBuilder() + ", personJsonString=" + getPersonJsonString() + "}";
    }
}
