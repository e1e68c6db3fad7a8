/*
 * Holds the navigation arguments of the attachment overview screen: a TaskDetailViewModel.Builder
 * and an int position. fromBundle reads both from a Bundle into a private map and throws if either
 * key is missing. It also checks the builder's declared type and rejects a null builder. equals
 * and hashCode use the builder's own equals and hashCode and compare the position by value.
 */
package com.quadaro.meistertask.features.task.attachment.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel;

import java.io.Serializable;
import java.util.HashMap;

public class AttachmentOverviewFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private AttachmentOverviewFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static AttachmentOverviewFragmentArgs fromBundle(Bundle bundle) {
    AttachmentOverviewFragmentArgs __result = new AttachmentOverviewFragmentArgs();
    // This must run before any value is read, so that a Parcelable builder in the bundle is
    // unparcelled with a class loader that knows the app's classes.
    bundle.setClassLoader(AttachmentOverviewFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("viewModelBuilder")) {
      com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel.Builder viewModelBuilder;
      // This checks the declared class, not the stored value. If Builder is neither Parcelable nor
      // Serializable, any bundle with this key fails with UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(TaskDetailViewModel.Builder.class) || Serializable.class.isAssignableFrom(TaskDetailViewModel.Builder.class)) {
        viewModelBuilder = (com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel.Builder) bundle.get("viewModelBuilder");
      } else {
        throw new UnsupportedOperationException(TaskDetailViewModel.Builder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present but maps to null is rejected. So for an instance from fromBundle,
      // the stored builder is never null and getViewModelBuilder never returns null.
      if (viewModelBuilder == null) {
        throw new IllegalArgumentException("Argument \"viewModelBuilder\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("viewModelBuilder", viewModelBuilder);
    } else {
      throw new IllegalArgumentException("Required argument \"viewModelBuilder\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("position")) {
      int position;
      position = bundle.getInt("position");
      __result.arguments.put("position", position);
    } else {
      // Position has no default, so a bundle that holds the builder but no position still fails
      // here.
      throw new IllegalArgumentException("Required argument \"position\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public int getPosition() {
    return (int) arguments.get("position");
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
    AttachmentOverviewFragmentArgs that = (AttachmentOverviewFragmentArgs) object;
    if (arguments.containsKey("viewModelBuilder") != that.arguments.containsKey("viewModelBuilder")) {
      return false;
    }
    if (getViewModelBuilder() != null ? !getViewModelBuilder().equals(that.getViewModelBuilder()) : that.getViewModelBuilder() != null) {
      return false;
    }
    if (arguments.containsKey("position") != that.arguments.containsKey("position")) {
      return false;
    }
    if (getPosition() != that.getPosition()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With a builder whose hashCode is 10 and a position of 2, the result is 31 + 10 = 41, then 41
    // * 31 + 2 = 1273.
    result = 31 * result + (getViewModelBuilder() != null ? getViewModelBuilder().hashCode() : 0);
    result = 31 * result + getPosition();
    return result;
  }

  @Override
  public String toString() {
    return "AttachmentOverviewFragmentArgs{"
        + "viewModelBuilder=" + getViewModelBuilder()
        + ", position=" + getPosition()
        + "}";
  }
}
