package com.quadaro.shared.network.typeadapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import java.io.EOFException;

import n5.a_2;
import n5.b_2;

public class DoubleGSONTypeAdapter extends TypeAdapter<Double> {

    @Override
    public void write(b_2 jsonWriter, Double value) {
        if (value == null) {
            jsonWriter.o0();
        } else {
            jsonWriter.x1(value);
        }
    }

    @Override
    public Double read(a_2 in) throws MalformedJsonException, EOFException {
        if (in.K0() == JsonToken.NULL) {
            in.r0();
            return null;
        } else {
            String val = in.G();
            try {
                return Double.valueOf(val);
            } catch (NumberFormatException ex) {
                // A string that is not a valid double, such as "abc", reads as 0.0 instead of
                // throwing, so it looks the same as a real zero.
                return 0.0;
            }
        }
    }
}
