/*
 * Reads the watching screen's required TaskDetailViewModel.Builder argument out of a Bundle and
 * keeps it in a private map for the typed getter. Instances come only from fromBundle. It rejects
 * a missing key, a null value and a Builder type that is neither Parcelable nor Serializable.
 * equals, hashCode and toString compare, hash and print that one stored value.
 */
package com.quadaro.meistertask.features.task.watching.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel;

import java.io.Serializable;
import java.util.HashMap;

public class WatchingFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private WatchingFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static WatchingFragmentArgs fromBundle(Bundle bundle) {
    WatchingFragmentArgs __result = new WatchingFragmentArgs();
    // Without the app's class loader the Bundle could not rebuild the app-defined Builder during
    // unmarshalling.
    bundle.setClassLoader(WatchingFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("viewModelBuilder")) {
      if (!Parcelable.class.isAssignableFrom(TaskDetailViewModel.Builder.class)
          && !Serializable.class.isAssignableFrom(TaskDetailViewModel.Builder.class)) {
        throw new UnsupportedOperationException(TaskDetailViewModel.Builder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present but mapped to null gets past the containsKey test and is rejected
      // just below as a non-null violation.
      TaskDetailViewModel.Builder viewModelBuilder = (TaskDetailViewModel.Builder) bundle.get("viewModelBuilder");
      if (viewModelBuilder == null) {
        throw new IllegalArgumentException("Argument \"viewModelBuilder\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("viewModelBuilder", viewModelBuilder);
    } else {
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
    WatchingFragmentArgs that = (WatchingFragmentArgs) object;
    // Two instances are equal only if both have or both lack the key and the stored builders are
    // equal, with two nulls counting as equal.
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
    // Only the builder contributes: 31 plus its hashCode, or 31 when it is null.
    result = 31 * result + (getViewModelBuilder() != null ? getViewModelBuilder().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "WatchingFragmentArgs{"
        + "viewModelBuilder=" + getViewModelBuilder()
        + "}";
  }
}
