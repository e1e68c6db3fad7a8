/*
 * Reads the single required argument, a long projectId, from a navigation Bundle and exposes it
 * through getProjectId. The private constructor leaves fromBundle as the only way to create an
 * instance. fromBundle either stores projectId or throws IllegalArgumentException, so getProjectId
 * never unboxes a missing value.
 */
package com.quadaro.meistertask.features.project.info.activities.view;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ProjectActivitiesFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private ProjectActivitiesFragmentArgs() {
    }

    public static ProjectActivitiesFragmentArgs fromBundle(Bundle bundle) {
        ProjectActivitiesFragmentArgs __result = new ProjectActivitiesFragmentArgs();
        // Set before reading so that class-typed entries in the bundle resolve with this app's
        // class loader.
        bundle.setClassLoader(ProjectActivitiesFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("projectId")) {
            long projectId = bundle.getLong("projectId");
            __result.arguments.put("projectId", Long.valueOf(projectId));
            return __result;
        }
        throw new IllegalArgumentException("Required argument \"projectId\" is missing and does not have an android:defaultValue");
    }

    @SuppressLint({"RestrictedApi"})
    public long getProjectId() {
        return ((Long) this.arguments.get("projectId")).longValue();
    }

    @SuppressLint({"RestrictedApi"})
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ProjectActivitiesFragmentArgs that = (ProjectActivitiesFragmentArgs) object;
        return this.arguments.containsKey("projectId") == that.arguments.containsKey("projectId") && getProjectId() == that.getProjectId();
    }

    @SuppressLint({"RestrictedApi"})
    public int hashCode() {
        // Example: projectId 4294967296, which is 2^32, XORs its high word 1 with its low word 0
        // to give 1, so the hash is 31 + 1 = 32. A small id such as 42 gives 73.
        return (31 * 1) + ((int) (getProjectId() ^ (getProjectId() >>> 32)));
    }

    @SuppressLint({"RestrictedApi"})
    public String toString() {
        return "ProjectActivitiesFragmentArgs{projectId=" + getProjectId() + "}";
    }
}
