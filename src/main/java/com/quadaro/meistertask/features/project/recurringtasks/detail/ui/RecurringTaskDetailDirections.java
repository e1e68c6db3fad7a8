/*
 * Defines the two navigation moves out of the recurring-task detail screen, each as a
 * NavDirections object whose action id and argument Bundle drive a navigation controller. One move
 * carries a TaskDetailViewModel.Builder and a long projectId toward the section list. The other
 * carries only the builder toward the task detail screen. Both constructors are private and store
 * every argument they receive, so callers use the two static factories, and the key checks in
 * getArguments and equals always find their keys on these objects. getArguments converts the
 * stored values into Bundle entries, and equals, hashCode and toString derive from the same
 * getters.
 */
package com.quadaro.meistertask.features.project.recurringtasks.detail.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.quadaro.meistertask.ViewIds;
import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel;

import java.io.Serializable;
import java.util.HashMap;

public class RecurringTaskDetailDirections {

    public static class ActionRecurringTaskDetailFragmentToSectionListFragment implements NavDirections {
        /**
         * Holds "viewModelBuilder", which may be null, and "projectId" as a boxed Long. Both keys
         * are put once in the constructor, and the map is private with no setter.
         */
        private final HashMap arguments;

        @Override // androidx.navigation.NavDirections
        public int getActionId() {
            return ViewIds.actionRecurringTaskDetailFragmentToSectionListFragment;
        }

        @SuppressLint({"RestrictedApi"})
        public long getProjectId() {
            // The unboxing is sound for instances from the constructor, which always stores a Long
            // under this key.
            return ((Long) this.arguments.get("projectId")).longValue();
        }

        @SuppressLint({"RestrictedApi"})
        public TaskDetailViewModel.Builder getViewModelBuilder() {
            return (TaskDetailViewModel.Builder) this.arguments.get("viewModelBuilder");
        }

        private ActionRecurringTaskDetailFragmentToSectionListFragment(TaskDetailViewModel.Builder viewModelBuilder, long projectId) {
            HashMap hashMap = new HashMap();
            this.arguments = hashMap;
            // A null builder is stored as a real entry, so containsKey stays true and getArguments
            // still writes the key.
            hashMap.put("viewModelBuilder", viewModelBuilder);
            hashMap.put("projectId", Long.valueOf(projectId));
        }

        @SuppressLint({"RestrictedApi"})
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionRecurringTaskDetailFragmentToSectionListFragment that = (ActionRecurringTaskDetailFragmentToSectionListFragment) object;
            // Key presence first, then a null-safe comparison of the builders with equals. Two
            // null builders count as equal.
            if (this.arguments.containsKey("viewModelBuilder") != that.arguments.containsKey("viewModelBuilder")) {
                return false;
            }
            if (getViewModelBuilder() != null) {
                if (!getViewModelBuilder().equals(that.getViewModelBuilder())) {
                    return false;
                }
            } else if (that.getViewModelBuilder() != null) {
                return false;
            }
            // The projectId and the action id are compared with ==, so only exact values match.
            return this.arguments.containsKey("projectId") == that.arguments.containsKey("projectId") && getProjectId() == that.getProjectId() && getActionId() == that.getActionId();
        }

        @Override // androidx.navigation.NavDirections
        @SuppressLint({"RestrictedApi"})
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("viewModelBuilder")) {
                TaskDetailViewModel.Builder viewModelBuilder = (TaskDetailViewModel.Builder) this.arguments.get("viewModelBuilder");
                // The declared Builder class fixes which branch runs for every call. A null value
                // always goes to putParcelable and lands as a null entry.
                if (Parcelable.class.isAssignableFrom(TaskDetailViewModel.Builder.class) || viewModelBuilder == null) {
                    __result.putParcelable("viewModelBuilder", (Parcelable) Parcelable.class.cast(viewModelBuilder));
                } else {
                    if (!Serializable.class.isAssignableFrom(TaskDetailViewModel.Builder.class)) {
                        // Reached only when Builder is neither Parcelable nor Serializable. In
                        // that case every getArguments call with a non-null builder throws.
                        throw new UnsupportedOperationException(TaskDetailViewModel.Builder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }
                    __result.putSerializable("viewModelBuilder", (Serializable) Serializable.class.cast(viewModelBuilder));
                }
            }
            // Stored as a primitive long, so the receiving side reads it back with Bundle.getLong.
            if (this.arguments.containsKey("projectId")) {
                long projectId = ((Long) this.arguments.get("projectId")).longValue();
                __result.putLong("projectId", projectId);
            }
            return __result;
        }

        @SuppressLint({"RestrictedApi"})
        public int hashCode() {
            // Example: a null builder, projectId 3 and action id 5 give ((0 + 31) * 31 + 3) * 31 +
            // 5 = 29889. The projectId term first XORs its high 32 bits into the low ones.
            return (((((getViewModelBuilder() != null ? getViewModelBuilder().hashCode() : 0) + 31) * 31) + ((int) (getProjectId() ^ (getProjectId() >>> 32)))) * 31) + getActionId();
        }

        @SuppressLint({"RestrictedApi"})
        public String toString() {
            return "ActionRecurringTaskDetailFragmentToSectionListFragment(actionId=" + getActionId() + "){viewModelBuilder=" + getViewModelBuilder() + ", projectId=" + getProjectId() + "}";
        }
    }

    public static class ActionRecurringTaskDetailFragmentToTaskDetailFragment implements NavDirections {
        /**
         * Holds only "viewModelBuilder", which the constructor puts even when the value is null.
         */
        private final HashMap arguments;

        @Override // androidx.navigation.NavDirections
        public int getActionId() {
            return ViewIds.actionRecurringTaskDetailFragmentToTaskDetailFragment;
        }

        @SuppressLint({"RestrictedApi"})
        public TaskDetailViewModel.Builder getViewModelBuilder() {
            return (TaskDetailViewModel.Builder) this.arguments.get("viewModelBuilder");
        }

        private ActionRecurringTaskDetailFragmentToTaskDetailFragment(TaskDetailViewModel.Builder viewModelBuilder) {
            HashMap hashMap = new HashMap();
            this.arguments = hashMap;
            hashMap.put("viewModelBuilder", viewModelBuilder);
        }

        @SuppressLint({"RestrictedApi"})
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionRecurringTaskDetailFragmentToTaskDetailFragment that = (ActionRecurringTaskDetailFragmentToTaskDetailFragment) object;
            if (this.arguments.containsKey("viewModelBuilder") != that.arguments.containsKey("viewModelBuilder")) {
                return false;
            }
            if (getViewModelBuilder() != null) {
                if (!getViewModelBuilder().equals(that.getViewModelBuilder())) {
                    return false;
                }
            } else if (that.getViewModelBuilder() != null) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        @Override // androidx.navigation.NavDirections
        @SuppressLint({"RestrictedApi"})
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("viewModelBuilder")) {
                TaskDetailViewModel.Builder viewModelBuilder = (TaskDetailViewModel.Builder) this.arguments.get("viewModelBuilder");
                // Same choice as in the section-list action: the Builder class decides the branch,
                // and a null value is written with putParcelable.
                if (Parcelable.class.isAssignableFrom(TaskDetailViewModel.Builder.class) || viewModelBuilder == null) {
                    __result.putParcelable("viewModelBuilder", (Parcelable) Parcelable.class.cast(viewModelBuilder));
                } else {
                    if (!Serializable.class.isAssignableFrom(TaskDetailViewModel.Builder.class)) {
                        throw new UnsupportedOperationException(TaskDetailViewModel.Builder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }
                    __result.putSerializable("viewModelBuilder", (Serializable) Serializable.class.cast(viewModelBuilder));
                }
            }
            return __result;
        }

        @SuppressLint({"RestrictedApi"})
        public int hashCode() {
            // Example: a null builder and action id 5 give (0 + 31) * 31 + 5 = 966.
            return (((getViewModelBuilder() != null ? getViewModelBuilder().hashCode() : 0) + 31) * 31) + getActionId();
        }

        @SuppressLint({"RestrictedApi"})
        public String toString() {
            return "ActionRecurringTaskDetailFragmentToTaskDetailFragment(actionId=" + getActionId() + "){viewModelBuilder=" + getViewModelBuilder() + "}";
        }
    }

    /**
     * projectId is passed by value and boxed into the map. viewModelBuilder may be null and is
     * stored as given.
     */
    @NonNull
    public static ActionRecurringTaskDetailFragmentToSectionListFragment actionRecurringTaskDetailFragmentToSectionListFragment(TaskDetailViewModel.Builder viewModelBuilder, long projectId) {
        return new ActionRecurringTaskDetailFragmentToSectionListFragment(viewModelBuilder, projectId);
    }

    /**
     * Wraps the builder in a new direction object. A null builder is accepted and stored as an
     * entry.
     */
    @NonNull
    public static ActionRecurringTaskDetailFragmentToTaskDetailFragment actionRecurringTaskDetailFragmentToTaskDetailFragment(TaskDetailViewModel.Builder viewModelBuilder) {
        return new ActionRecurringTaskDetailFragmentToTaskDetailFragment(viewModelBuilder);
    }
}
