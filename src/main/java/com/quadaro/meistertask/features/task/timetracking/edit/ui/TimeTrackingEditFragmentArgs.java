/*
 * Reads the time tracking edit screen's arguments, a work interval as a JSON string and an isNew
 * flag, from a Bundle into a map. fromBundle requires workIntervalJsonString first and rejects it
 * if it is absent or null, then requires isNew; it throws IllegalArgumentException if either check
 * fails. The getters feed equals, hashCode and toString.
 */
package com.quadaro.meistertask.features.task.timetracking.edit.ui;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class TimeTrackingEditFragmentArgs implements NavArgs {
    private final HashMap arguments;

    private TimeTrackingEditFragmentArgs() {
        this.arguments = new HashMap();
    }

    public static TimeTrackingEditFragmentArgs fromBundle(Bundle bundle) {
        TimeTrackingEditFragmentArgs timeTrackingEditFragmentArgs = new TimeTrackingEditFragmentArgs();
        bundle.setClassLoader(TimeTrackingEditFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("workIntervalJsonString")) {
            // getString returns null both for a stored null and for a value that is not a String,
            // so either case ends in the non-null error below.
            String string = bundle.getString("workIntervalJsonString");
            if (string == null) {
                throw new IllegalArgumentException("Argument \"workIntervalJsonString\" is marked as non-null but was passed a null value.");
            }
            timeTrackingEditFragmentArgs.arguments.put("workIntervalJsonString", string);
            if (bundle.containsKey("isNew")) {
                // Only the presence of isNew is checked, so any stored boolean, true or false, is
                // accepted.
                timeTrackingEditFragmentArgs.arguments.put("isNew", Boolean.valueOf(bundle.getBoolean("isNew")));
                return timeTrackingEditFragmentArgs;
            }
            throw new IllegalArgumentException("Required argument \"isNew\" is missing and does not have an android:defaultValue");
        }
        throw new IllegalArgumentException("Required argument \"workIntervalJsonString\" is missing and does not have an android:defaultValue");
    }

    public boolean isNew() {
        return ((Boolean) this.arguments.get("isNew")).booleanValue();
    }

    public String getWorkIntervalJsonString() {
        return (String) this.arguments.get("workIntervalJsonString");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            TimeTrackingEditFragmentArgs timeTrackingEditFragmentArgs = (TimeTrackingEditFragmentArgs) obj;
            if (this.arguments.containsKey("workIntervalJsonString") != timeTrackingEditFragmentArgs.arguments.containsKey("workIntervalJsonString")) {
                return false;
            }
            if (getWorkIntervalJsonString() == null ? timeTrackingEditFragmentArgs.getWorkIntervalJsonString() == null : getWorkIntervalJsonString().equals(timeTrackingEditFragmentArgs.getWorkIntervalJsonString())) {
                // The strings are compared with equals, so two args holding the same JSON text
                // match even when they are different String objects.
                return this.arguments.containsKey("isNew") == timeTrackingEditFragmentArgs.arguments.containsKey("isNew") && isNew() == timeTrackingEditFragmentArgs.isNew();
            }
            return false;
        }
        return false;
    }

    public int hashCode() {
        // Example: a string with hash h and isNew true give (h + 31) * 31 + 1; with isNew false
        // the last term is 0.
        return (((getWorkIntervalJsonString() != null ? getWorkIntervalJsonString().hashCode() : 0) + 31) * 31) + (isNew() ? 1 : 0);
    }

    public String toString() {
        return "TimeTrackingEditFragmentArgs{workIntervalJsonString=" + getWorkIntervalJsonString() + ", isNew=" + isNew() + "}";
    }
}
