/*
 * Builds the navigation requests that leave the task detail screen: each static factory wraps its
 * arguments in a NavDirections object that pairs one action id from R.id with a Bundle, which the
 * navigation library reads through getActionId and getArguments. Every nested action keeps its
 * values in a private raw HashMap, filled by its private constructor and, for comments, by chained
 * setters. getArguments copies the map into a fresh Bundle and adds defaults for optional keys.
 * Eight of the ten factories carry a TaskDetailViewModel.Builder and reject null up front; the
 * assignee action carries three ids and actionToStart carries nothing. equals and hashCode compare
 * the stored values plus the action id.
 */
package com.quadaro.meistertask.features.task.detail.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel;

import java.io.Serializable;
import java.util.HashMap;

public class TaskDetailFragmentDirections {

  /**
   * The nested constructors are private, so each factory here is the only way to obtain its
   * action; the builder reference is put into the action's map as given, and a null builder makes
   * the constructor throw IllegalArgumentException before any action exists.
   */
  public static ToRelationsAction toRelationsFragment(
      @NonNull TaskDetailViewModel.Builder viewModelBuilder) {
    return new ToRelationsAction(viewModelBuilder);
  }

  /**
   * position is stored unchanged and later sent with putInt under the key position, with no range
   * check.
   */
  public static ToAttachmentAction toAttachmentFragment(
      @NonNull TaskDetailViewModel.Builder viewModelBuilder, int position) {
    return new ToAttachmentAction(viewModelBuilder, position);
  }

  public static ToCommentAction toCommentFragment(
      @NonNull TaskDetailViewModel.Builder viewModelBuilder) {
    return new ToCommentAction(viewModelBuilder);
  }

  public static ToLabelAction toLabelFragment(
      @NonNull TaskDetailViewModel.Builder viewModelBuilder) {
    return new ToLabelAction(viewModelBuilder);
  }

  /**
   * Takes plain ids instead of a builder, so this factory has no null check and cannot throw for
   * any input.
   */
  public static ToAssigneeAction toAssigneeFragment(long taskId, long projectId, long assigneeId) {
    return new ToAssigneeAction(taskId, projectId, assigneeId);
  }

  /**
   * Returns an action with no arguments; ActionOnlyNavDirections supplies an empty Bundle and
   * bases equality on the action id alone.
   */
  public static NavDirections actionToStart() {
    return new ActionOnlyNavDirections(R.id.actionToStart);
  }

  public static ToWatchingAction toWatchingFragment(
      @NonNull TaskDetailViewModel.Builder viewModelBuilder) {
    return new ToWatchingAction(viewModelBuilder);
  }

  public static ToTimeTrackingOverviewAction toTimeTrackingOverview(
      @NonNull TaskDetailViewModel.Builder viewModelBuilder) {
    return new ToTimeTrackingOverviewAction(viewModelBuilder);
  }

  /**
   * projectId travels next to the builder and reaches the Bundle through putLong under projectId.
   */
  public static ToSectionListAction toSectionListFragment(
      @NonNull TaskDetailViewModel.Builder viewModelBuilder, long projectId) {
    return new ToSectionListAction(viewModelBuilder, projectId);
  }

  /**
   * The resulting action always sends isFromTaskDetail as true, because no parameter or setter
   * here can change that key.
   */
  public static ToProjectListAction toProjectListFragment(
      @NonNull TaskDetailViewModel.Builder viewModelBuilder) {
    return new ToProjectListAction(viewModelBuilder);
  }

  /**
   * Carries exactly one required value, the builder, to the time tracking overview action.
   */
  public static class ToTimeTrackingOverviewAction implements NavDirections {
    /**
     * The map keys double as Bundle keys: getArguments writes each entry under the same string it
     * is stored with here.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ToTimeTrackingOverviewAction(@NonNull
        TaskDetailViewModel.Builder viewModelBuilder) {
      // Rejects null at construction, so every instance holds a builder; otherwise a null would
      // reach the Bundle through the null branch in getArguments.
      if (viewModelBuilder == null) {
        throw new IllegalArgumentException("Argument \"viewModelBuilder\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("viewModelBuilder", viewModelBuilder);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("viewModelBuilder")) {
        TaskDetailViewModel.Builder viewModelBuilder = (TaskDetailViewModel.Builder) arguments.get("viewModelBuilder");
        // Chooses the Bundle method by testing the declared type TaskDetailViewModel.Builder, not
        // the runtime object: a Parcelable type goes in with putParcelable, otherwise a
        // Serializable type with putSerializable. The null test sends a null value down the
        // Parcelable path, where Parcelable.class.cast(null) returns null and the Bundle stores
        // null under the key.
        if (Parcelable.class.isAssignableFrom(TaskDetailViewModel.Builder.class) || viewModelBuilder == null) {
          __outBundle.putParcelable("viewModelBuilder", Parcelable.class.cast(viewModelBuilder));
        } else if (Serializable.class.isAssignableFrom(TaskDetailViewModel.Builder.class)) {
          __outBundle.putSerializable("viewModelBuilder", Serializable.class.cast(viewModelBuilder));
        } else {
          // Reached only when the declared builder type implements neither interface; the failure
          // then happens on every call to getArguments, that is, at navigation time rather than at
          // construction.
          throw new UnsupportedOperationException(TaskDetailViewModel.Builder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      // The navigation library resolves this id against the graph from the current destination and
      // throws IllegalArgumentException when no matching action or destination is found.
      return R.id.to_time_tracking_overview;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public TaskDetailViewModel.Builder getViewModelBuilder() {
      // Reads straight from the map; the constructor has already put a non-null builder, so every
      // instance made through the factory returns one.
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
      ToTimeTrackingOverviewAction that = (ToTimeTrackingOverviewAction) object;
      // Key presence is compared before the values, so an absent key and a key holding null are
      // told apart. The action id is a constant for this class, so once the class check passes,
      // equality rests on the builder's own equals.
      if (arguments.containsKey("viewModelBuilder") != that.arguments.containsKey("viewModelBuilder")) {
        return false;
      }
      if (getViewModelBuilder() != null ? !getViewModelBuilder().equals(that.getViewModelBuilder()) : that.getViewModelBuilder() != null) {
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
      // Mixes in the builder hash and the action id with the multiplier 31: for builder hash h and
      // action id a the result is 31 * (31 + h) + a, computed in int arithmetic that may wrap
      // around.
      result = 31 * result + (getViewModelBuilder() != null ? getViewModelBuilder().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToTimeTrackingOverview(actionId=" + getActionId() + "){"
          + "viewModelBuilder=" + getViewModelBuilder()
          + "}";
    }
  }

  /**
   * Carries the builder plus a required projectId to the section list action.
   */
  public static class ToSectionListAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ToSectionListAction(@NonNull TaskDetailViewModel.Builder viewModelBuilder,
        long projectId) {
      if (viewModelBuilder == null) {
        throw new IllegalArgumentException("Argument \"viewModelBuilder\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("viewModelBuilder", viewModelBuilder);
      // projectId is autoboxed to a Long in the raw map; getArguments and getProjectId unbox it
      // with a (long) cast, which works only because a Long, not an Integer, is stored under this
      // key.
      this.arguments.put("projectId", projectId);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("viewModelBuilder")) {
        TaskDetailViewModel.Builder viewModelBuilder = (TaskDetailViewModel.Builder) arguments.get("viewModelBuilder");
        if (Parcelable.class.isAssignableFrom(TaskDetailViewModel.Builder.class) || viewModelBuilder == null) {
          __outBundle.putParcelable("viewModelBuilder", Parcelable.class.cast(viewModelBuilder));
        } else if (Serializable.class.isAssignableFrom(TaskDetailViewModel.Builder.class)) {
          __outBundle.putSerializable("viewModelBuilder", Serializable.class.cast(viewModelBuilder));
        } else {
          throw new UnsupportedOperationException(TaskDetailViewModel.Builder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // The constructor always puts this key, so for this class the test always passes and
      // projectId is always written.
      if (arguments.containsKey("projectId")) {
        long projectId = (long) arguments.get("projectId");
        __outBundle.putLong("projectId", projectId);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.to_section_list;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public TaskDetailViewModel.Builder getViewModelBuilder() {
      return (TaskDetailViewModel.Builder) arguments.get("viewModelBuilder");
    }

    @SuppressWarnings("unchecked")
    public long getProjectId() {
      return (long) arguments.get("projectId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToSectionListAction that = (ToSectionListAction) object;
      if (arguments.containsKey("viewModelBuilder") != that.arguments.containsKey("viewModelBuilder")) {
        return false;
      }
      if (getViewModelBuilder() != null ? !getViewModelBuilder().equals(that.getViewModelBuilder()) : that.getViewModelBuilder() != null) {
        return false;
      }
      if (arguments.containsKey("projectId") != that.arguments.containsKey("projectId")) {
        return false;
      }
      // Compared as unboxed primitives, so two actions with the same builder but projects 4 and 9
      // are unequal.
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
      // Folds the 64-bit id into 32 bits by XOR of its high and low halves: projectId 5 gives 5,
      // while 4294967297 (2^32 + 1) gives 0x100000000, whose low 32 bits are 0.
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

  /**
   * Carries the builder to the project list action together with an isFromTaskDetail flag. Nothing
   * in this class puts that flag into the private map, so every instance reports and sends true.
   */
  public static class ToProjectListAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ToProjectListAction(@NonNull TaskDetailViewModel.Builder viewModelBuilder) {
      if (viewModelBuilder == null) {
        throw new IllegalArgumentException("Argument \"viewModelBuilder\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("viewModelBuilder", viewModelBuilder);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("viewModelBuilder")) {
        TaskDetailViewModel.Builder viewModelBuilder = (TaskDetailViewModel.Builder) arguments.get("viewModelBuilder");
        if (Parcelable.class.isAssignableFrom(TaskDetailViewModel.Builder.class) || viewModelBuilder == null) {
          __outBundle.putParcelable("viewModelBuilder", Parcelable.class.cast(viewModelBuilder));
        } else if (Serializable.class.isAssignableFrom(TaskDetailViewModel.Builder.class)) {
          __outBundle.putSerializable("viewModelBuilder", Serializable.class.cast(viewModelBuilder));
        } else {
          throw new UnsupportedOperationException(TaskDetailViewModel.Builder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // Falls back to true when the key is missing, which holds for every instance of this class;
      // isFromTaskDetail() applies the same default, so the Bundle and the getter agree.
      if (arguments.containsKey("isFromTaskDetail")) {
        boolean isFromTaskDetail = (boolean) arguments.get("isFromTaskDetail");
        __outBundle.putBoolean("isFromTaskDetail", isFromTaskDetail);
      } else {
        __outBundle.putBoolean("isFromTaskDetail", true);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.to_project_list;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public TaskDetailViewModel.Builder getViewModelBuilder() {
      return (TaskDetailViewModel.Builder) arguments.get("viewModelBuilder");
    }

    @SuppressWarnings("unchecked")
    public boolean isFromTaskDetail() {
      // Uses the same true default as getArguments instead of unboxing a missing entry.
      return arguments.containsKey("isFromTaskDetail") ? (boolean) arguments.get("isFromTaskDetail") : true;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToProjectListAction that = (ToProjectListAction) object;
      if (arguments.containsKey("viewModelBuilder") != that.arguments.containsKey("viewModelBuilder")) {
        return false;
      }
      if (getViewModelBuilder() != null ? !getViewModelBuilder().equals(that.getViewModelBuilder()) : that.getViewModelBuilder() != null) {
        return false;
      }
      // Both sides lack the key for every instance here, so this check and the flag comparison
      // below always pass, and equality turns on the builder.
      if (arguments.containsKey("isFromTaskDetail") != that.arguments.containsKey("isFromTaskDetail")) {
        return false;
      }
      if (isFromTaskDetail() != that.isFromTaskDetail()) {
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
      // A boolean contributes 1 or 0; with the flag always true, builder hash h and action id a
      // give 31 * (31 * (31 + h) + 1) + a.
      result = 31 * result + (isFromTaskDetail() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToProjectListFragment(actionId=" + getActionId() + "){"
          + "viewModelBuilder=" + getViewModelBuilder()
          + ", isFromTaskDetail=" + isFromTaskDetail()
          + "}";
    }
  }

  /**
   * Same shape as the time tracking action, one required non-null builder and no defaults, but
   * bound to R.id.to_watching.
   */
  public static class ToWatchingAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ToWatchingAction(@NonNull TaskDetailViewModel.Builder viewModelBuilder) {
      if (viewModelBuilder == null) {
        throw new IllegalArgumentException("Argument \"viewModelBuilder\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("viewModelBuilder", viewModelBuilder);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("viewModelBuilder")) {
        TaskDetailViewModel.Builder viewModelBuilder = (TaskDetailViewModel.Builder) arguments.get("viewModelBuilder");
        if (Parcelable.class.isAssignableFrom(TaskDetailViewModel.Builder.class) || viewModelBuilder == null) {
          __outBundle.putParcelable("viewModelBuilder", Parcelable.class.cast(viewModelBuilder));
        } else if (Serializable.class.isAssignableFrom(TaskDetailViewModel.Builder.class)) {
          __outBundle.putSerializable("viewModelBuilder", Serializable.class.cast(viewModelBuilder));
        } else {
          throw new UnsupportedOperationException(TaskDetailViewModel.Builder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.to_watching;
    }

    @SuppressWarnings("unchecked")
    @NonNull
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
      ToWatchingAction that = (ToWatchingAction) object;
      if (arguments.containsKey("viewModelBuilder") != that.arguments.containsKey("viewModelBuilder")) {
        return false;
      }
      if (getViewModelBuilder() != null ? !getViewModelBuilder().equals(that.getViewModelBuilder()) : that.getViewModelBuilder() != null) {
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
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToWatchingFragment(actionId=" + getActionId() + "){"
          + "viewModelBuilder=" + getViewModelBuilder()
          + "}";
    }
  }

  /**
   * Carries the builder and an int position, both required; any int, including a negative one,
   * passes through to the Bundle unchanged.
   */
  public static class ToAttachmentAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ToAttachmentAction(@NonNull TaskDetailViewModel.Builder viewModelBuilder,
        int position) {
      if (viewModelBuilder == null) {
        throw new IllegalArgumentException("Argument \"viewModelBuilder\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("viewModelBuilder", viewModelBuilder);
      // Autoboxed to Integer; getArguments and getPosition read it back with an (int) cast, so the
      // stored type must stay Integer for those casts to succeed.
      this.arguments.put("position", position);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("viewModelBuilder")) {
        TaskDetailViewModel.Builder viewModelBuilder = (TaskDetailViewModel.Builder) arguments.get("viewModelBuilder");
        if (Parcelable.class.isAssignableFrom(TaskDetailViewModel.Builder.class) || viewModelBuilder == null) {
          __outBundle.putParcelable("viewModelBuilder", Parcelable.class.cast(viewModelBuilder));
        } else if (Serializable.class.isAssignableFrom(TaskDetailViewModel.Builder.class)) {
          __outBundle.putSerializable("viewModelBuilder", Serializable.class.cast(viewModelBuilder));
        } else {
          throw new UnsupportedOperationException(TaskDetailViewModel.Builder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("position")) {
        // Always reached for this class, since the constructor stores position.
        int position = (int) arguments.get("position");
        __outBundle.putInt("position", position);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.to_attachment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public TaskDetailViewModel.Builder getViewModelBuilder() {
      return (TaskDetailViewModel.Builder) arguments.get("viewModelBuilder");
    }

    @SuppressWarnings("unchecked")
    public int getPosition() {
      return (int) arguments.get("position");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToAttachmentAction that = (ToAttachmentAction) object;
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getViewModelBuilder() != null ? getViewModelBuilder().hashCode() : 0);
      // The int position is added as is: builder hash h, position 3 and action id a give 31 * (31
      // * (31 + h) + 3) + a.
      result = 31 * result + getPosition();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToAttachmentFragment(actionId=" + getActionId() + "){"
          + "viewModelBuilder=" + getViewModelBuilder()
          + ", position=" + getPosition()
          + "}";
    }
  }

  /**
   * Carries one required builder to the label action, with the same Bundle rules as the other
   * builder-only actions.
   */
  public static class ToLabelAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ToLabelAction(@NonNull TaskDetailViewModel.Builder viewModelBuilder) {
      if (viewModelBuilder == null) {
        throw new IllegalArgumentException("Argument \"viewModelBuilder\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("viewModelBuilder", viewModelBuilder);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("viewModelBuilder")) {
        TaskDetailViewModel.Builder viewModelBuilder = (TaskDetailViewModel.Builder) arguments.get("viewModelBuilder");
        if (Parcelable.class.isAssignableFrom(TaskDetailViewModel.Builder.class) || viewModelBuilder == null) {
          __outBundle.putParcelable("viewModelBuilder", Parcelable.class.cast(viewModelBuilder));
        } else if (Serializable.class.isAssignableFrom(TaskDetailViewModel.Builder.class)) {
          __outBundle.putSerializable("viewModelBuilder", Serializable.class.cast(viewModelBuilder));
        } else {
          throw new UnsupportedOperationException(TaskDetailViewModel.Builder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.to_label;
    }

    @SuppressWarnings("unchecked")
    @NonNull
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
      ToLabelAction that = (ToLabelAction) object;
      if (arguments.containsKey("viewModelBuilder") != that.arguments.containsKey("viewModelBuilder")) {
        return false;
      }
      if (getViewModelBuilder() != null ? !getViewModelBuilder().equals(that.getViewModelBuilder()) : that.getViewModelBuilder() != null) {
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
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToLabelFragment(actionId=" + getActionId() + "){"
          + "viewModelBuilder=" + getViewModelBuilder()
          + "}";
    }
  }

  /**
   * Carries one required builder to the relations action; only the action id tells it apart from
   * the label and watching actions.
   */
  public static class ToRelationsAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ToRelationsAction(@NonNull TaskDetailViewModel.Builder viewModelBuilder) {
      if (viewModelBuilder == null) {
        throw new IllegalArgumentException("Argument \"viewModelBuilder\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("viewModelBuilder", viewModelBuilder);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("viewModelBuilder")) {
        TaskDetailViewModel.Builder viewModelBuilder = (TaskDetailViewModel.Builder) arguments.get("viewModelBuilder");
        if (Parcelable.class.isAssignableFrom(TaskDetailViewModel.Builder.class) || viewModelBuilder == null) {
          __outBundle.putParcelable("viewModelBuilder", Parcelable.class.cast(viewModelBuilder));
        } else if (Serializable.class.isAssignableFrom(TaskDetailViewModel.Builder.class)) {
          __outBundle.putSerializable("viewModelBuilder", Serializable.class.cast(viewModelBuilder));
        } else {
          throw new UnsupportedOperationException(TaskDetailViewModel.Builder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.to_relations;
    }

    @SuppressWarnings("unchecked")
    @NonNull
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
      ToRelationsAction that = (ToRelationsAction) object;
      if (arguments.containsKey("viewModelBuilder") != that.arguments.containsKey("viewModelBuilder")) {
        return false;
      }
      if (getViewModelBuilder() != null ? !getViewModelBuilder().equals(that.getViewModelBuilder()) : that.getViewModelBuilder() != null) {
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
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToRelationsFragment(actionId=" + getActionId() + "){"
          + "viewModelBuilder=" + getViewModelBuilder()
          + "}";
    }
  }

  /**
   * The only nested action without a builder: three primitive ids, all required, none checked, so
   * zero or negative values go into the Bundle as given.
   */
  public static class ToAssigneeAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ToAssigneeAction(long taskId, long projectId, long assigneeId) {
      // Each id is autoboxed to a Long, matching the (long) casts in getArguments and the getters.
      this.arguments.put("taskId", taskId);
      this.arguments.put("projectId", projectId);
      this.arguments.put("assigneeId", assigneeId);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // All three keys are put by the constructor, so each containsKey test passes and the Bundle
      // always holds taskId, projectId and assigneeId.
      if (arguments.containsKey("taskId")) {
        long taskId = (long) arguments.get("taskId");
        __outBundle.putLong("taskId", taskId);
      }
      if (arguments.containsKey("projectId")) {
        long projectId = (long) arguments.get("projectId");
        __outBundle.putLong("projectId", projectId);
      }
      if (arguments.containsKey("assigneeId")) {
        long assigneeId = (long) arguments.get("assigneeId");
        __outBundle.putLong("assigneeId", assigneeId);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.to_assignee;
    }

    @SuppressWarnings("unchecked")
    public long getTaskId() {
      return (long) arguments.get("taskId");
    }

    @SuppressWarnings("unchecked")
    public long getProjectId() {
      return (long) arguments.get("projectId");
    }

    @SuppressWarnings("unchecked")
    public long getAssigneeId() {
      return (long) arguments.get("assigneeId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToAssigneeAction that = (ToAssigneeAction) object;
      // Checks presence and value for each id in declaration order, returning false at the first
      // mismatch.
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Each id is folded to 32 bits by XOR of its halves before mixing; with folded values t, p,
      // s and action id a the result is 31 * (31 * (31 * (31 + t) + p) + s) + a.
      result = 31 * result + (int) (getTaskId() ^ (getTaskId() >>> 32));
      result = 31 * result + (int) (getProjectId() ^ (getProjectId() >>> 32));
      result = 31 * result + (int) (getAssigneeId() ^ (getAssigneeId() >>> 32));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToAssigneeFragment(actionId=" + getActionId() + "){"
          + "taskId=" + getTaskId()
          + ", projectId=" + getProjectId()
          + ", assigneeId=" + getAssigneeId()
          + "}";
    }
  }

  /**
   * Carries a required builder and two optional values, commentId and isCommentReply, set after
   * construction through chained setters, for example
   * toCommentFragment(builder).setCommentId(42L).setIsCommentReply(true).
   */
  public static class ToCommentAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ToCommentAction(@NonNull TaskDetailViewModel.Builder viewModelBuilder) {
      if (viewModelBuilder == null) {
        throw new IllegalArgumentException("Argument \"viewModelBuilder\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("viewModelBuilder", viewModelBuilder);
    }

    /**
     * Returns this so the setters can be chained; a repeated call replaces the earlier id, since
     * HashMap.put overwrites the entry.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ToCommentAction setCommentId(long commentId) {
      this.arguments.put("commentId", commentId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ToCommentAction setIsCommentReply(boolean isCommentReply) {
      // Stores a boxed Boolean under isCommentReply; because equals and hashCode read these
      // values, changing them changes the action's hash while it sits in a hash-based collection.
      this.arguments.put("isCommentReply", isCommentReply);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("viewModelBuilder")) {
        TaskDetailViewModel.Builder viewModelBuilder = (TaskDetailViewModel.Builder) arguments.get("viewModelBuilder");
        if (Parcelable.class.isAssignableFrom(TaskDetailViewModel.Builder.class) || viewModelBuilder == null) {
          __outBundle.putParcelable("viewModelBuilder", Parcelable.class.cast(viewModelBuilder));
        } else if (Serializable.class.isAssignableFrom(TaskDetailViewModel.Builder.class)) {
          __outBundle.putSerializable("viewModelBuilder", Serializable.class.cast(viewModelBuilder));
        } else {
          throw new UnsupportedOperationException(TaskDetailViewModel.Builder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // An unset commentId is sent as -1. This default exists only in the Bundle, and the map
      // itself holds only what setCommentId stored.
      if (arguments.containsKey("commentId")) {
        long commentId = (long) arguments.get("commentId");
        __outBundle.putLong("commentId", commentId);
      } else {
        __outBundle.putLong("commentId", -1L);
      }
      if (arguments.containsKey("isCommentReply")) {
        boolean isCommentReply = (boolean) arguments.get("isCommentReply");
        __outBundle.putBoolean("isCommentReply", isCommentReply);
      } else {
        // An unset reply flag is sent as false, again without writing anything to the map.
        __outBundle.putBoolean("isCommentReply", false);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.to_comment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public TaskDetailViewModel.Builder getViewModelBuilder() {
      return (TaskDetailViewModel.Builder) arguments.get("viewModelBuilder");
    }

    @SuppressWarnings("unchecked")
    public long getCommentId() {
      // Unlike getArguments, reads the map with no default applied; the value returned is the one
      // given to setCommentId.
      return (long) arguments.get("commentId");
    }

    @SuppressWarnings("unchecked")
    public boolean isCommentReply() {
      return (boolean) arguments.get("isCommentReply");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToCommentAction that = (ToCommentAction) object;
      // Compares commentId, then isCommentReply, then the builder, then the action id. The
      // presence checks mean an action with commentId set to -1 differs from one where it was
      // never set, although both produce the same Bundle.
      if (arguments.containsKey("commentId") != that.arguments.containsKey("commentId")) {
        return false;
      }
      if (getCommentId() != that.getCommentId()) {
        return false;
      }
      if (arguments.containsKey("isCommentReply") != that.arguments.containsKey("isCommentReply")) {
        return false;
      }
      if (isCommentReply() != that.isCommentReply()) {
        return false;
      }
      if (arguments.containsKey("viewModelBuilder") != that.arguments.containsKey("viewModelBuilder")) {
        return false;
      }
      if (getViewModelBuilder() != null ? !getViewModelBuilder().equals(that.getViewModelBuilder()) : that.getViewModelBuilder() != null) {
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
      // Mixes in the same order as equals: folded commentId, the reply flag as 1 or 0, the builder
      // hash, then the action id.
      result = 31 * result + (int) (getCommentId() ^ (getCommentId() >>> 32));
      result = 31 * result + (isCommentReply() ? 1 : 0);
      result = 31 * result + (getViewModelBuilder() != null ? getViewModelBuilder().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToCommentFragment(actionId=" + getActionId() + "){"
          + "commentId=" + getCommentId()
          + ", isCommentReply=" + isCommentReply()
          + ", viewModelBuilder=" + getViewModelBuilder()
          + "}";
    }
  }
}
