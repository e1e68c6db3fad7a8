/*
 * Reads the project id and group id from a navigation argument Bundle into an immutable holder
 * with value equality. The constructor is private, so fromBundle is the only way in. It requires
 * both keys and stores each id as a boxed Long in values, which the getters unbox. equals,
 * hashCode and toString are built from the same two ids.
 */
package com.quadaro.meistertask.features.project.edit.members;

import android.os.Bundle;

import java.util.HashMap;

/**
 * Converts a Bundle to GroupDetailFragmentArgs.
 */
public class GroupDetailFragmentArgs implements androidx.navigation.NavArgs {
    private final HashMap values = new HashMap();

    private GroupDetailFragmentArgs() {
    }

    public static GroupDetailFragmentArgs fromBundle(Bundle bundle) {
        GroupDetailFragmentArgs __outArgs = new GroupDetailFragmentArgs();
        // The class loader is set before any value is read, so the Bundle unparcels with this
        // class's loader.
        bundle.setClassLoader(GroupDetailFragmentArgs.class.getClassLoader());
        // A missing projectId throws before groupId is checked, so a Bundle lacking both reports
        // projectId. A key that is present but holds a non-long value reads as 0 under
        // Bundle.getLong.
        if (bundle.containsKey("projectId")) {
            long projectId = bundle.getLong("projectId");
            __outArgs.values.put("projectId", projectId);
        } else {
            throw new IllegalArgumentException("Required argument \"projectId\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("groupId")) {
            long groupId = bundle.getLong("groupId");
            __outArgs.values.put("groupId", groupId);
        } else {
            throw new IllegalArgumentException("Required argument \"groupId\" is missing and does not have an android:defaultValue");
        }
        return __outArgs;
    }

    public long getGroupId() {
        // Unboxes the stored Long. fromBundle always stores both keys, so on an instance it built
        // this cast never meets null.
        return (long) values.get("groupId");
    }

    public long getProjectId() {
        return (long) values.get("projectId");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        GroupDetailFragmentArgs that = (GroupDetailFragmentArgs) object;
        if (values.containsKey("projectId") != that.values.containsKey("projectId")) {
            return false;
        }
        if (getProjectId() != that.getProjectId()) {
            return false;
        }
        if (values.containsKey("groupId") != that.values.containsKey("groupId")) {
            return false;
        }
        if (getGroupId() != that.getGroupId()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Each long is folded to an int by XORing its high and low halves. With projectId 5 and
        // groupId 7, result becomes 31 + 5 = 36, then 36 * 31 + 7 = 1123.
        result = 31 * result + (int) (getProjectId() ^ (getProjectId() >>> 32));
        result = 31 * result + (int) (getGroupId() ^ (getGroupId() >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "GroupDetailFragmentArgs{"
                + "projectId=" + getProjectId()
                + ", groupId=" + getGroupId()
                + "}";
    }
}
