/*
 * Builds the navigation action from the person time tracking screen to the edit screen, carrying a
 * work interval JSON string and an isNew flag. toTimeTrackingEditFragment wraps the private
 * constructor. The nested ToTimeTrackingEditFragment stores both values in a map, reports
 * R.id.toTimeTrackingEditFragment as its action id and turns the map into a Bundle on request. It
 * uses the same keys that TimeTrackingEditFragmentArgs.fromBundle reads, so a Bundle made here
 * passes that method's checks.
 */
package com.quadaro.meistertask.features.task.timetracking.person.ui;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.quadaro.meistertask.R;

import java.util.HashMap;

public class TimeTrackingPersonFragmentDirections {
    public static ToTimeTrackingEditFragment toTimeTrackingEditFragment(String str, boolean z10) {
        return new ToTimeTrackingEditFragment(str, z10);
    }

    public static class ToTimeTrackingEditFragment implements NavDirections {
        private final HashMap arguments;

        @Override
        public int getActionId() {
            // Navigation uses this id to find the destination, and the id also takes part in
            // equals and hashCode.
            return R.id.toTimeTrackingEditFragment;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj != null && getClass() == obj.getClass()) {
                ToTimeTrackingEditFragment toTimeTrackingEditFragment = (ToTimeTrackingEditFragment) obj;
                if (this.arguments.containsKey("workIntervalJsonString") != toTimeTrackingEditFragment.arguments.containsKey("workIntervalJsonString")) {
                    return false;
                }
                if (getWorkIntervalJsonString() == null ? toTimeTrackingEditFragment.getWorkIntervalJsonString() != null : !getWorkIntervalJsonString().equals(toTimeTrackingEditFragment.getWorkIntervalJsonString())) {
                    return false;
                }
                // Two actions are equal only when the string, the flag and the action id all
                // match.
                return this.arguments.containsKey("isNew") == toTimeTrackingEditFragment.arguments.containsKey("isNew") && isNew() == toTimeTrackingEditFragment.isNew() && getActionId() == toTimeTrackingEditFragment.getActionId();
            }
            return false;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // Each key is copied only if it is in the map; the constructor stores both, so the
            // Bundle carries both.
            if (this.arguments.containsKey("workIntervalJsonString")) {
                bundle.putString("workIntervalJsonString", (String) this.arguments.get("workIntervalJsonString"));
            }
            if (this.arguments.containsKey("isNew")) {
                bundle.putBoolean("isNew", ((Boolean) this.arguments.get("isNew")).booleanValue());
            }
            return bundle;
        }

        public boolean isNew() {
            return ((Boolean) this.arguments.get("isNew")).booleanValue();
        }

        public String getWorkIntervalJsonString() {
            return (String) this.arguments.get("workIntervalJsonString");
        }

        public int hashCode() {
            // Example: a string hash h, isNew true and action id a give ((h + 31) * 31 + 1) * 31 +
            // a.
            return (((((getWorkIntervalJsonString() != null ? getWorkIntervalJsonString().hashCode() : 0) + 31) * 31) + (isNew() ? 1 : 0)) * 31) + getActionId();
        }

        public String toString() {
            return "ToTimeTrackingEditFragment(actionId=" + getActionId() + "){workIntervalJsonString=" + getWorkIntervalJsonString() + ", isNew=" + isNew() + "}";
        }

        private ToTimeTrackingEditFragment(String str, boolean z10) {
            HashMap hashMap = new HashMap();
            this.arguments = hashMap;
            // A null string is rejected before isNew is stored, so no instance is ever created
            // without both entries.
            if (str != null) {
                hashMap.put("workIntervalJsonString", str);
                hashMap.put("isNew", Boolean.valueOf(z10));
                return;
            }
            throw new IllegalArgumentException("Argument \"workIntervalJsonString\" is marked as non-null but was passed a null value.");
        }
    }
}
