/*
 * Carries the arguments of the recurring-task detail screen: three required longs (sectionId,
 * recurringEventId, objectActionId) and an optional TaskDetailViewModel.Builder. An instance comes
 * either from fromBundle, which parses a navigation Bundle, or from the nested Builder. The
 * Builder takes the three longs in its constructor and the view-model builder through a chained
 * setter. Both paths fill a private string-keyed map that the getters read. toBundle writes the
 * map back into a Bundle under the same keys that fromBundle reads, and equals, hashCode and
 * toString all go through the getters.
 */
package com.quadaro.meistertask.features.project.recurringtasks.detail.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel;

import java.io.Serializable;
import java.util.HashMap;

public class RecurringTaskDetailFragmentArgs implements NavArgs {
    private final HashMap arguments;

    /**
     * Used by fromBundle, which then fills the empty map itself.
     */
    private RecurringTaskDetailFragmentArgs() {
        this.arguments = new HashMap();
    }

    private RecurringTaskDetailFragmentArgs(HashMap argumentsMap) {
        // Entries are copied into a fresh map, so later setViewModelBuilder calls on the nested
        // Builder leave an already built instance unchanged. The builder object held in the map is
        // shared, not copied.
        HashMap hashMap = new HashMap();
        this.arguments = hashMap;
        hashMap.putAll(argumentsMap);
    }

    public static RecurringTaskDetailFragmentArgs fromBundle(Bundle bundle) {
        RecurringTaskDetailFragmentArgs __result = new RecurringTaskDetailFragmentArgs();
        // Set before reading so that a Parcelable or Serializable builder in the bundle is
        // unpacked with this app's class loader.
        bundle.setClassLoader(RecurringTaskDetailFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("viewModelBuilder")) {
            // The check looks at the declared class, so whenever the key is present it passes on
            // every call or throws on every call. bundle.get then returns whatever object is
            // stored, and the cast throws ClassCastException if it is of another type.
            if (Parcelable.class.isAssignableFrom(TaskDetailViewModel.Builder.class) || Serializable.class.isAssignableFrom(TaskDetailViewModel.Builder.class)) {
                TaskDetailViewModel.Builder viewModelBuilder = (TaskDetailViewModel.Builder) bundle.get("viewModelBuilder");
                __result.arguments.put("viewModelBuilder", viewModelBuilder);
            } else {
                throw new UnsupportedOperationException(TaskDetailViewModel.Builder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // An absent key becomes an explicit null entry, so every instance from fromBundle
            // contains "viewModelBuilder".
            __result.arguments.put("viewModelBuilder", null);
        }
        // sectionId is checked first. If it is missing, the throw at the end of the method runs
        // and the other two keys are never examined.
        if (bundle.containsKey("sectionId")) {
            long sectionId = bundle.getLong("sectionId");
            __result.arguments.put("sectionId", Long.valueOf(sectionId));
            // Example: a bundle with sectionId and objectActionId but no recurringEventId throws
            // here, naming recurringEventId, before objectActionId is read.
            if (!bundle.containsKey("recurringEventId")) {
                throw new IllegalArgumentException("Required argument \"recurringEventId\" is missing and does not have an android:defaultValue");
            }
            long recurringEventId = bundle.getLong("recurringEventId");
            __result.arguments.put("recurringEventId", Long.valueOf(recurringEventId));
            if (!bundle.containsKey("objectActionId")) {
                throw new IllegalArgumentException("Required argument \"objectActionId\" is missing and does not have an android:defaultValue");
            }
            long objectActionId = bundle.getLong("objectActionId");
            __result.arguments.put("objectActionId", Long.valueOf(objectActionId));
            return __result;
        }
        throw new IllegalArgumentException("Required argument \"sectionId\" is missing and does not have an android:defaultValue");
    }

    @SuppressLint({"RestrictedApi"})
    public long getObjectActionId() {
        // Unboxing cannot meet a missing value for instances from fromBundle or Builder, because
        // both store all three longs.
        return ((Long) this.arguments.get("objectActionId")).longValue();
    }

    @SuppressLint({"RestrictedApi"})
    public long getRecurringEventId() {
        return ((Long) this.arguments.get("recurringEventId")).longValue();
    }

    @SuppressLint({"RestrictedApi"})
    public long getSectionId() {
        return ((Long) this.arguments.get("sectionId")).longValue();
    }

    @SuppressLint({"RestrictedApi"})
    public TaskDetailViewModel.Builder getViewModelBuilder() {
        return (TaskDetailViewModel.Builder) this.arguments.get("viewModelBuilder");
    }

    @SuppressLint({"RestrictedApi"})
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // Uses the same Parcelable-or-Serializable choice as fromBundle. The declared class
        // decides the branch, and a null value goes to putParcelable.
        if (this.arguments.containsKey("viewModelBuilder")) {
            TaskDetailViewModel.Builder viewModelBuilder = (TaskDetailViewModel.Builder) this.arguments.get("viewModelBuilder");
            if (Parcelable.class.isAssignableFrom(TaskDetailViewModel.Builder.class) || viewModelBuilder == null) {
                __result.putParcelable("viewModelBuilder", (Parcelable) Parcelable.class.cast(viewModelBuilder));
            } else {
                if (!Serializable.class.isAssignableFrom(TaskDetailViewModel.Builder.class)) {
                    throw new UnsupportedOperationException(TaskDetailViewModel.Builder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
                __result.putSerializable("viewModelBuilder", (Serializable) Serializable.class.cast(viewModelBuilder));
            }
        } else {
            // With no entry, the bundle still receives the key mapped to null. A later fromBundle
            // then stores null rather than leaving the key out.
            __result.putSerializable("viewModelBuilder", null);
        }
        // All three long keys are present on every instance made by the constructors here, so each
        // of these branches writes its value.
        if (this.arguments.containsKey("sectionId")) {
            long sectionId = ((Long) this.arguments.get("sectionId")).longValue();
            __result.putLong("sectionId", sectionId);
        }
        if (this.arguments.containsKey("recurringEventId")) {
            long recurringEventId = ((Long) this.arguments.get("recurringEventId")).longValue();
            __result.putLong("recurringEventId", recurringEventId);
        }
        if (this.arguments.containsKey("objectActionId")) {
            long objectActionId = ((Long) this.arguments.get("objectActionId")).longValue();
            __result.putLong("objectActionId", objectActionId);
        }
        return __result;
    }

    @SuppressLint({"RestrictedApi"})
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        RecurringTaskDetailFragmentArgs that = (RecurringTaskDetailFragmentArgs) object;
        // Key presence matters here. A Builder-made instance that never called setViewModelBuilder
        // is not equal to one from fromBundle with no builder, although both return null from
        // getViewModelBuilder.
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
        // Any difference in the presence or the exact value of the three ids makes the objects
        // unequal.
        if (this.arguments.containsKey("sectionId") != that.arguments.containsKey("sectionId") || getSectionId() != that.getSectionId() || this.arguments.containsKey("recurringEventId") != that.arguments.containsKey("recurringEventId") || getRecurringEventId() != that.getRecurringEventId() || this.arguments.containsKey("objectActionId") != that.arguments.containsKey("objectActionId") || getObjectActionId() != that.getObjectActionId()) {
            return false;
        }
        return true;
    }

    @SuppressLint({"RestrictedApi"})
    public int hashCode() {
        // Example: a null builder with ids 1, 2 and 3 gives ((((0 + 31) * 31 + 1) * 31 + 2) * 31)
        // + 3 = 924547.
        return (((((((getViewModelBuilder() != null ? getViewModelBuilder().hashCode() : 0) + 31) * 31) + ((int) (getSectionId() ^ (getSectionId() >>> 32)))) * 31) + ((int) (getRecurringEventId() ^ (getRecurringEventId() >>> 32)))) * 31) + ((int) (getObjectActionId() ^ (getObjectActionId() >>> 32)));
    }

    @SuppressLint({"RestrictedApi"})
    public String toString() {
        return "RecurringTaskDetailFragmentArgs{viewModelBuilder=" + getViewModelBuilder() + ", sectionId=" + getSectionId() + ", recurringEventId=" + getRecurringEventId() + ", objectActionId=" + getObjectActionId() + "}";
    }

    /**
     * Collects arguments for code that creates the screen's args directly instead of parsing a
     * Bundle. The three required ids go into the constructor, so build() cannot produce an
     * instance without them.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        public Builder(long sectionId, long recurringEventId, long objectActionId) {
            this.arguments.put("sectionId", Long.valueOf(sectionId));
            this.arguments.put("recurringEventId", Long.valueOf(recurringEventId));
            this.arguments.put("objectActionId", Long.valueOf(objectActionId));
        }

        @NonNull
        @SuppressLint({"RestrictedApi"})
        public RecurringTaskDetailFragmentArgs build() {
            RecurringTaskDetailFragmentArgs result = new RecurringTaskDetailFragmentArgs(this.arguments);
            return result;
        }

        /**
         * Stores the given value even when it is null, which puts the key in the map. Returns this
         * so calls can be chained before build().
         */
        @NonNull
        @SuppressLint({"MissingGetterMatchingBuilder"})
        public Builder setViewModelBuilder(@Nullable TaskDetailViewModel.Builder viewModelBuilder) {
            this.arguments.put("viewModelBuilder", viewModelBuilder);
            return this;
        }
    }
}
