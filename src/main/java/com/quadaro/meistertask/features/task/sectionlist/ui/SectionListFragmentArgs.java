/*
 * Reads the section list screen's navigation arguments, a TaskDetailViewModel.Builder and a
 * project id, from a Bundle into a map. fromBundle checks the builder entry first and then the
 * project id, and throws IllegalArgumentException naming whichever key is absent. The getters read
 * from the map, and equals, hashCode and toString are built on those getters.
 */
package com.quadaro.meistertask.features.task.sectionlist.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel;

import java.io.Serializable;
import java.util.HashMap;

public class SectionListFragmentArgs implements NavArgs {
    private final HashMap arguments;

    private SectionListFragmentArgs() {
        this.arguments = new HashMap();
    }

    public static SectionListFragmentArgs fromBundle(Bundle bundle) {
        SectionListFragmentArgs sectionListFragmentArgs = new SectionListFragmentArgs();
        bundle.setClassLoader(SectionListFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("viewModelBuilder")) {
            if (Parcelable.class.isAssignableFrom(TaskDetailViewModel.Builder.class) || Serializable.class.isAssignableFrom(TaskDetailViewModel.Builder.class)) {
                // The builder is stored as read, with no null check, so a bundle that maps
                // viewModelBuilder to null yields args whose getViewModelBuilder returns null.
                sectionListFragmentArgs.arguments.put("viewModelBuilder", (TaskDetailViewModel.Builder) bundle.get("viewModelBuilder"));
                if (bundle.containsKey("projectId")) {
                    // The key's presence was checked just above, so getLong reads the stored
                    // value. The id is boxed as a Long so that getProjectId can unbox it later.
                    sectionListFragmentArgs.arguments.put("projectId", Long.valueOf(bundle.getLong("projectId")));
                    return sectionListFragmentArgs;
                }
                throw new IllegalArgumentException("Required argument \"projectId\" is missing and does not have an android:defaultValue");
            }
            throw new UnsupportedOperationException(TaskDetailViewModel.Builder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        throw new IllegalArgumentException("Required argument \"viewModelBuilder\" is missing and does not have an android:defaultValue");
    }

    public long getProjectId() {
        // fromBundle always stores projectId before returning, so the unboxing here has a value to
        // read.
        return ((Long) this.arguments.get("projectId")).longValue();
    }

    public TaskDetailViewModel.Builder getViewModelBuilder() {
        return (TaskDetailViewModel.Builder) this.arguments.get("viewModelBuilder");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            SectionListFragmentArgs sectionListFragmentArgs = (SectionListFragmentArgs) obj;
            if (this.arguments.containsKey("viewModelBuilder") != sectionListFragmentArgs.arguments.containsKey("viewModelBuilder")) {
                return false;
            }
            // The builders are compared first and null-safely; only when they match are the
            // presence of projectId and its value compared.
            if (getViewModelBuilder() == null ? sectionListFragmentArgs.getViewModelBuilder() == null : getViewModelBuilder().equals(sectionListFragmentArgs.getViewModelBuilder())) {
                return this.arguments.containsKey("projectId") == sectionListFragmentArgs.arguments.containsKey("projectId") && getProjectId() == sectionListFragmentArgs.getProjectId();
            }
            return false;
        }
        return false;
    }

    public int hashCode() {
        // The long id is folded into an int by XORing its high and low halves. Example: a null
        // builder with projectId 5 gives (0 + 31) * 31 + 5 = 966.
        return (((getViewModelBuilder() != null ? getViewModelBuilder().hashCode() : 0) + 31) * 31) + ((int) (getProjectId() ^ (getProjectId() >>> 32)));
    }

    public String toString() {
        return "SectionListFragmentArgs{viewModelBuilder=" + getViewModelBuilder() + ", projectId=" + getProjectId() + "}";
    }
}
