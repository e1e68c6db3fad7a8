/*
 * Rebuilds the single navigation argument of the time-tracking overview screen from a Bundle and
 * exposes it through a typed getter. The constructor is private, so fromBundle is the only way to
 * get an instance. It validates the TaskDetailViewModel.Builder and stores it in the arguments
 * map, which the getter, equals, hashCode and toString all read.
 */
package com.quadaro.meistertask.features.task.timetracking.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel;

import java.io.Serializable;
import java.util.HashMap;

public class TimeTrackingOverviewFragmentArgs implements NavArgs {
  /**
   * Maps argument names to values; fromBundle only ever puts the "viewModelBuilder" key.
   */
  private final HashMap arguments = new HashMap();

  private TimeTrackingOverviewFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static TimeTrackingOverviewFragmentArgs fromBundle(Bundle bundle) {
    TimeTrackingOverviewFragmentArgs __result = new TimeTrackingOverviewFragmentArgs();
    // The Bundle needs this class loader to unmarshal the app's own Builder class when it was
    // stored as a Parcelable or Serializable.
    bundle.setClassLoader(TimeTrackingOverviewFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("viewModelBuilder")) {
      // Checked at run time: the Builder type must be Parcelable or Serializable, or reading it
      // from the Bundle is refused with UnsupportedOperationException.
      if (!Parcelable.class.isAssignableFrom(TaskDetailViewModel.Builder.class)
          && !Serializable.class.isAssignableFrom(TaskDetailViewModel.Builder.class)) {
        throw new UnsupportedOperationException(TaskDetailViewModel.Builder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      TaskDetailViewModel.Builder viewModelBuilder = (TaskDetailViewModel.Builder) bundle.get("viewModelBuilder");
      if (viewModelBuilder == null) {
        throw new IllegalArgumentException("Argument \"viewModelBuilder\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("viewModelBuilder", viewModelBuilder);
    } else {
      // The argument has no default, so a Bundle lacking the key fails instead of yielding an
      // instance with a null builder.
      throw new IllegalArgumentException("Required argument \"viewModelBuilder\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public TaskDetailViewModel.Builder getViewModelBuilder() {
    return (TaskDetailViewModel.Builder) arguments.get("viewModelBuilder");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    TimeTrackingOverviewFragmentArgs that = (TimeTrackingOverviewFragmentArgs) object;
    if (arguments.containsKey("viewModelBuilder") != that.arguments.containsKey("viewModelBuilder")) {
      return false;
    }
    if (getViewModelBuilder() != null ? !getViewModelBuilder().equals(that.getViewModelBuilder()) : that.getViewModelBuilder() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For a builder whose hashCode is 5 this gives 31 * 1 + 5 = 36; a null builder gives 31.
    result = 31 * result + (getViewModelBuilder() != null ? getViewModelBuilder().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TimeTrackingOverviewFragmentArgs{"
        + "viewModelBuilder=" + getViewModelBuilder()
        + "}";
  }
}
