/*
 * Builds navigation directions for five destinations. Three carry no arguments and use
 * ActionOnlyNavDirections with a fixed action id. Archived tasks and project activities each get
 * their own class carrying a projectId. Those classes keep the argument in a map, copy it into a
 * Bundle in getArguments, and base equality, hashing and text on the action id and project id, so
 * two directions with the same id and project compare equal.
 */
package com.quadaro.meistertask.features.project.edit.ui;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.quadaro.meistertask.R;

import java.util.HashMap;

public class ProjectEditFragmentDirections {
  /**
   * Only the project id is needed; the action id is fixed inside the returned object.
   */
  public static ToArchivedTasksAction toArchivedTasks(long projectId) {
    return new ToArchivedTasksAction(projectId);
  }

  public static ToProjectActivitiesFragmentAction toProjectActivitiesFragment(long projectId) {
    return new ToProjectActivitiesFragmentAction(projectId);
  }

  public static NavDirections toProjectMembersFragment() {
    return new ActionOnlyNavDirections(R.id.to_projectMembersFragment);
  }

  public static NavDirections toProjectIconFragment() {
    return new ActionOnlyNavDirections(R.id.to_projectIconFragment);
  }

  public static NavDirections toProjectOwnershipInfoDialog() {
    return new ActionOnlyNavDirections(R.id.to_projectOwnershipInfoDialog);
  }

  /**
   * Direction to the archived tasks destination, carrying the project whose tasks are shown.
   */
  public static class ToArchivedTasksAction implements NavDirections {
    // Navigation arguments keyed by argument name
    private final HashMap actionIdValue = new HashMap();

    private ToArchivedTasksAction(long projectId) {
      // The long is boxed to a Long when stored in the raw map.
      this.actionIdValue.put("projectId", projectId);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // The key check lets the bundle omit projectId if it was never set, but the only constructor
      // is private and always sets it.
      if (this.actionIdValue.containsKey("projectId")) {
        // Casting the stored Object to long unboxes the Long placed there by the constructor.
        long projectId = (long) this.actionIdValue.get("projectId");
        __outBundle.putLong("projectId", projectId);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.to_archivedTasks;
    }

    public long getProjectId() {
      // Unboxing would throw NullPointerException if the key were missing, which the constructor
      // rules out.
      return (long) this.actionIdValue.get("projectId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) return true;
      if (object == null || getClass() != object.getClass()) return false;

      ToArchivedTasksAction that = (ToArchivedTasksAction) object;
      // Checks that the key is present on both sides before comparing the values, so an absent key
      // never gets unboxed.
      if (this.actionIdValue.containsKey("projectId") != that.actionIdValue.containsKey("projectId")) {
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
      // Folds the 64-bit id into an int by XORing its high and low halves. For projectId 5, result
      // becomes 31*1+5=36, and the next line gives 31*36+actionId = 1116+actionId.
      result = 31 * result + (int)(getProjectId() ^ (getProjectId() >>> 32));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToArchivedTasks(actionId=" + getActionId() + "){projectId=" + getProjectId() + "}";
    }
  }

  /**
   * Same structure as ToArchivedTasksAction; only the action id and the toString label differ.
   */
  public static class ToProjectActivitiesFragmentAction implements NavDirections {
    // Navigation arguments keyed by argument name
    private final HashMap actionIdValue = new HashMap();

    private ToProjectActivitiesFragmentAction(long projectId) {
      this.actionIdValue.put("projectId", projectId);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // As in the archived tasks class, the key is always present because the private constructor
      // sets it.
      if (this.actionIdValue.containsKey("projectId")) {
        long projectId = (long) this.actionIdValue.get("projectId");
        __outBundle.putLong("projectId", projectId);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.to_projectActivitiesFragment;
    }

    public long getProjectId() {
      return (long) this.actionIdValue.get("projectId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) return true;
      if (object == null || getClass() != object.getClass()) return false;

      ToProjectActivitiesFragmentAction that = (ToProjectActivitiesFragmentAction) object;
      if (this.actionIdValue.containsKey("projectId") != that.actionIdValue.containsKey("projectId")) {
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
      // Same folding as the archived tasks hash; equal project ids with different action ids still
      // hash apart through the next line.
      result = 31 * result + (int)(getProjectId() ^ (getProjectId() >>> 32));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToProjectActivitiesFragment(actionId=" + getActionId() + "){projectId=" + getProjectId() + "}";
    }
  }
}
