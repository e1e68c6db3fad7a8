// Stand-in for Amplitude's Identify: the user properties to set.
package com.amplitude.api;

import java.util.LinkedHashMap;
import java.util.Map;

public class Identify {
    final Map<String, Object> properties = new LinkedHashMap<>();

    /**
     * Setting the same property twice keeps the later value here, whereas Amplitude's Identify
     * ignores the repeat.
     */
    private Identify put(String property, Object value) {
        properties.put(property, value);
        return this;
    }

    public Identify set(String property, boolean value) {
        return put(property, value);
    }

    public Identify set(String property, int value) {
        return put(property, value);
    }

    public Identify set(String property, long value) {
        return put(property, value);
    }

    public Identify set(String property, float value) {
        return put(property, value);
    }

    public Identify set(String property, String value) {
        return put(property, value);
    }
}
