/*
 * Builds the navigation action from the project list to the section list, carrying a
 * TaskDetailViewModel.Builder and a project id. toSectionListFragment rejects a null builder and
 * stores both values in a map. getArguments later copies them into a Bundle under the same keys,
 * writing the builder as Parcelable or Serializable depending on its type. getActionId names the
 * destination through IdResources.toSectionListFragment, and equals and hashCode include that id
 * along with both arguments.
 */
package com.quadaro.meistertask.features.projectlist.v2;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.quadaro.meistertask.IdResources;
import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel;

import java.io.Serializable;
import java.util.HashMap;

public class ProjectListFragmentDirections {
  public static ToSectionListFragmentAction toSectionListFragment(
      TaskDetailViewModel.Builder viewModelBuilder, long projectId) {
    return new ToSectionListFragmentAction(viewModelBuilder, projectId);
  }

  public static class ToSectionListFragmentAction implements NavDirections {
    private final HashMap values;

    private ToSectionListFragmentAction(TaskDetailViewModel.Builder viewModelBuilder,
        long projectId) {
      // Fails at construction, so a null builder never reaches the Bundle.
      if (viewModelBuilder == null) {
        throw new IllegalArgumentException("Argument \"viewModelBuilder\" is marked as non-null but was passed a null value.");
      }
      values = new HashMap();
      values.put("viewModelBuilder", viewModelBuilder);
      values.put("projectId", projectId);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (values.containsKey("viewModelBuilder")) {
        TaskDetailViewModel.Builder viewModelBuilder = (TaskDetailViewModel.Builder) values.get("viewModelBuilder");
        // Parcelable is chosen first when the type implements it; the null test applies only to a
        // null value, which the constructor already rejects.
        if (Parcelable.class.isAssignableFrom(TaskDetailViewModel.Builder.class) || viewModelBuilder == null) {
          __outBundle.putParcelable("viewModelBuilder", (Parcelable) Parcelable.class.cast(viewModelBuilder));
        } else if (Serializable.class.isAssignableFrom(TaskDetailViewModel.Builder.class)) {
          __outBundle.putSerializable("viewModelBuilder", (Serializable) Serializable.class.cast(viewModelBuilder));
        } else {
          // Reached only when the builder type implements neither Parcelable nor Serializable.
          throw new UnsupportedOperationException(TaskDetailViewModel.Builder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (values.containsKey("projectId")) {
        // The constructor boxed the id into the map, and this cast unboxes it.
        long projectId = (long) values.get("projectId");
        __outBundle.putLong("projectId", projectId);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return IdResources.toSectionListFragment;
    }

    @SuppressWarnings("unchecked")
    public TaskDetailViewModel.Builder getViewModelBuilder() {
      return (TaskDetailViewModel.Builder) values.get("viewModelBuilder");
    }

    @SuppressWarnings("unchecked")
    public long getProjectId() {
      // The constructor always stores projectId, so this unboxing always finds a value.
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
      ToSectionListFragmentAction that = (ToSectionListFragmentAction) object;
      if (values.containsKey("viewModelBuilder") != that.values.containsKey("viewModelBuilder")) {
        return false;
      }
      if (getViewModelBuilder() != null ? !getViewModelBuilder().equals(that.getViewModelBuilder()) : that.getViewModelBuilder() != null) {
        return false;
      }
      if (values.containsKey("projectId") != that.values.containsKey("projectId")) {
        return false;
      }
      if (getProjectId() != that.getProjectId()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getViewModelBuilder() != null ? getViewModelBuilder().hashCode() : 0);
      // Folds the 64-bit id into an int by XORing its high and low halves; for example, id 5 gives
      // 5, and id 4294967297 (2^32 + 1) gives 1 XOR 1 = 0.
      result = 31 * result + (int) (getProjectId() ^ (getProjectId() >>> 32));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToSectionListFragment(actionId=" + getActionId() + "){"
          + "viewModelBuilder=" + getViewModelBuilder()
          + ", projectId=" + getProjectId()
          + "}";
    }
  }
}
