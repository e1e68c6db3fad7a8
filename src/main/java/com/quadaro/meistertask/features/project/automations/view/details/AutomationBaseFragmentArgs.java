/*
 * Unpacks the automation detail screen's three required navigation arguments, sectionId, objectId
 * and handler, from a Bundle into a private map and exposes them through getters. fromBundle
 * checks each key in turn and throws at the first missing one, so a built holder always has all
 * three keys. equals, hashCode and toString use all three values. handler can still be null, since
 * getString returns null for a stored null, and each of these methods allows for that.
 */
package com.quadaro.meistertask.features.project.automations.view.details;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class AutomationBaseFragmentArgs implements NavArgs {
    private final HashMap values = new HashMap<>();

    private AutomationBaseFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static AutomationBaseFragmentArgs fromBundle(Bundle bundle) {
        AutomationBaseFragmentArgs __result = new AutomationBaseFragmentArgs();
        bundle.setClassLoader(AutomationBaseFragmentArgs.class.getClassLoader());
        // Keys are checked in the order sectionId, objectId, handler, so only the first missing
        // key is reported; e.g. a bundle missing both objectId and handler fails on objectId.
        if (bundle.containsKey("sectionId")) {
            long sectionId;
            sectionId = bundle.getLong("sectionId");
            __result.values.put("sectionId", sectionId);
        } else {
            throw new IllegalArgumentException("Required argument \"sectionId\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("objectId")) {
            long objectId;
            objectId = bundle.getLong("objectId");
            __result.values.put("objectId", objectId);
        } else {
            throw new IllegalArgumentException("Required argument \"objectId\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("handler")) {
            String handler;
            // The key being present does not make the value non-null: getString yields null for a
            // stored null, and the holder keeps it.
            handler = bundle.getString("handler");
            __result.values.put("handler", handler);
        } else {
            throw new IllegalArgumentException("Required argument \"handler\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public String getHandler() {
        return (String) values.get("handler");
    }

    public long getObjectId() {
        return (Long) values.get("objectId");
    }

    public long getSectionId() {
        return (Long) values.get("sectionId");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        AutomationBaseFragmentArgs that = (AutomationBaseFragmentArgs) object;
        if (values.containsKey("sectionId") != that.values.containsKey("sectionId")) {
            return false;
        }
        if (getSectionId() != that.getSectionId()) {
            return false;
        }
        if (values.containsKey("objectId") != that.values.containsKey("objectId")) {
            return false;
        }
        if (getObjectId() != that.getObjectId()) {
            return false;
        }
        if (values.containsKey("handler") != that.values.containsKey("handler")) {
            return false;
        }
        // Null-aware comparison: two null handlers are equal, while a null handler and a string
        // handler are not.
        if (getHandler() != null ? !getHandler().equals(that.getHandler()) : that.getHandler() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (int) (getSectionId() ^ (getSectionId() >>> 32));
        result = 31 * result + (int) (getObjectId() ^ (getObjectId() >>> 32));
        // A null handler adds 0, so hashing stays consistent with the null-aware equals.
        result = 31 * result + (getHandler() != null ? getHandler().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AutomationBaseFragmentArgs{"
                + "sectionId=" + getSectionId()
                + ", objectId=" + getObjectId()
                + ", handler=" + getHandler()
                + "}";
    }
}
