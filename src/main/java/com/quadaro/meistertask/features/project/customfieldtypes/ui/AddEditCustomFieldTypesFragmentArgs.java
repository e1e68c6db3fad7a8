/*
 * Reads the add/edit custom field type screen's arguments from a Bundle. projectId is required,
 * while customFieldTypeId is optional and stored as -1 when absent. Because fromBundle always
 * fills both keys, the getters never unbox a missing entry, and equals, hashCode and toString
 * compare and print both values.
 */
package com.quadaro.meistertask.features.project.customfieldtypes.ui;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class AddEditCustomFieldTypesFragmentArgs implements NavArgs {
    private final HashMap values = new HashMap<>();

    private AddEditCustomFieldTypesFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static AddEditCustomFieldTypesFragmentArgs fromBundle(Bundle bundle) {
        AddEditCustomFieldTypesFragmentArgs __result = new AddEditCustomFieldTypesFragmentArgs();
        // Sets the bundle's class loader before any key is read, as Bundle needs one to unparcel
        // the app's own classes.
        bundle.setClassLoader(AddEditCustomFieldTypesFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("projectId")) {
            long projectId;
            projectId = bundle.getLong("projectId");
            __result.values.put("projectId", projectId);
        } else {
            // A missing projectId aborts construction with IllegalArgumentException rather than
            // falling back to a default.
            throw new IllegalArgumentException("Required argument \"projectId\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("customFieldTypeId")) {
            long customFieldTypeId;
            customFieldTypeId = bundle.getLong("customFieldTypeId");
            __result.values.put("customFieldTypeId", customFieldTypeId);
        } else {
            // -1 stands for no id given. A bundle that carries -1 explicitly yields an equal
            // holder, since both cases store the same key and value.
            __result.values.put("customFieldTypeId", -1L);
        }
        return __result;
    }

    public long getCustomFieldTypeId() {
        return (Long) values.get("customFieldTypeId");
    }

    public long getProjectId() {
        return (Long) values.get("projectId");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        AddEditCustomFieldTypesFragmentArgs that = (AddEditCustomFieldTypesFragmentArgs) object;
        if (values.containsKey("projectId") != that.values.containsKey("projectId")) {
            return false;
        }
        if (getProjectId() != that.getProjectId()) {
            return false;
        }
        if (values.containsKey("customFieldTypeId") != that.values.containsKey("customFieldTypeId")) {
            return false;
        }
        return getCustomFieldTypeId() == that.getCustomFieldTypeId();
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (int) (getProjectId() ^ (getProjectId() >>> 32));
        // E.g. projectId 2 with the default -1: line above gives 31 + 2 = 33, and -1 XOR its upper
        // half leaves 0 in the low 32 bits, so the result is 33 * 31 + 0 = 1023.
        result = 31 * result + (int) (getCustomFieldTypeId() ^ (getCustomFieldTypeId() >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "AddEditCustomFieldTypesFragmentArgs{"
                + "projectId=" + getProjectId()
                + ", customFieldTypeId=" + getCustomFieldTypeId()
                + "}";
    }
}
