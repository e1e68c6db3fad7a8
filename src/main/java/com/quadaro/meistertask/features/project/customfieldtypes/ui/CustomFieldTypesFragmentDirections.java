/*
 * Builds the navigation action from the custom field type list to the edit screen, along with the
 * Bundle that screen reads. actionToEditCustomFieldTypes records the required projectId,
 * setCustomFieldTypeId optionally adds an id, and getArguments writes both as longs, using -1 when
 * no id was set. The keys and the -1 default match what AddEditCustomFieldTypesFragmentArgs reads
 * back.
 */
package com.quadaro.meistertask.features.project.customfieldtypes.ui;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.quadaro.meistertask.R;

import java.util.HashMap;

public class CustomFieldTypesFragmentDirections {
    public static ActionToEditCustomFieldTypes actionToEditCustomFieldTypes(long projectId) {
        return new ActionToEditCustomFieldTypes(projectId);
    }

    public static class ActionToEditCustomFieldTypes implements NavDirections {
        /**
         * Holds the arguments by name: projectId is put at construction, and customFieldTypeId
         * only once it is set.
         */
        private final HashMap values = new HashMap<>();

        private ActionToEditCustomFieldTypes(long projectId) {
            this.values.put("projectId", projectId);
        }

        /**
         * Returns this so calls can be chained; calling it again replaces the earlier id.
         */
        public ActionToEditCustomFieldTypes setCustomFieldTypeId(
                long customFieldTypeId) {
            this.values.put("customFieldTypeId", customFieldTypeId);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle result = new Bundle();
            // projectId is always present because the constructor puts it, so this check never
            // skips it.
            if (values.containsKey("projectId")) {
                long projectId = (Long) values.get("projectId");
                result.putLong("projectId", projectId);
            }
            if (values.containsKey("customFieldTypeId")) {
                long customFieldTypeId = (Long) values.get("customFieldTypeId");
                result.putLong("customFieldTypeId", customFieldTypeId);
            } else {
                // An unset id is written as -1 so the receiving screen always finds the key; e.g.
                // actionToEditCustomFieldTypes(7).getArguments() yields projectId 7 and
                // customFieldTypeId -1.
                result.putLong("customFieldTypeId", -1L);
            }
            return result;
        }

        public long getProjectId() {
            return (Long) values.get("projectId");
        }

        @Override
        public int getActionId() {
            return R.id.action_from_list_custom_field_types_to_edit_custom_field_types;
        }

        @SuppressWarnings("unchecked")
        public long getCustomFieldTypeId() {
            // Returns -1 when setCustomFieldTypeId has not been called, the same default
            // getArguments sends.
            return values.containsKey("customFieldTypeId")
                    ? (Long) values.get("customFieldTypeId") : -1L;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionToEditCustomFieldTypes that = (ActionToEditCustomFieldTypes) object;
            if (values.containsKey("projectId") != that.values.containsKey("projectId")) {
                return false;
            }
            if (getProjectId() != that.getProjectId()) {
                return false;
            }
            // An action with no id and one set explicitly to -1 differ here, even though both
            // report -1 and send the same bundle.
            if (values.containsKey("customFieldTypeId") != that.values.containsKey("customFieldTypeId")) {
                return false;
            }
            if (getCustomFieldTypeId() != that.getCustomFieldTypeId()) {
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
            result = 31 * result + (int) (getProjectId() ^ (getProjectId() >>> 32));
            result = 31 * result + (int) (getCustomFieldTypeId() ^ (getCustomFieldTypeId() >>> 32));
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionFromListCustomFieldTypesToEditCustomFieldTypes(actionId=" + getActionId() + "){"
                    + "projectId=" + getProjectId()
                    + ", customFieldTypeId=" + getCustomFieldTypeId()
                    + "}";
        }
    }
}
