/*
 * Holds the navigation arguments of the assignee screen. fromBundle reads three long values,
 * taskId, projectId and assigneeId, from a Bundle into a private map, and the getters unbox them.
 * The constructor is private and fromBundle either stores every key or throws, so a built instance
 * always has all three entries. equals, hashCode and toString all work from those same three
 * values.
 */
package com.quadaro.meistertask.features.task.assignee.ui;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class AssigneeFragmentArgs implements NavArgs {
  /**
   * A raw map from argument name to boxed value. Each getter casts and unboxes its entry, which
   * would throw if that key were absent.
   */
  private final HashMap arguments = new HashMap();

  private AssigneeFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static AssigneeFragmentArgs fromBundle(Bundle bundle) {
    AssigneeFragmentArgs __result = new AssigneeFragmentArgs();
    // Lets the bundle load any parcelled classes with this app's class loader before any values
    // are read.
    bundle.setClassLoader(AssigneeFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("taskId")) {
      long taskId;
      taskId = bundle.getLong("taskId");
      __result.arguments.put("taskId", taskId);
    } else {
      // Keys are checked in the order taskId, projectId, assigneeId, so the first missing key is
      // the one named in the exception. No default value is filled in.
      throw new IllegalArgumentException("Required argument \"taskId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("projectId")) {
      long projectId;
      projectId = bundle.getLong("projectId");
      __result.arguments.put("projectId", projectId);
    } else {
      throw new IllegalArgumentException("Required argument \"projectId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("assigneeId")) {
      long assigneeId;
      assigneeId = bundle.getLong("assigneeId");
      __result.arguments.put("assigneeId", assigneeId);
    } else {
      throw new IllegalArgumentException("Required argument \"assigneeId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public long getAssigneeId() {
    return (long) arguments.get("assigneeId");
  }

  public long getProjectId() {
    return (long) arguments.get("projectId");
  }

  public long getTaskId() {
    return (long) arguments.get("taskId");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    AssigneeFragmentArgs that = (AssigneeFragmentArgs) object;
    if (arguments.containsKey("taskId") != that.arguments.containsKey("taskId")) {
      return false;
    }
    if (getTaskId() != that.getTaskId()) {
      return false;
    }
    if (arguments.containsKey("projectId") != that.arguments.containsKey("projectId")) {
      return false;
    }
    if (getProjectId() != that.getProjectId()) {
      return false;
    }
    if (arguments.containsKey("assigneeId") != that.arguments.containsKey("assigneeId")) {
      return false;
    }
    if (getAssigneeId() != that.getAssigneeId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Each 64-bit id is folded into 32 bits by XOR of its high and low halves. For taskId 5,
    // projectId 0 and assigneeId 0, the result runs 1, 36, 1116, 34596.
    result = 31 * result + (int)(getTaskId() ^ (getTaskId() >>> 32));
    result = 31 * result + (int)(getProjectId() ^ (getProjectId() >>> 32));
    result = 31 * result + (int)(getAssigneeId() ^ (getAssigneeId() >>> 32));
    return result;
  }

  @Override
  public String toString() {
    return "AssigneeFragmentArgs{"
        + "taskId=" + getTaskId()
        + ", projectId=" + getProjectId()
        + ", assigneeId=" + getAssigneeId()
        + "}";
  }
}
