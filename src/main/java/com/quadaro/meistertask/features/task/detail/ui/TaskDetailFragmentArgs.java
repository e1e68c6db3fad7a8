/*
 * Holds the navigation arguments as a NavArgs, with a single required entry, viewModelBuilder,
 * kept in a raw HashMap under that key. fromBundle reads the value from an Android Bundle and
 * rejects a missing or null value. toBundle writes it back as Parcelable or Serializable,
 * whichever the Builder class implements, and ArgsBuilder builds an instance in code from a
 * non-null builder. equals, hashCode and toString all read the value through getViewModelBuilder.
 */
package com.quadaro.meistertask.features.task.detail.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel;

import java.io.Serializable;
import java.util.HashMap;

public class TaskDetailFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private TaskDetailFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private TaskDetailFragmentArgs(HashMap argumentsMap) {
    // The entries are copied rather than the map kept, so each instance built from the same
    // ArgsBuilder has its own map.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static TaskDetailFragmentArgs fromBundle(Bundle bundle) {
    TaskDetailFragmentArgs __result = new TaskDetailFragmentArgs();
    // Setting the app's class loader lets the Bundle unparcel TaskDetailViewModel.Builder; without
    // it, a Bundle restored from a parcel may fail to find that class.
    bundle.setClassLoader(TaskDetailFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("viewModelBuilder")) {
      // This test depends only on the Builder class, not on the value, so for a given build it
      // either always throws or never does.
      if (!Parcelable.class.isAssignableFrom(TaskDetailViewModel.Builder.class) && !Serializable.class.isAssignableFrom(TaskDetailViewModel.Builder.class)) {
        throw new UnsupportedOperationException(TaskDetailViewModel.Builder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      TaskDetailViewModel.Builder viewModelBuilder = (TaskDetailViewModel.Builder) bundle.get("viewModelBuilder");
      if (viewModelBuilder == null) {
        throw new IllegalArgumentException("Argument \"viewModelBuilder\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("viewModelBuilder", viewModelBuilder);
    } else {
      // A missing key is an error because the argument has no default, so fromBundle never returns
      // an instance without viewModelBuilder.
      throw new IllegalArgumentException("Required argument \"viewModelBuilder\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public TaskDetailViewModel.Builder getViewModelBuilder() {
    // Both fromBundle and ArgsBuilder store a non-null value under this key, so with the shown
    // paths this does not return null.
    return (TaskDetailViewModel.Builder) arguments.get("viewModelBuilder");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("viewModelBuilder")) {
      TaskDetailViewModel.Builder viewModelBuilder = (TaskDetailViewModel.Builder) arguments.get("viewModelBuilder");
      // A null value also takes this branch, since Parcelable.class.cast(null) yields null
      // whatever the class is.
      if (Parcelable.class.isAssignableFrom(TaskDetailViewModel.Builder.class) || viewModelBuilder == null) {
        __result.putParcelable("viewModelBuilder", (Parcelable) Parcelable.class.cast(viewModelBuilder));
      } else if (Serializable.class.isAssignableFrom(TaskDetailViewModel.Builder.class)) {
        __result.putSerializable("viewModelBuilder", (Serializable) Serializable.class.cast(viewModelBuilder));
      } else {
        throw new UnsupportedOperationException(TaskDetailViewModel.Builder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    TaskDetailFragmentArgs that = (TaskDetailFragmentArgs) object;
    // Key presence is compared first, so an instance holding the key with a null value differs
    // from one without the key, even though both getters return null.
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
    // With one argument the hash is 31 + the builder's hash; a builder hashing to 5 gives 36, and
    // a null builder gives 31.
    result = 31 * result + (getViewModelBuilder() != null ? getViewModelBuilder().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TaskDetailFragmentArgs{"
        + "viewModelBuilder=" + getViewModelBuilder()
        + "}";
  }

  /**
   * Takes the only argument in its constructor and rejects null at once, instead of leaving the
   * error for fromBundle.
   */
  public static final class ArgsBuilder {
    private final HashMap arguments = new HashMap();

    public ArgsBuilder(TaskDetailViewModel.Builder viewModelBuilder) {
      if (viewModelBuilder == null) {
        throw new IllegalArgumentException("Argument \"viewModelBuilder\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("viewModelBuilder", viewModelBuilder);
    }

    public TaskDetailFragmentArgs build() {
      TaskDetailFragmentArgs result = new TaskDetailFragmentArgs(arguments);
      return result;
    }
  }
}
