/*
 * Reads the archived-tasks screen's navigation arguments out of a Bundle into a holder object.
 * fromBundle copies the required projectId into a private map and rejects a bundle that lacks it,
 * and getProjectId unboxes it back. Equality, hash and text form are all computed from that one
 * value, so two holders built from bundles with the same projectId compare equal.
 */
package com.quadaro.meistertask.features.project.archivedtasks.view;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ArchivedTasksFragmentArgs implements NavArgs {
    private final HashMap values = new HashMap<>();

    private ArchivedTasksFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static ArchivedTasksFragmentArgs fromBundle(Bundle bundle) {
        ArchivedTasksFragmentArgs __result = new ArchivedTasksFragmentArgs();
        // Sets the bundle's class loader before any key is read, as Bundle needs one to unparcel
        // the app's own classes.
        bundle.setClassLoader(ArchivedTasksFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("projectId")) {
            long projectId;
            projectId = bundle.getLong("projectId");
            __result.values.put("projectId", projectId);
        } else {
            // A bundle without projectId fails here, so a holder never exists with the key absent
            // and getProjectId never unboxes null.
            throw new IllegalArgumentException("Required argument \"projectId\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public long getProjectId() {
        return (Long) values.get("projectId");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ArchivedTasksFragmentArgs that = (ArchivedTasksFragmentArgs) object;
        if (values.containsKey("projectId") != that.values.containsKey("projectId")) {
            return false;
        }
        return getProjectId() == that.getProjectId();
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Folds the 64-bit id into an int by XORing its high and low halves; e.g. projectId 5
        // gives 31 * 1 + (5 ^ 0) = 36.
        result = 31 * result + (int) (getProjectId() ^ (getProjectId() >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "ArchivedTasksFragmentArgs{"
                + "projectId=" + getProjectId()
                + "}";
    }
}
