/*
 * Builds the navigation request from the edit-section screen to the icon chooser as a
 * NavDirections object, which a navigation controller reads for its action id and argument Bundle.
 * The constructor is private, so instances come only from the static factory at the bottom. Each
 * instance keeps its arguments in a string-keyed map. getArguments turns that map into a Bundle
 * and writes the Section value of IconChooserFragment.Parent under "parent" when the map has no
 * such key. equals, hashCode and toString all read through getParent and getActionId, so they
 * agree on what identifies a request.
 */
package com.quadaro.meistertask.features.project.editsection.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.quadaro.meistertask.ViewIds;
import com.quadaro.meistertask.features.common.icon.ui.IconChooserFragment;

import java.io.Serializable;
import java.util.HashMap;

public class EditSectionDirections {

    public static class ActionToSectionIcon implements NavDirections {
        /**
         * Starts empty in the constructor. An absent "parent" key makes getParent return null and
         * sends getArguments to its default branch.
         */
        private final HashMap arguments;

        @Override // androidx.navigation.NavDirections
        public int getActionId() {
            return ViewIds.actionFromEditSectionToSectionIcon;
        }

        @SuppressLint({"RestrictedApi"})
        public IconChooserFragment.Parent getParent() {
            return (IconChooserFragment.Parent) this.arguments.get("parent");
        }

        private ActionToSectionIcon() {
            this.arguments = new HashMap();
        }

        @SuppressLint({"RestrictedApi"})
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionToSectionIcon that = (ActionToSectionIcon) object;
            // Key presence is compared before values. A map holding "parent" mapped to null
            // therefore differs from one without the key, even though getParent returns null for
            // both.
            if (this.arguments.containsKey("parent") != that.arguments.containsKey("parent")) {
                return false;
            }
            if (getParent() != null) {
                if (!getParent().equals(that.getParent())) {
                    return false;
                }
            } else if (that.getParent() != null) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        @Override // androidx.navigation.NavDirections
        @SuppressLint({"RestrictedApi"})
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("parent")) {
                IconChooserFragment.Parent parent = (IconChooserFragment.Parent) this.arguments.get("parent");
                // The test is on the declared class, so its outcome is the same on every call. A
                // null value always goes through putParcelable and is stored as a null entry under
                // the key.
                if (Parcelable.class.isAssignableFrom(IconChooserFragment.Parent.class) || parent == null) {
                    __result.putParcelable("parent", (Parcelable) Parcelable.class.cast(parent));
                } else {
                    if (!Serializable.class.isAssignableFrom(IconChooserFragment.Parent.class)) {
                        throw new UnsupportedOperationException(IconChooserFragment.Parent.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }
                    __result.putSerializable("parent", (Serializable) Serializable.class.cast(parent));
                }
            } else {
                __result.putSerializable("parent", IconChooserFragment.Parent.Section);
            }
            return __result;
        }

        @SuppressLint({"RestrictedApi"})
        public int hashCode() {
            // Example: with a null parent and an action id of 5, the hash is (0 + 31) * 31 + 5 =
            // 966.
            return (((getParent() != null ? getParent().hashCode() : 0) + 31) * 31) + getActionId();
        }

        @SuppressLint({"RestrictedApi"})
        public String toString() {
            return "ActionFromEditSectionToSectionIcon(actionId=" + getActionId() + "){parent=" + getParent() + "}";
        }
    }

    @NonNull
    public static ActionToSectionIcon actionEditSectionToSectionIcon() {
        return new ActionToSectionIcon();
    }
}
