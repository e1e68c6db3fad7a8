/*
 * Builds the navigation action that leads to the time-tracking person screen, carrying a
 * TaskDetailViewModel.Builder and a person JSON string. toTimeTrackingPerson is the public entry
 * point, and the private constructor validates both values into the arguments map. getArguments
 * copies them into a Bundle for the navigation framework, which pairs it with the id from
 * getActionId. equals and hashCode cover both arguments plus the action id.
 */
package com.quadaro.meistertask.features.task.timetracking.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.quadaro.meistertask.ViewIds;
import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel;

import java.io.Serializable;
import java.util.HashMap;

public class ToTimeTrackingPersonDirections {
  public static ToTimeTrackingPersonAction toTimeTrackingPerson(
      TaskDetailViewModel.Builder viewModelBuilder, String personJsonString) {
    return new ToTimeTrackingPersonAction(viewModelBuilder, personJsonString);
  }

  @SuppressWarnings("unchecked")
  public static class ToTimeTrackingPersonAction implements NavDirections {
    /**
     * Holds both arguments under the same key names that getArguments writes into the Bundle.
     */
    private final HashMap arguments = new HashMap();

    public String getPersonJsonString() {
      return (String) arguments.get("personJsonString");
    }

    public TaskDetailViewModel.Builder getViewModelBuilder() {
      return (TaskDetailViewModel.Builder) arguments.get("viewModelBuilder");
    }

    private ToTimeTrackingPersonAction(TaskDetailViewModel.Builder viewModelBuilder,
        String personJsonString) {
      // Both arguments are required; a null in either throws before the action object can be
      // returned, so every constructed instance holds two non-null values.
      if(viewModelBuilder == null) {
        throw new IllegalArgumentException("Argument \"viewModelBuilder\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("viewModelBuilder", viewModelBuilder);
      if(personJsonString == null) {
        throw new IllegalArgumentException("Argument \"personJsonString\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("personJsonString", personJsonString);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("viewModelBuilder")) {
        TaskDetailViewModel.Builder viewModelBuilder = (TaskDetailViewModel.Builder) arguments.get("viewModelBuilder");
        // Parcelable is tried first, then Serializable; a Builder type implementing neither makes
        // getArguments throw UnsupportedOperationException. The null test would send null through
        // putParcelable, a case the constructor already rules out.
        if (Parcelable.class.isAssignableFrom(TaskDetailViewModel.Builder.class) || viewModelBuilder == null) {
          __result.putParcelable("viewModelBuilder", Parcelable.class.cast(viewModelBuilder));
        } else if (Serializable.class.isAssignableFrom(TaskDetailViewModel.Builder.class)) {
          __result.putSerializable("viewModelBuilder", Serializable.class.cast(viewModelBuilder));
        } else {
          throw new UnsupportedOperationException(TaskDetailViewModel.Builder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("personJsonString")) {
        String personJsonString = (String) arguments.get("personJsonString");
        // The JSON text travels unchanged as a plain String extra.
        __result.putString("personJsonString", personJsonString);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Identifies this action in the navigation graph; it also takes part in equals and hashCode.
      return ViewIds.toTimeTrackingPerson;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToTimeTrackingPersonAction that = (ToTimeTrackingPersonAction) object;
      if (arguments.containsKey("viewModelBuilder") != that.arguments.containsKey("viewModelBuilder")) {
        return false;
      }
      if (getViewModelBuilder() != null ? !getViewModelBuilder().equals(that.getViewModelBuilder()) : that.getViewModelBuilder() != null) {
        return false;
      }
      if (arguments.containsKey("personJsonString") != that.arguments.containsKey("personJsonString")) {
        return false;
      }
      if (getPersonJsonString() != null ? !getPersonJsonString().equals(that.getPersonJsonString()) : that.getPersonJsonString() != null) {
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
      result = 31 * result + (getPersonJsonString() != null ? getPersonJsonString().hashCode() : 0);
      // Each value folds in as result = 31 * result + hash. With builder hash 2, string hash 3 and
      // action id 7: 31 + 2 = 33, 33 * 31 + 3 = 1026, 1026 * 31 + 7 = 31813.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToTimeTrackingPerson(actionId=" + getActionId() + "){"
          + "viewModelBuilder=" + getViewModelBuilder()
          + ", personJsonString=" + getPersonJsonString()
          + "}";
    }
  }
}
