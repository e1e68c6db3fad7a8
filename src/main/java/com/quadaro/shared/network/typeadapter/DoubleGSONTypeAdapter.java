/*
 * Gson type adapter for Double: writing emits JSON null for null and a JSON number otherwise,
 * while reading consumes a null token as null and parses any other token through its string form,
 * so quoted numbers such as "3.5" parse too.
 */
package com.quadaro.shared.network.typeadapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import java.io.EOFException;
import java.io.IOException;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

public class DoubleGSONTypeAdapter extends TypeAdapter<Double> {

    @Override
    public void write(JsonWriter jsonWriter, Double value) throws IOException {
        if (value == null) {
            jsonWriter.nullValue();
        } else {
            jsonWriter.value(value);
        }
    }

    @Override
    public Double read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        } else {
            String val = in.nextString();
            try {
                return Double.valueOf(val);
            } catch (NumberFormatException ex) {
                // Text that Double.valueOf rejects, such as "abc", becomes 0.0 instead of an
                // error.
                return 0.0;
            }
        }
    }
}
