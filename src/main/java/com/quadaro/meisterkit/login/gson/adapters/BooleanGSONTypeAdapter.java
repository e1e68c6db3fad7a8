/*
 * Lets Gson read loosely typed JSON booleans, mapping numbers and strings to Boolean while writing
 * only plain true, false or null.
 */
package com.quadaro.meisterkit.login.gson.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/** 'Boolean' GSON type adapter that also reads numbers (non-zero is true) and strings as Boolean values. */
public class BooleanGSONTypeAdapter extends TypeAdapter<Boolean> {

    @Override public Boolean read(JsonReader jsonReader) throws IOException {
        JsonToken token = jsonReader.peek();
        switch (token) {
            case BOOLEAN:
                return jsonReader.nextBoolean();
            case NUMBER:
                // Read as int, so 0 gives false and 5 or -1 give true; a fractional value such as
                // 1.5 makes nextInt throw.
                return jsonReader.nextInt() != 0;
            case STRING:
                // Only a case-insensitive "true" gives true; "1", "yes" or "" give false.
                return Boolean.parseBoolean(jsonReader.nextString());
            case NULL:
                // The null token must be consumed so the reader moves past it.
                jsonReader.nextNull();
                return null;
            default:
                // Arrays and objects are rejected.
                throw new IllegalStateException("Expected BOOLEAN or NUMBER but was " + token);
        }
    }

    @Override public void write(JsonWriter jsonWriter, Boolean bool) throws IOException {
        if (bool == null) {
            jsonWriter.nullValue();
        } else {
            jsonWriter.value(bool);
        }
    }
}
