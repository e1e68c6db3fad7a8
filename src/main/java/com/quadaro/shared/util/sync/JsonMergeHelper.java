/*
 * Applies a partial JSON update to a model. The model is serialized with Gson and parsed into an
 * org.json object. Each key of the update then replaces or removes the matching key, and the
 * result is deserialized into a new instance of the model's class. The passed model is not
 * modified, and it is returned unchanged whenever there is nothing to merge or serialization
 * fails.
 */
package com.quadaro.shared.util.sync;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quadaro.meisterkit.utils.ErrorReporter;
import com.quadaro.shared.model.BaseMeisterModel;
import com.quadaro.shared.service.SyncService;

import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import logging.Logger;

public class JsonMergeHelper {
    /**
     * A null gson falls back to SyncService.getGson(). A null model returns null. A null or empty
     * update returns the model itself.
     */
    public static BaseMeisterModel merge(BaseMeisterModel baseMeisterModel, JsonObject jsonElementNew, Gson gson) {

        if (baseMeisterModel == null) {
            Logger.debug("JsonMergeHelper.merge return baseMeisterModel = null");
            return null;
        }
        if (jsonElementNew == null) {
            Logger.debug("JsonMergeHelper.merge return jsonElementNew = null");
            return baseMeisterModel;
        }
        if (jsonElementNew.entrySet().size() == 0) {
            Logger.debug("JsonMergeHelper.merge return jsonElementNew.entrySet size = 0");
            return baseMeisterModel;
        }
        if (gson == null) gson = SyncService.getGson();

        JSONObject jsonElementOld = null;
        try {
            jsonElementOld = new JSONObject(gson.toJson(baseMeisterModel));
        } catch (JSONException e) {
            Logger.debug("Error for model " + baseMeisterModel);
            e.printStackTrace();
            ErrorReporter.report(e);
        }

        if (jsonElementOld == null) {
            Logger.debug("JsonMergeHelper.merge return jsonElementOld = null");
            return baseMeisterModel;
        }

        Set<Map.Entry<String, JsonElement>> entrySet = jsonElementNew.entrySet();

        for (Map.Entry<String, JsonElement> entry : entrySet) {
            try {
                // A JSON null removes the key, so the new instance keeps whatever value that field
                // starts with after Gson deserializes it.
                if (entry.getValue().isJsonNull()) {
                    jsonElementOld.remove(entry.getKey());
                } else {
                    // Booleans are stored as Java booleans; every other value is stored as the
                    // equivalent parsed JSON value.
                    if (entry.getValue().isJsonPrimitive() && entry.getValue().getAsJsonPrimitive().isBoolean()) {
                        // this is a Boolean value
                        jsonElementOld.put(entry.getKey(), entry.getValue().getAsBoolean());
                    } else {
                        // this is a number, strings and other objects
                        jsonElementOld.put(entry.getKey(), new JSONTokener(entry.getValue().toString()).nextValue());
                    }
                }

            } catch (JSONException e) {
                Logger.debug("JSONError for key " + entry.getKey() + " " + entry.getValue());
                e.printStackTrace();
                ErrorReporter.report(e);
            }
        }

        BaseMeisterModel m = gson.fromJson(jsonElementOld.toString(), baseMeisterModel.getClass());
        // A merged remote id below -1 is replaced with the original one. For example, a merged -3
        // on a model with 1234 becomes 1234 again.
        if (m.getRemoteId() < -1) {
            m.setRemoteId(baseMeisterModel.getRemoteId());
        }
        return m;
    }
}
