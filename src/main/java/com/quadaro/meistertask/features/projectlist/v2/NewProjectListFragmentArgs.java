/*
 * Reads the project list screen's navigation arguments from a Bundle into a map and exposes them
 * through typed getters. fromBundle is the only way to build an instance, since the constructor is
 * private, and it stores both keys on success. viewModelBuilder must be present and non-null or
 * fromBundle throws, while isFromTaskDetail falls back to true. equals, hashCode and toString all
 * read through the getters.
 */
package com.quadaro.meistertask.features.projectlist.v2;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel;

import java.io.Serializable;
import java.util.HashMap;

public class NewProjectListFragmentArgs implements NavArgs {
  private final HashMap values;

  private NewProjectListFragmentArgs() {
    values = new HashMap();
  }

  public static NewProjectListFragmentArgs fromBundle(Bundle bundle) {
    NewProjectListFragmentArgs args = new NewProjectListFragmentArgs();
    // Lets the bundle unmarshal the app's own Parcelable or Serializable classes using this
    // class's loader.
    bundle.setClassLoader(NewProjectListFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("viewModelBuilder")) {
      // A runtime check on the builder type: if it implements neither interface, reading fails
      // with UnsupportedOperationException before any cast.
      if (!Parcelable.class.isAssignableFrom(TaskDetailViewModel.Builder.class) && !Serializable.class.isAssignableFrom(TaskDetailViewModel.Builder.class)) {
        throw new UnsupportedOperationException(TaskDetailViewModel.Builder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      TaskDetailViewModel.Builder taskDetailViewModelBuilder = (TaskDetailViewModel.Builder) bundle.get("viewModelBuilder");
      if (taskDetailViewModelBuilder == null) {
        throw new IllegalArgumentException("Argument \"viewModelBuilder\" is marked as non-null but was passed a null value.");
      }
      args.values.put("viewModelBuilder", taskDetailViewModelBuilder);
    } else {
      throw new IllegalArgumentException("Required argument \"viewModelBuilder\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("isFromTaskDetail")) {
      boolean isFromTaskDetail = bundle.getBoolean("isFromTaskDetail");
      args.values.put("isFromTaskDetail", isFromTaskDetail);
    } else {
      // A missing flag reads as true, so arguments from a bundle without the key equal arguments
      // with the flag set to true.
      args.values.put("isFromTaskDetail", true);
    }
    return args;
  }

  @SuppressWarnings("unchecked")
  public boolean isFromTaskDetail() {
    // The cast unboxes without a null, because fromBundle stores this key on every successful
    // path.
    return (boolean)values.get("isFromTaskDetail");
  }

  @SuppressWarnings("unchecked")
  public TaskDetailViewModel.Builder getViewModelBuilder() {
    return (TaskDetailViewModel.Builder)values.get("viewModelBuilder");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    NewProjectListFragmentArgs that = (NewProjectListFragmentArgs)object;
    if (values.containsKey("viewModelBuilder") != that.values.containsKey("viewModelBuilder")) {
      return false;
    }
    if (getViewModelBuilder() != null ? !getViewModelBuilder().equals(that.getViewModelBuilder()) : that.getViewModelBuilder() != null) {
      return false;
    }
    if (values.containsKey("isFromTaskDetail") != that.values.containsKey("isFromTaskDetail")) {
      return false;
    }
    if (isFromTaskDetail() != that.isFromTaskDetail()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Combines the same two values that equals compares, using the usual 31 multiplier; for
    // example, a null builder and true give 31 × (31 × 1 + 0) + 1 = 962.
    result = 31 * result + (getViewModelBuilder() != null ? getViewModelBuilder().hashCode() : 0);
    result = 31 * result + (isFromTaskDetail() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "NewProjectListFragmentArgs{"
        + "viewModelBuilder=" + getViewModelBuilder()
        + ", isFromTaskDetail=" + isFromTaskDetail()
        + "}";
  }
}
