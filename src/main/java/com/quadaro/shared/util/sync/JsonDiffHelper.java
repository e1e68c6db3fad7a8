/*
 * Builds a JSON patch holding only the fields that differ between two instances of the same model
 * class. Both instances are serialized with Gson, limited to fields annotated with Expose and with
 * nulls kept, then reparsed as org.json objects. The keys are compared one by one, and each
 * changed key is written with its new value. The result carries the old model's remote id under
 * "id".
 */
package com.quadaro.shared.util.sync;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.quadaro.shared.model.BaseMeisterModel;
import com.quadaro.shared.model.Preference;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonDiffHelper {
    /**
     * Converts a plain org.json value to a Gson element. null and JSONObject.NULL become JsonNull.
     * Nested JSONObject or JSONArray values match no branch and are skipped silently, so changes
     * inside nested objects never reach the patch.
     */
    public static void putJsonValue(JsonObject jsonObject, String key, Object value) {
        JsonElement jsonElement = null;
        if (value == null) {
            jsonElement = JsonNull.INSTANCE;
        } else if (value instanceof String) {
            jsonElement = new JsonPrimitive((String) value);
        } else if (value instanceof Number) {
            jsonElement = new JsonPrimitive((Number) value);
        } else if (value instanceof Boolean) {
            jsonElement = new JsonPrimitive((Boolean) value);
        } else if (value instanceof Character) {
            jsonElement = new JsonPrimitive((Character) value);
        } else if (value == JSONObject.NULL) {
            jsonElement = JsonNull.INSTANCE;
        }

        if (jsonElement == null) return;
        jsonObject.add(key, jsonElement);
    }

    /**
     * Returns null when either model is null, when the classes differ, when serialization fails,
     * or when no field changed.
     */
    public static String computeModelDiff(BaseMeisterModel oldModel, BaseMeisterModel newModel) {
        if (oldModel == null || newModel == null) return null;
        if (!oldModel.getClass().equals(newModel.getClass())) return null;

        // -- Serialize models to json
        GsonBuilder builder = new GsonBuilder();
        final Gson gson = builder.excludeFieldsWithoutExposeAnnotation().serializeNulls().create();

        JSONObject newJSON, oldJSON;
        try {
            oldJSON = new JSONObject(gson.toJson(oldModel));
            newJSON = new JSONObject(gson.toJson(newModel));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        // Only keys of the old object are visited, so a key that exists only in the new object is
        // never added to the patch.
        Iterator<String> keys = oldJSON.keys();
        JsonObject diff = new JsonObject();

        while (keys.hasNext()) {
            String key = keys.next();
            Object oldValue = null;
            Object newValue = null;

            try {
                oldValue = oldJSON.get(key);
                newValue = newJSON.get(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // A key missing from the new object throws in get and leaves newValue null, so that
            // key is skipped.
            if (oldValue == null || newValue == null) continue;

            boolean useForceDiff = false;

            // A Preference whose new name is DashboardBackground always carries its name in the
            // patch, even when the name did not change.
            if (oldModel instanceof Preference && key.equals("name")) {
                if (newValue.equals(Preference.Type.DashboardBackground.INSTANCE.getName())) {
                    useForceDiff = true;
                }
            }

            if (oldValue.equals(newValue) && !useForceDiff) continue;

            // -- Populate difference
            putJsonValue(diff, key, newValue);
        }

        if (diff.isEmpty()) return null;

        diff.addProperty("id", oldModel.getRemoteId());
        return gson.toJson(diff);
    }
}
