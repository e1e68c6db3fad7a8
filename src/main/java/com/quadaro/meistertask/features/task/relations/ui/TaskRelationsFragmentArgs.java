/*
 * Reads the task relations screen's navigation arguments from a Bundle into a map and exposes them
 * through a typed getter. fromBundle is the only way to build an instance, because the constructor
 * is private. It requires a non-null viewModelBuilder entry and throws if that entry is absent or
 * null. equals, hashCode and toString all read through getViewModelBuilder, so two instances built
 * from bundles holding equal builders compare equal.
 */
package com.quadaro.meistertask.features.task.relations.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel;

import java.io.Serializable;
import java.util.HashMap;

public class TaskRelationsFragmentArgs implements NavArgs {
    private final HashMap arguments;

    private TaskRelationsFragmentArgs() {
        this.arguments = new HashMap();
    }

    public static TaskRelationsFragmentArgs fromBundle(Bundle bundle) {
        TaskRelationsFragmentArgs taskRelationsFragmentArgs = new TaskRelationsFragmentArgs();
        // The class loader is set so the bundle can unparcel the builder with this app's classes
        // before bundle.get reads it.
        bundle.setClassLoader(TaskRelationsFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("viewModelBuilder")) {
            throw new IllegalArgumentException("Required argument \"viewModelBuilder\" is missing and does not have an android:defaultValue");
        }
        // The builder type must be Parcelable or Serializable to travel in a Bundle. If it is
        // neither, the method ends with UnsupportedOperationException after the presence check.
        if (Parcelable.class.isAssignableFrom(TaskDetailViewModel.Builder.class) || Serializable.class.isAssignableFrom(TaskDetailViewModel.Builder.class)) {
            TaskDetailViewModel.Builder builder = (TaskDetailViewModel.Builder) bundle.get("viewModelBuilder");
            if (builder == null) {
                throw new IllegalArgumentException("Argument \"viewModelBuilder\" is marked as non-null but was passed a null value.");
            }
            taskRelationsFragmentArgs.arguments.put("viewModelBuilder", builder);
            return taskRelationsFragmentArgs;
        }
        throw new UnsupportedOperationException(TaskDetailViewModel.Builder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
    }

    public TaskDetailViewModel.Builder getViewModelBuilder() {
        return (TaskDetailViewModel.Builder) this.arguments.get("viewModelBuilder");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            TaskRelationsFragmentArgs taskRelationsFragmentArgs = (TaskRelationsFragmentArgs) obj;
            if (this.arguments.containsKey("viewModelBuilder") != taskRelationsFragmentArgs.arguments.containsKey("viewModelBuilder")) {
                return false;
            }
            return getViewModelBuilder() == null ? taskRelationsFragmentArgs.getViewModelBuilder() == null : getViewModelBuilder().equals(taskRelationsFragmentArgs.getViewModelBuilder());
        }
        return false;
    }

    public int hashCode() {
        // Example: a null builder gives 31 + 0 = 31; otherwise the builder's own hash is added to
        // 31.
        return 31 + (getViewModelBuilder() != null ? getViewModelBuilder().hashCode() : 0);
    }

    public String toString() {
        return "TaskRelationsFragmentArgs{viewModelBuilder=" + getViewModelBuilder() + "}";
    }
}
